/*
 * Fills the form from an existing definition or with defaults, and keeps a live preview of the
 * question text beside the widget for its type. On save it reloads the stored list from
 * CustomQuestionManager, updates or appends the definition, and writes the whole list back. When
 * editing, the type comes from the definition and overrides any "question_type" extra. The stored
 * entry is matched by the name the definition had when opened, so a renamed question is still
 * found; delete uses that same name.
 */
package com.teldatia.customquestions;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityCustomLogQuestionBinding;
import com.teldatia.jsonmapped.CustomQuestionDefinition;
import com.teldatia.util.OnSingleClickListener;

import java.util.List;

/**
 * Edits one custom question: its name, its text (previewed with its answer type) and the logs
 * it is asked on. With "customQuestionDefinition" it edits that definition and can delete it;
 * otherwise it adds one of "question_type". Names are unique.
 */
public class CustomLogQuestionActivity extends RRNoDrawActivity {

    /**
     * Set only when editing; its presence controls the delete menu and whether save() updates a
     * stored entry.
     */
    @InjectExtra(value = "customQuestionDefinition", optional = true)
    protected CustomQuestionDefinition customQuestionDefinition;

    @InjectExtra(value = "question_type", optional = true)
    protected String questionType;

    private ActivityCustomLogQuestionBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCustomLogQuestionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.custom_questions));

        if (customQuestionDefinition != null) {
            // The stored type wins over the extra, so an edited question keeps its answer type.
            questionType = customQuestionDefinition.type;
            binding.nameEdit.setText(customQuestionDefinition.name);
            binding.customQuestionEdit.setText(customQuestionDefinition.question);
            binding.checkboxMealLog.setChecked(customQuestionDefinition.mealLog);
            binding.checkboxFeelingLog.setChecked(customQuestionDefinition.feelingLog);
            binding.checkboxBehaviorLog.setChecked(customQuestionDefinition.behaviorLog);
        } else {
            // A new question is asked on the meal log by default; the other two logs start
            // unchecked.
            binding.checkboxMealLog.setChecked(true);
        }

        // Only the yes/no and scale types have a preview widget; a text question shows just the
        // preview text.
        binding.yesNoPreview.setVisibility(AbstractCustomQuestionViewHolder.TYPE_YES_NO.equals(questionType) ? View.VISIBLE : View.GONE);
        binding.scalePreview.setVisibility(AbstractCustomQuestionViewHolder.TYPE_SCALE.equals(questionType) ? View.VISIBLE : View.GONE);
        // Copies the current text once, because the watcher below fires only on later edits.
        binding.previewQuestionText.setText(binding.customQuestionEdit.getText());
        binding.customQuestionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.previewQuestionText.setText(s);
            }
        });

        binding.doneButton.setText(R.string.save);
        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                save();
            }
        });
    }

    private void save() {
        String name = binding.nameEdit.getText().toString().trim();
        String question = binding.customQuestionEdit.getText().toString().trim();
        // Both fields must be non-blank after trimming, and the same message covers either one.
        if (name.isEmpty() || question.isEmpty()) {
            Toast.makeText(this, R.string.question_is_required, Toast.LENGTH_LONG).show();
            return;
        }
        CustomQuestionManager manager = new CustomQuestionManager(app.conf());
        List<CustomQuestionDefinition> defns = manager.getCustomQuestionDefns();
        CustomQuestionDefinition sameName = CustomQuestionManager.findByName(defns, name);
        CustomQuestionDefinition editing = customQuestionDefinition == null ? null
                : CustomQuestionManager.findByName(defns, customQuestionDefinition.name);
        // A clash counts only with another entry, so saving an edited question under its own name
        // passes.
        if (sameName != null && sameName != editing) {
            Toast.makeText(this, "A question named " + name + " already exists", Toast.LENGTH_LONG).show();
            return;
        }

        // When editing, the stored object inside defns is changed in place, so no set() is needed
        // and only a new definition is appended.
        CustomQuestionDefinition defn = editing != null ? editing : new CustomQuestionDefinition();
        defn.name = name;
        defn.question = question;
        // For a new question this is the extra's value, which stays null if the activity was
        // opened without it.
        defn.type = questionType;
        defn.mealLog = binding.checkboxMealLog.isChecked();
        defn.feelingLog = binding.checkboxFeelingLog.isChecked();
        defn.behaviorLog = binding.checkboxBehaviorLog.isChecked();
        if (editing == null) {
            defns.add(defn);
        }
        manager.saveCustomQuestions(defns);
        finish();
        transitionPopVertical();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (customQuestionDefinition != null) {
            getMenuInflater().inflate(R.menu.delete_menu, menu);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            CustomQuestionManager manager = new CustomQuestionManager(app.conf());
            List<CustomQuestionDefinition> defns = manager.getCustomQuestionDefns();
            // Removes the entry by the name it had when opened, not by the edited name field.
            defns.remove(CustomQuestionManager.findByName(defns, customQuestionDefinition.name));
            manager.saveCustomQuestions(defns);
            finish();
            transitionPopVertical();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopVertical();
    }
}
