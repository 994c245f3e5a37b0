/*
 * Shows the exercise description texts and launches ResolveAmbivalenceStep at step 1, passing the
 * current screen data and, once one exists, the exercise data. When a result carries
 * go_to_home_screen, it forwards that result with RESULT_OK and finishes. When a result carries
 * both screen and exercise JSON, it replaces its local copies and redraws, so reopening the steps
 * keeps what was entered. Back returns the screen JSON under the custom RESULT_BACK code.
 */
package com.teldatia.resolveambivalence;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityResolveAmbivalenceExerciseBinding;
import com.teldatia.util.OnSingleClickListener;

public class ResolveAmbivalenceExerciseInfo extends RRNoDrawActivity {
    private static final int REQUEST_CODE_NEXT = 13;
    /**
     * A custom result code distinct from the platform's RESULT_OK and RESULT_CANCELED.
     */
    private static final int RESULT_BACK = 14;

    private ResolveAmbivalenceData.ResolveAmbivalenceScreenData mScreenData;
    /**
     * Stays null until a step activity returns exercise JSON, so the first launch of the steps
     * carries no exercise data.
     */
    private ResolveAmbivalenceData.ResolveAmbivalenceExercise mExerciseData;
    private ActivityResolveAmbivalenceExerciseBinding binding;
    @InjectExtra("screen_data_json") protected String mScreenDataJSON;

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Checked first so that an unwind from the final screen wins over any data refresh.
        if ((data != null) && data.hasExtra("go_to_home_screen") ) {
            setResult(RESULT_OK, data);
            finish();
            transitionNone();
            return;
        }

        // Both extras are required; a result carrying only one of them is ignored and the current
        // state kept.
        if ((data != null) && data.hasExtra("screen_data_json") && data.hasExtra("exercise_data_json")) {
            mScreenData = ResolveAmbivalenceData.ResolveAmbivalenceScreenData.
                fromJSON(data.getStringExtra("screen_data_json"));
            mExerciseData = ResolveAmbivalenceData.ResolveAmbivalenceExercise.
                fromJSON(data.getStringExtra("exercise_data_json"));
            refreshFromScreenData();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the result set here is what the introduction
        // screen receives; it refreshes its texts from the returned screen JSON.
        Intent data = new Intent();
        data.putExtra("screen_data_json", mScreenData.toJSON());
        setResult(RESULT_BACK, data);
        finish();
        transitionPopHorizontal();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityResolveAmbivalenceExerciseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity("");

        mScreenData = ResolveAmbivalenceData.ResolveAmbivalenceScreenData.fromJSON(mScreenDataJSON);

        refreshFromScreenData();

        binding.startButton.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View v) {
                Intent intent = new Intent(ResolveAmbivalenceExerciseInfo.this,
                    ResolveAmbivalenceStep.class);
                intent.putExtra("exercise_step", 1);
                intent.putExtra("screen_data_json", mScreenData.toJSON());
                // Omitted on first entry; later launches resend what the steps returned, so
                // earlier answers are kept.
                if (mExerciseData != null) {
                    intent.putExtra("exercise_data_json", mExerciseData.toJSON());
                }
                startActivityForResult(intent, REQUEST_CODE_NEXT);
                transitionPushHorizontal();
            }
        });
    }

    /**
     * Reads only the exerciseDescription part; called on create and after every accepted step
     * result.
     */
    void refreshFromScreenData() {
        resetTitle(mScreenData.exerciseDescription.title);
        binding.primaryLabel.setText(mScreenData.exerciseDescription.primaryDescription);
        binding.secondaryLabel.setText(mScreenData.exerciseDescription.secondaryDescription);
        binding.startButton.setText(mScreenData.exerciseDescription.nextButtonText);
    }
}
