/*
 * Shows and saves the user's blood glucose unit, A1c unit and daily glucose goal range in the app
 * configuration. The goal range is kept as whole mg/dL numbers. There are two range sliders, an
 * integer one for mg/dL and a float one for mmol/L, and only the one that matches the stored unit
 * is visible. onCreate fills every control from configuration before it attaches the listeners,
 * and each listener writes its change back at once.
 */
package com.teldatia.bloodglucose;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ActivityBloodGlucoseSettingsBinding;

import org.florescu.android.rangeseekbar.RangeSeekBar;

public class BloodGlucoseSettings extends RRNoDrawActivity {
  private ActivityBloodGlucoseSettingsBinding binding;

  /**
   * Reads the stored mg/dL bounds, which default to 80 and 130, and loads them into the slider
   * that suits the current unit.
   */
  private void setupGlucoseRangeSlider() {
    if(bgUnitIsMgDl()) {
      binding.bgGoalRangeSeekBarInt.setRangeValues(18, 300);
      binding.bgGoalRangeSeekBarInt.setSelectedMaxValue(app.conf().getInt(
          "daily_blood_glucose_range_upper", 130));
      binding.bgGoalRangeSeekBarInt.setSelectedMinValue(app.conf().getInt(
          "daily_blood_glucose_range_lower", 80));
      binding.bgGoalRangeSeekBarInt.setVisibility(View.VISIBLE);
      binding.bgGoalRangeSeekBarFloat.setVisibility(View.GONE);
    }
    else {
      // Stored values are in mg/dL; divide by 18 to show them in mmol/L
      binding.bgGoalRangeSeekBarFloat.setRangeValues((float) 1, (float) 16.67);
      binding.bgGoalRangeSeekBarFloat.setSelectedMaxValue(app.conf().getInt(
          "daily_blood_glucose_range_upper", 130) / 18f);
      binding.bgGoalRangeSeekBarFloat.setSelectedMinValue(app.conf().getInt(
          "daily_blood_glucose_range_lower", 80) / 18f);
      binding.bgGoalRangeSeekBarInt.setVisibility(View.GONE);
      binding.bgGoalRangeSeekBarFloat.setVisibility(View.VISIBLE);
    }
  }

  private void updateHeaderText() {
    String unit = app.conf().getString(
        "blood_glucose_preferred_unit", "mg/dL");
    binding.headerTextView.setText(
        String.format("Daily Blood Glucose goal range (%s)", unit));
  }

  /**
   * Any stored unit other than exactly "mg/dL", including the "mmol/L" written below, selects
   * the mmol/L slider.
   */
  boolean bgUnitIsMgDl() {
    return app.conf().getString(
        "blood_glucose_preferred_unit",
        "mg/dL").equals("mg/dL");
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityBloodGlucoseSettingsBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    setupActivity("BG Settings");

    setupGlucoseRangeSlider();

    // The radio groups are set before their listeners are attached, so these first checks write
    // nothing back to configuration.
    binding.bloodGlucoseUnitSelector.check(bgUnitIsMgDl() ? R.id.bloodGlucoseUnit_mg_per_dL
        : R.id.bloodGlucoseUnit_mmol_per_L);
    boolean a1cUnitIsMmolMol = app.conf().getString(
        "a1c_preferred_unit",
        "mmol/mol").equals("mmol/mol");
    // A stored "mmol/mol", or no stored value, checks the a1cUnit_mg_per_dL button; any other
    // value checks the percentage button.
    binding.a1cUnitSelector.check(a1cUnitIsMmolMol ? R.id.a1cUnit_mg_per_dL : R.id.a1cUnit_percentage);
    updateHeaderText();

    binding.bloodGlucoseUnitSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int id) {
        if(id == R.id.bloodGlucoseUnit_mg_per_dL) {
          app.conf().edit().putString("blood_glucose_preferred_unit",
              "mg/dL").apply();
        }
        else {
          app.conf().edit().putString("blood_glucose_preferred_unit",
              "mmol/L").apply();
        }
        updateHeaderText();
        // Rebuilding after the save swaps which slider is visible and shows the same stored bounds
        // in the newly chosen unit.
        setupGlucoseRangeSlider();
      }
    });

    binding.a1cUnitSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // The a1cUnit_mg_per_dL button saves "mmol/mol", which matches the check in onCreate;
        // every other button saves "%".
        app.conf().edit().putString("a1c_preferred_unit",
            id == R.id.a1cUnit_mg_per_dL ? "mmol/mol" : "%").apply();
      }
    });

    binding.bgGoalRangeSeekBarInt.setOnRangeSeekBarChangeListener(
        (RangeSeekBar.OnRangeSeekBarChangeListener<Integer>)
            (seekBar, minValue, maxValue) -> {
              // The integer slider already works in mg/dL, so both bounds are stored unchanged.
              app.conf().edit().putInt("daily_blood_glucose_range_upper",
                  maxValue).apply();
              app.conf().edit().putInt("daily_blood_glucose_range_lower",
                  minValue).apply();
            }
    );

    binding.bgGoalRangeSeekBarFloat.setOnRangeSeekBarChangeListener(
        (RangeSeekBar.OnRangeSeekBarChangeListener<Float>)
            (seekBar, minValue, maxValue) -> {
              // Converts back to whole mg/dL, for example 4.5 mmol/L × 18 = 81. A stored 130 shows
              // as about 7.22 and rounds back to exactly 130.
              int minValueMgDl = Math.round(minValue * 18);
              int maxValueMgDl = Math.round(maxValue * 18);
              app.conf().edit().putInt("daily_blood_glucose_range_lower",
                  minValueMgDl).apply();
              app.conf().edit().putInt("daily_blood_glucose_range_upper",
                  maxValueMgDl).apply();
            }
    );
  }
}
