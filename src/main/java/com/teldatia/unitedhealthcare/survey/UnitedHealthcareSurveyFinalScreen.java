/*
 * Shows the survey's closing screen and, when the close button is tapped, finishes the activity
 * and then plays the vertical pop transition.
 */
package com.teldatia.unitedhealthcare.survey;

import android.os.Bundle;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ActivityUnitedhealthcareFinalSurveyScreenBinding;

/**
 * Thanks the user once the survey is sent.
 */
public class UnitedHealthcareSurveyFinalScreen extends RRNoDrawActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUnitedhealthcareFinalSurveyScreenBinding binding = ActivityUnitedhealthcareFinalSurveyScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.survey));
        // The close button is the only way out handled here; finish() runs before the transition
        // call, so the animation goes with this screen leaving.
        binding.closeButton.setOnClickListener(v -> {
            finish();
            transitionPopVertical();
        });
    }
}
