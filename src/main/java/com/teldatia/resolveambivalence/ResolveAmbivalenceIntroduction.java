/*
 * Shows the introduction texts and opens ResolveAmbivalenceExerciseInfo, handing on the current
 * screen data. A result carrying go_to_home_screen is forwarded upward with RESULT_OK, and the
 * screen finishes with a vertical pop. A result carrying screen_data_json, such as the back result
 * from ExerciseInfo, replaces the local screen data and redraws the labels.
 */
package com.teldatia.resolveambivalence;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityResolveAmbivalenceIntroductionBinding;
import com.teldatia.util.OnSingleClickListener;

public class ResolveAmbivalenceIntroduction extends RRNoDrawActivity {
    private static final int REQUEST_CODE_NEXT = 13;

    private ResolveAmbivalenceData.ResolveAmbivalenceScreenData mScreenData;
    private ActivityResolveAmbivalenceIntroductionBinding binding;
    @InjectExtra("screen_data_json") protected String mScreenDataJSON;

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards the completion result to the home screen and closes this screen as part of the
        // unwind.
        if ((data != null) && data.hasExtra("go_to_home_screen") ) {
            setResult(RESULT_OK, data);
            finish();
            transitionPopVertical();
            return;
        }

        // Accepted whatever the result code, so ExerciseInfo's RESULT_BACK with screen JSON also
        // refreshes this screen.
        if ((data != null) && data.hasExtra("screen_data_json")) {
            mScreenData = ResolveAmbivalenceData.ResolveAmbivalenceScreenData.
                fromJSON(data.getStringExtra("screen_data_json"));
            refreshFromScreenData();
        }
    }

    @Override
    public void onBackPressed() {
        // No result is set, so the home screen receives RESULT_CANCELED with no data and only
        // reloads its saved exercise on resume.
        super.onBackPressed();
        transitionPopVertical();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityResolveAmbivalenceIntroductionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity("");

        // Parsed before the click listener can fire and before the first refresh, which reads it.
        mScreenData = ResolveAmbivalenceData.ResolveAmbivalenceScreenData.fromJSON(mScreenDataJSON);

        binding.startExerciseButton.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View v) {
                Intent intent = new Intent(ResolveAmbivalenceIntroduction.this,
                    ResolveAmbivalenceExerciseInfo.class);
                // Sends the current copy, which may have been replaced by a child's returned JSON.
                intent.putExtra("screen_data_json", mScreenData.toJSON());
                startActivityForResult(intent, REQUEST_CODE_NEXT);
                transitionPushHorizontal();
            }
        });

        refreshFromScreenData();
    }

    /**
     * Reads only the introduction part of the screen data.
     */
    void refreshFromScreenData() {
        resetTitle(mScreenData.introduction.title);
        binding.primaryLabel.setText(mScreenData.introduction.primaryDescription);
        binding.secondaryLabel.setText(mScreenData.introduction.secondaryDescription);
        binding.startExerciseButton.setText(mScreenData.introduction.nextButtonText);
    }
}
