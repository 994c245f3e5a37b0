/*
 * Builds its whole screen in code: a toolbar, a radio button per water unit, a decimal goal field
 * and a save button. Picking a unit stores it in the app's conf at once and refills the goal field
 * from the stored ml goal, converted to that unit. Only save writes the goal: it converts it back
 * to ml, rounds it, then closes the screen. Both keys are the ones WaterTrackingHelper reads.
 */
package com.teldatia.water;

import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ToolbarBinding;
import com.teldatia.water.WaterTrackingHelper.WaterLogUnit;

import java.util.Locale;

/**
 * Sets the unit water is shown in and the daily goal, typed in that unit and kept in ml.
 */
public class WaterTrackingSettings extends RRNoDrawActivity {

    private WaterTrackingHelper mHelper;
    private RadioGroup mUnitGroup;
    private EditText mGoalEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new WaterTrackingHelper(this);

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(ToolbarBinding.inflate(getLayoutInflater(), content, false).getRoot());
        mUnitGroup = new RadioGroup(this);
        mUnitGroup.setOrientation(RadioGroup.HORIZONTAL);
        // Each button carries its unit as its tag, which saveUnit reads back.
        for (WaterLogUnit unit : WaterLogUnit.values()) {
            RadioButton button = new RadioButton(this);
            button.setText(mHelper.getUnitText(unit));
            button.setTag(unit);
            mUnitGroup.addView(button);
            // check comes after addView, because RadioGroup gives a child without an id a
            // generated one when it is added. The stored unit is checked before the change
            // listener exists, so opening the screen writes nothing.
            if (unit == mHelper.getUnit()) {
                mUnitGroup.check(button.getId());
            }
        }
        content.addView(mUnitGroup);
        mGoalEdit = new EditText(this);
        mGoalEdit.setHint("Daily goal");
        mGoalEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        content.addView(mGoalEdit);
        Button saveButton = new Button(this);
        saveButton.setText(R.string.save);
        content.addView(saveButton);
        setContentView(content);
        setupActivity("Water goal");

        showGoal();
        // Changing the unit drops any goal typed but not saved, since the field is rewritten from
        // the stored goal. showGoal sees the new unit because the helper rereads it on each call.
        mUnitGroup.setOnCheckedChangeListener((group, checkedId) -> {
            saveUnit();
            showGoal();
        });
        saveButton.setOnClickListener(v -> save());
    }

    private void saveUnit() {
        WaterLogUnit unit = (WaterLogUnit) findViewById(mUnitGroup.getCheckedRadioButtonId()).getTag();
        app.conf().edit().putString(WaterTrackingHelper.UNIT_KEY, unit.name()).apply();
    }

    private void showGoal() {
        float goal = mHelper.goalInUnit();
        // Liters show one decimal with Locale.US, so the separator is a dot that Float.parseFloat
        // accepts; a stored 2000 ml shows as 2.0. Milliliters and fluid ounces show whole numbers.
        mGoalEdit.setText(mHelper.getUnit() == WaterLogUnit.L
                ? String.format(Locale.US, "%.1f", goal)
                : String.valueOf(Math.round(goal)));
    }

    /** A goal that is not a positive number is refused. */
    private void save() {
        float goal;
        try {
            goal = Float.parseFloat(mGoalEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            // Empty or non-numeric text becomes 0, so the single check below refuses it along with
            // zero and negative goals.
            goal = 0;
        }
        if (goal <= 0) {
            Toast.makeText(this, "Please enter a daily goal", Toast.LENGTH_SHORT).show();
            return;
        }
        // The goal is read in the unit checked now; 1.5 in L, for example, is stored as 1500 ml.
        app.conf().edit().putInt(WaterTrackingHelper.GOAL_ML_KEY, Math.round(mHelper.convertToML(goal, mHelper.getUnit()))).apply();
        finish();
        transitionPopHorizontal();
    }
}
