/*
 * Builds the meal-name screen in code: a vertical layout holding the toolbar, then one edit field
 * per meal. Each field is pre-filled with that meal's current name from MealNames. Every name is
 * read from the fields and stored in onPause, each time the screen is left.
 */
package com.teldatia;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.teldatia.databinding.ToolbarBinding;
import com.teldatia.helpers.MealNames;

/**
 * The names of the six meals, "meal_name_0" to "meal_name_5" as MealNames reads them. Saved when
 * the screen is left; a blank name goes back to the built-in one.
 */
public class SettingsMealNames extends RRNoDrawActivity {
    private final EditText[] mEdits = new EditText[MealNames.NUM_MEAL_NAMES];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Inflated straight into root, so the toolbar is its first child and sits above the meal
        // fields.
        ToolbarBinding.inflate(getLayoutInflater(), root, true);
        MealNames mealNames = new MealNames(this);
        for (int i = 0; i < mEdits.length; i++) {
            mEdits[i] = new EditText(this);
            mEdits[i].setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
            mEdits[i].setText(mealNames.mealNameFromMealIdx(i));
            root.addView(mEdits[i]);
        }
        setContentView(root);
        setupActivity("Meal Names");
    }

    @Override
    protected void onPause() {
        super.onPause();
        SharedPreferences.Editor edit = app.conf().edit();
        for (int i = 0; i < mEdits.length; i++) {
            // Trimmed first, so a name of only spaces is removed as blank. A name typed identical
            // to the built-in one is still stored under its key.
            String name = mEdits[i].getText().toString().trim();
            if (name.isEmpty()) {
                edit.remove("meal_name_" + i);
            } else {
                edit.putString("meal_name_" + i, name);
            }
        }
        edit.apply();
    }
}
