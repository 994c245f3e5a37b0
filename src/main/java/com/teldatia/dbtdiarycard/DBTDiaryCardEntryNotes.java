/*
 * Edits a single free-text note on a diary card and returns the updated card as JSON. With no
 * thought_index the screen adds a note; with one it edits the note at that position, and empty
 * text then deletes it. An empty new note closes without setting a result. Back and the done
 * button both go through done.
 */
package com.teldatia.dbtdiarycard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityDbtdiaryCardEntryNotesBinding;
import com.teldatia.jsonmapped.DBTDiaryCardData;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.util.KeyboardUtil;
import com.teldatia.util.OnSingleClickListener;

public class DBTDiaryCardEntryNotes extends RRNoDrawActivity {
    private ActivityDbtdiaryCardEntryNotesBinding binding;
    @InjectExtra("current_dbt_diary_card_json") protected String currentDbtDiaryCardJSON;
    @InjectExtra("dbt_diary_card_definitions_json") protected String dbtDiaryCardDefinitionsJSON;
    /**
     * Null means add mode; otherwise the position of the note to edit in notesAndThoughts.
     */
    @InjectExtra(value = "thought_index", optional = true) protected Integer thoughtIndex;

    private DBTDiaryCardData.DBTDiaryCardEntry mCurrentDbtDiaryCard;

    @Override
    public void onBackPressed() {
        done();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDbtdiaryCardEntryNotesBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        setupActivity((thoughtIndex == null) ? "Add Note or Thought" : "Edit Note or Thought");
        mCurrentDbtDiaryCard = new SAMapper<DBTDiaryCardData.DBTDiaryCardEntry>().fromJSON(currentDbtDiaryCardJSON, DBTDiaryCardData.DBTDiaryCardEntry.class);

        if (thoughtIndex != null) {
            // The index must be within notesAndThoughts, or get throws.
            String thought = mCurrentDbtDiaryCard.notesAndThoughts.get(thoughtIndex);
            binding.editText.setText(thought);
        }

        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                done();
            }
        });

        // Focus and the keyboard are requested at once so typing can start without a tap.
        binding.editText.requestFocus();
        KeyboardUtil.showKeyboard(this, binding.editText);
    }

    private void done() {
        // Trimming makes text of only spaces count as empty.
        String text = binding.editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            if (thoughtIndex == null) {
                // Leaving without setResult gives the caller RESULT_CANCELED and no card.
                finish();
                transitionPopVertical();
                return;
            }
            else {
                // intValue() selects remove(int), deleting by position; passing the Integer would
                // call remove(Object) and look for an equal element.
                mCurrentDbtDiaryCard.notesAndThoughts.remove(thoughtIndex.intValue());
            }
        }
        else {
            if (thoughtIndex == null) {
                mCurrentDbtDiaryCard.notesAndThoughts.add(text);
            }
            else {
                // Replaces the note in place, so its position in the list is kept.
                mCurrentDbtDiaryCard.notesAndThoughts.set(thoughtIndex, text);
            }
        }

        Intent intent = new Intent();
        intent.putExtra("current_dbt_diary_card_json", new SAMapper().toJSON(mCurrentDbtDiaryCard));
        setResult(RESULT_OK, intent);

        finish();
        transitionPopVertical();
    }
}
