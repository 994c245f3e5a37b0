/*
 * Shows a form, built in code, for one trigger's name, detail and notes, prefilled from the
 * trigger JSON it receives. Done checks the name and copies the trimmed fields back into that
 * parsed trigger before returning it; when an index came in, the result also carries it so the
 * caller can replace that entry, while Delete returns only the index. Both buttons end in
 * finishWith with RESULT_OK; back goes through the default path and sets no result.
 */
package com.teldatia.mytriggers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.jsonmapped.SAMapper;

/**
 * Edits one trigger ("my_trigger_json"): what it is, a detail and notes. With "all_triggers_index"
 * it returns the trigger as "my_trigger" with "all_triggers_index_to_edit", or Delete returns
 * "all_triggers_index_to_delete"; without it, it is a new trigger and returns just "my_trigger".
 */
public class EditMyTrigger extends RRNoDrawActivity {
    @InjectExtra("my_trigger_json")
    protected String myTriggerJson;
    /**
     * Null means a new trigger: no Delete button, and no index in the result.
     */
    @InjectExtra(value = "all_triggers_index", optional = true)
    protected Integer allTriggersIndex;

    private MyTrigger mTrigger;
    private EditText mPrimaryEdit;
    private EditText mSecondaryEdit;
    private EditText mNotesEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parsed once; done() writes into this object, so fields the form doesn't show, such as
        // categoryId, keep their values in the returned JSON.
        mTrigger = new SAMapper<MyTrigger>().fromJSON(myTriggerJson, MyTrigger.class);

        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels, truncated; e.g. 48 px at density 3.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        form.setPadding(padding, padding, padding, padding);
        mPrimaryEdit = addEdit(form, R.string.trigger_name, mTrigger.primaryText);
        mSecondaryEdit = addEdit(form, R.string.details, mTrigger.secondaryText);
        mNotesEdit = addEdit(form, R.string.notes, mTrigger.notes);

        Button done = new Button(this);
        done.setText(R.string.done);
        done.setOnClickListener(v -> done());
        form.addView(done);

        if (allTriggersIndex != null) {
            Button delete = new Button(this);
            delete.setText(R.string.delete);
            delete.setOnClickListener(v -> {
                Intent result = new Intent();
                // Cast to a primitive int so the extra is stored as an int, readable with
                // getIntExtra.
                result.putExtra("all_triggers_index_to_delete", (int) allTriggersIndex);
                finishWith(result);
            });
            form.addView(delete);
        }

        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(form);
        setContentView(scrollView);
        setupActivity(getString(R.string.trigger));
    }

    /**
     * Each call appends a hinted field, so the fields appear as name, detail, notes, followed by
     * the buttons.
     */
    private EditText addEdit(LinearLayout form, int hint, String text) {
        EditText edit = new EditText(this);
        edit.setHint(hint);
        edit.setText(text);
        form.addView(edit);
        return edit;
    }

    /** What the trigger is must be filled in. */
    private void done() {
        // Trimmed, so a name of only spaces counts as empty: the error shows and the screen stays
        // open.
        String primary = mPrimaryEdit.getText().toString().trim();
        if (primary.isEmpty()) {
            mPrimaryEdit.setError(getString(R.string.name_required));
            return;
        }
        mTrigger.primaryText = primary;
        mTrigger.secondaryText = mSecondaryEdit.getText().toString().trim();
        mTrigger.notes = mNotesEdit.getText().toString().trim();

        Intent result = new Intent();
        result.putExtra("my_trigger", new SAMapper().toJSON(mTrigger));
        if (allTriggersIndex != null) {
            result.putExtra("all_triggers_index_to_edit", (int) allTriggersIndex);
        }
        finishWith(result);
    }

    private void finishWith(Intent result) {
        setResult(RESULT_OK, result);
        finish();
        transitionPopVertical();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopVertical();
    }
}
