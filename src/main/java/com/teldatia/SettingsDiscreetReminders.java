/*
 * Edits the discreet-reminder switch and the six reminder texts. The switch is saved the moment it
 * changes and shows or hides the text section. The texts are loaded into mEdits on creation and
 * written back together in onPause, keyed by their index.
 */
package com.teldatia;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.teldatia.databinding.SettingsDiscreetRemindersBinding;
import com.teldatia.helpers.MealNames;

/**
 * Discreet reminders: with "discreet_reminders" on, each meal reminder shows the user's own text,
 * stored as "discreet_reminder0" to "discreet_reminder5", instead of naming the meal. The texts
 * are saved when the screen is left.
 */
public class SettingsDiscreetReminders extends RRNoDrawActivity {
    private SettingsDiscreetRemindersBinding binding;
    private EditText[] mEdits;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsDiscreetRemindersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("Discreet Reminders");

        // The edit fields, the clear buttons and the meal indexes share positions 0 to 5. So field
        // i holds the text for meal i, and clear button i empties only that field.
        mEdits = new EditText[] {binding.reminderTextEdit0, binding.reminderTextEdit1, binding.reminderTextEdit2,
                binding.reminderTextEdit3, binding.reminderTextEdit4, binding.reminderTextEdit5};
        Button[] clears = {binding.reminderTextClear0, binding.reminderTextClear1, binding.reminderTextClear2,
                binding.reminderTextClear3, binding.reminderTextClear4, binding.reminderTextClear5};
        MealNames mealNames = new MealNames(this);
        for (int i = 0; i < mEdits.length; i++) {
            final EditText edit = mEdits[i];
            // Each empty field shows its meal's name as a hint, so the user can tell which meal a
            // text stands in for.
            edit.setHint(mealNames.mealNameFromMealIdx(i));
            edit.setText(app.conf().getString("discreet_reminder" + i, ""));
            clears[i].setOnClickListener(v -> edit.setText(""));
        }

        boolean enabled = app.conf().getBoolean("discreet_reminders", false);
        // The stored choice is checked before the listener below is attached, so opening the
        // screen does not fire it or write the setting back.
        binding.enableYesNo.check(enabled ? R.id.e1nableYesNo_Yes : R.id.e2nableYesNo_No);
        binding.discreetSection.setVisibility(enabled ? View.VISIBLE : View.GONE);
        binding.enableYesNo.setOnCheckedChangeListener((group, checkedId) -> {
            boolean on = checkedId == R.id.e1nableYesNo_Yes;
            app.conf().edit().putBoolean("discreet_reminders", on).apply();
            binding.discreetSection.setVisibility(on ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A blank text is removed, so its reminder falls back to "Reminder".
        SharedPreferences.Editor edit = app.conf().edit();
        for (int i = 0; i < mEdits.length; i++) {
            // Surrounding spaces are dropped, so a text of only spaces counts as blank.
            String text = mEdits[i].getText().toString().trim();
            if (text.isEmpty()) {
                edit.remove("discreet_reminder" + i);
            } else {
                edit.putString("discreet_reminder" + i, text);
            }
        }
        edit.apply();
    }
}
