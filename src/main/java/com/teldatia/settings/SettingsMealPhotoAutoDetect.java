/*
 * Builds its screen in code: a toolbar and three check boxes, each filled from its stored
 * preference before its listener is attached. Any change sends all three values through the view
 * model. The stored preferences are updated only when that save succeeds. A failure offers to
 * resend the boxes as they are at that moment.
 */
package com.teldatia.settings;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ToolbarBinding;
import com.teldatia.helpers.MealPhotoAutoDetect;
import com.teldatia.photosofmeals.MealPhotoViewModel;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;

/**
 * Food recognition in meal photos: on or off, and whether to suggest vegetarian or vegan foods
 * only. Each change goes to the server through MealPhotoViewModel.saveAutoDetectSettings and,
 * once saved, is kept locally as "meal_photo_auto_detect_<name>" to show next time.
 */
public class SettingsMealPhotoAutoDetect extends RRNoDrawActivity {
    /**
     * NAMES[i] is the preference suffix and LABELS[i] the box text. Index 0 is the detection
     * switch and 1 and 2 are the diets, the same order save passes to MealPhotoAutoDetect.
     */
    private static final String[] NAMES = {"enabled", "vegetarian", "vegan"};
    private static final String[] LABELS = {"Detect foods in meal photos", "Vegetarian", "Vegan"};

    private final CheckBox[] mChecks = new CheckBox[NAMES.length];
    private MealPhotoViewModel mViewModel;

    private void save() {
        // The values are captured once here, so a success stores exactly what was sent, even if a
        // box changed while the request ran.
        final MealPhotoAutoDetect autoDetect = new MealPhotoAutoDetect(mChecks[0].isChecked(), mChecks[1].isChecked(), mChecks[2].isChecked());
        mViewModel.saveAutoDetectSettings(autoDetect).observe(this, state -> {
            if (state.isSuccess) {
                app.conf().edit()
                        .putBoolean("meal_photo_auto_detect_enabled", autoDetect.isEnabled())
                        .putBoolean("meal_photo_auto_detect_vegetarian", autoDetect.isVegetarian())
                        .putBoolean("meal_photo_auto_detect_vegan", autoDetect.isVegan())
                        .apply();
            } else {
                genericNetworkFailureWithRetry(state.failureType, () -> save());
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ToolbarBinding.inflate(getLayoutInflater(), root, true);
        for (int i = 0; i < NAMES.length; i++) {
            mChecks[i] = new CheckBox(this);
            mChecks[i].setText(LABELS[i]);
            // Detection is on until turned off; the diets are off until chosen.
            mChecks[i].setChecked(app.conf().getBoolean("meal_photo_auto_detect_" + NAMES[i], i == 0));
            mChecks[i].setOnCheckedChangeListener((button, isChecked) -> save());
            root.addView(mChecks[i]);
        }
        setContentView(root);
        setupActivity("Meal Photo Auto Detect");

        // Created after the boxes. Their listeners run only on later user changes, by which time
        // mViewModel is set.
        mViewModel = new ViewModelProvider(this, new AllFlavorsViewModelFactory(this)).get(MealPhotoViewModel.class);
    }
}
