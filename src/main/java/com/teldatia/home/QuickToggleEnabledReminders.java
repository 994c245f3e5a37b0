/*
 * Shows a popup activity that turns each of six meal reminders on or off with a checkbox. onCreate
 * lays it over a transparent window pinned near the top right, labels each row from MealNames and
 * ticks it from ReminderTimes. Tapping a row toggles its checkbox and at once writes all six
 * states back through save. The Done button and back both return result 0, while the modify-times
 * button returns 1, and each finishes with transitionNone.
 */
package com.teldatia.home;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ActivityQuickToggleEnabledRemindersBinding;
import com.teldatia.helpers.MealNames;
import com.teldatia.helpers.ReminderTimes;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;

import org.florescu.android.util.PixelUtil;

public class QuickToggleEnabledReminders extends RRNoDrawActivity {
    private ReminderTimes reminderTimes;

    private ArrayList<View> cbWrappers;
    private ActivityQuickToggleEnabledRemindersBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityQuickToggleEnabledRemindersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().setBackgroundDrawableResource(R.color.transparent);

        // Portrait is forced only below API level 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setupActivity("");

        // The toolbar is hidden after setupActivity, so the popup shows only its own content.
        binding.toolbarLayout.toolbar.setVisibility(View.GONE);

        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                setResult(0);
                finish();
                transitionNone();
            }
        });

        binding.modifyTimesButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                setResult(1);
                finish();
                transitionNone();
            }
        });

        reminderTimes = new ReminderTimes(this);
        MealNames mealNames = new MealNames(this);

        // A wrapper's position in this list is the meal index used for reading, labelling and
        // saving, so the order must match meal indices 0 to 5.
        cbWrappers = new ArrayList<>();
        cbWrappers.add(binding.meal0CbWrapper);
        cbWrappers.add(binding.meal1CbWrapper);
        cbWrappers.add(binding.meal2CbWrapper);
        cbWrappers.add(binding.meal3CbWrapper);
        cbWrappers.add(binding.meal4CbWrapper);
        cbWrappers.add(binding.meal5CbWrapper);

        int mealIdx = 0;
        for (View wrapper : cbWrappers) {
            wrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast requires each wrapper view to be a LinearLayout.
                    checkBoxWrapperClicked((LinearLayout) v);
                }
            });

            // Each wrapper must contain children tagged "cb" and "text", which are found by tag
            // rather than by id.
            CheckBox cb = wrapper.findViewWithTag("cb");
            cb.setChecked(reminderTimes.isReminderEnabled(mealIdx));

            TextView mealName = wrapper.findViewWithTag("text");
            mealName.setText(mealNames.mealNameFromMealIdx(mealIdx));

            mealIdx++;
        }

        setPosition(PixelUtil.dpToPx(this, 20), PixelUtil.dpToPx(this, 47));
    }

    @Override
    public void onBackPressed() {
        setResult(0);
        finish();
        transitionNone();
    }

    private void checkBoxWrapperClicked(LinearLayout cbWrapper) {
        CheckBox cb = cbWrapper.findViewWithTag("cb");
        // The whole row is the tap target, so the checkbox's own state is flipped here before
        // saving.
        cb.setChecked(!cb.isChecked());

        save();
    }

    private void save() {
        int mealIdx = 0;
        for (View wrapper : cbWrappers) {
            CheckBox cb = wrapper.findViewWithTag("cb");
            // Each toggle rewrites all six reminder flags, not only the one that changed.
            reminderTimes.enableReminderForMealIndex(mealIdx, cb.isChecked());

            mealIdx++;
        }
    }

    public void setPosition(int x, int y) {
        Window win = getWindow();
        WindowManager.LayoutParams wlp = win.getAttributes();
        // With TOP|RIGHT gravity, x is measured from the right edge and y from the top, so the
        // popup sits 20dp from the right and 47dp down.
        wlp.gravity = Gravity.TOP | Gravity.RIGHT;
        wlp.y = y;
        wlp.x = x;
        win.setAttributes(wlp);
    }
}
