/*
 * Works directly on the app-wide CopingTacticData object, so edits change the shared self-help
 * list in place before saveCurrentCopingTacticsToServer sends it. The mode is set by isEdit: an
 * index within the list edits that tactic, while a missing index or one past the end adds a new
 * tactic. Name, description and examples can be prefilled from a template picked in
 * CopingTacticGroups, which comes back as JSON in onActivityResult.
 */
package com.teldatia.copingtactics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.CopingTacticDetailBinding;
import com.teldatia.jsonmapped.CopingTactic;
import com.teldatia.jsonmapped.CopingTacticData;
import com.teldatia.jsonmapped.CopingTacticTemplate;
import com.teldatia.jsonmapped.SAMapper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Adds a self-help coping skill, or edits or deletes the one at "editSelfHelpTacticIndex", in the
 * app's current coping tactic data, and saves the self-help list to the server. A change finishes
 * with RESULT_OK.
 */
public class CopingTacticDetail extends RRNoDrawActivity {
    /**
     * Identifies the template picker's result in onActivityResult.
     */
    private static final int REQUEST_CODE_TEMPLATE = 1;

    private CopingTacticDetailBinding binding;

    /**
     * Boxed Integer, so a missing extra is null and selects add mode.
     */
    @InjectExtra(value = "editSelfHelpTacticIndex", optional = true)
    protected Integer editSelfHelpTacticIndex;

    private CopingTacticData data() {
        // When the app has no data yet, an empty object is created and registered with the app, so
        // later calls return that same object.
        CopingTacticData data = app.getCurrentCopingTacticData();
        if (data == null) {
            data = new CopingTacticData();
            app.setCurrentCopingTacticData(data);
        }
        // Guarantees a list, so callers can index and add without null checks.
        if (data.selfHelpCopingTactics == null) {
            data.selfHelpCopingTactics = new ArrayList<>();
        }
        return data;
    }

    private boolean isEdit() {
        // For example, with three tactics, index 2 edits the last one, while index 3 falls through
        // to add mode.
        return editSelfHelpTacticIndex != null && editSelfHelpTacticIndex < data().selfHelpCopingTactics.size();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CopingTacticDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.coping_skills));

        binding.showConditionsListButton.setVisibility(View.GONE);
        binding.useTemplateListButton.setAdapter(new TemplateRowAdapter(this));
        // The adapter holds a single row, so any click opens the template library.
        binding.useTemplateListButton.setOnItemClickListener((parent, view, position, id) -> {
            startActivityForResult(new Intent(this, CopingTacticGroups.class), REQUEST_CODE_TEMPLATE);
            transitionPushHorizontal();
        });

        if (isEdit()) {
            // Edit mode fills the form from the stored tactic and offers Done and Delete instead
            // of Add.
            CopingTactic tactic = data().selfHelpCopingTactics.get(editSelfHelpTacticIndex);
            fill(tactic.name, tactic.description, tactic.examples);
            binding.addTacticButton.setVisibility(View.GONE);
        } else {
            binding.doneTacticButton.setVisibility(View.GONE);
            binding.deleteTacticButton.setVisibility(View.GONE);
        }

        binding.addTacticButton.setOnClickListener(v -> save());
        binding.doneTacticButton.setOnClickListener(v -> save());
        binding.deleteTacticButton.setOnClickListener(v -> {
            // The cast selects remove(int index); with the boxed Integer, remove(Object) would be
            // called and would remove nothing.
            data().selfHelpCopingTactics.remove((int) editSelfHelpTacticIndex);
            saved();
        });
    }

    private void fill(String name, String description, ArrayList<String> examples) {
        binding.nameEdit.setText(name);
        binding.descriptionEdit.setText(description);
        // Joining with newlines mirrors how save splits the examples field.
        binding.examplesEdit.setText(examples == null ? "" : TextUtils.join("\n", examples));
    }

    /** The name is required; examples are the non-empty lines of the examples field. */
    private void save() {
        // Trimmed first, so a name of only spaces counts as empty.
        String name = binding.nameEdit.getText().toString().trim();
        if (name.isEmpty()) {
            binding.nameEdit.setError(getString(R.string.name_required));
            return;
        }
        // In edit mode the stored object is changed in place, so it needs no re-insert.
        CopingTactic tactic = isEdit() ? data().selfHelpCopingTactics.get(editSelfHelpTacticIndex) : new CopingTactic();
        tactic.name = name;
        tactic.description = binding.descriptionEdit.getText().toString().trim();
        tactic.examples = new ArrayList<>();
        // Blank lines are dropped and the rest trimmed: "a\n\n  b " gives ["a", "b"].
        for (String line : binding.examplesEdit.getText().toString().split("\n")) {
            if (!line.trim().isEmpty()) {
                tactic.examples.add(line.trim());
            }
        }
        if (!isEdit()) {
            // Only a new tactic is appended, to the end of the list.
            data().selfHelpCopingTactics.add(tactic);
        }
        saved();
    }

    private void saved() {
        // Sends the whole current data, not just this tactic, then finishes with RESULT_OK.
        app.saveCurrentCopingTacticsToServer();
        setResult(RESULT_OK);
        finish();
        transitionPopVertical();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the picker returns no data and leaves the form as it is.
        if (requestCode == REQUEST_CODE_TEMPLATE && data != null && data.hasExtra("templateJSON")) {
            CopingTacticTemplate template = new SAMapper<CopingTacticTemplate>().fromJSON(data.getStringExtra("templateJSON"), CopingTacticTemplate.class);
            if (template != null) {
                // Overwrites whatever the user has already typed in all three fields.
                fill(template.name, template.description, template.examples);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopVertical();
    }

    /** One "use a template" row (coping_tactic_show_conditions_tapper). */
    private static class TemplateRowAdapter extends ArrayAdapter<String> {
        TemplateRowAdapter(Context context) {
            // The list has one item, the localized "use a template" text.
            super(context, R.layout.coping_tactic_show_conditions_tapper, Arrays.asList(context.getString(R.string.use_a_template)));
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // A recycled row is reused; its text views are found by the tags "left" and "rhs", and
            // the right one is cleared.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.coping_tactic_show_conditions_tapper, parent, false);
            ((TextView) view.findViewWithTag("left")).setText(getItem(position));
            ((TextView) view.findViewWithTag("rhs")).setText("");
            return view;
        }
    }
}
