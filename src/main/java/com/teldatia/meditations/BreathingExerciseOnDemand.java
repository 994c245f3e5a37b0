/*
 * Runs a standalone breathing exercise. It fetches the patient's meditation settings once, then
 * cycles forever: breathe in, hold, breathe out, hold. The two CircleAnimation phases point at
 * each other through listeners, and each hold is a delayed post that fades the label. mBreathIn
 * being non-null means a cycle is running. onPause clears both phases, which ends the cycle, and
 * onResume starts a new one from breathing in as long as the settings have arrived.
 */
package com.teldatia.meditations;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.FragmentDeepBreathingBinding;
import com.teldatia.jsonmapped.PatientMeditations;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.meditation.MeditationBreathingExerciseConfig;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.HashMap;

/**
 * The breathing exercise on its own: a circle that grows while breathing in and shrinks while
 * breathing out, with holds in between, paced and coloured by the patient's breathing exercise
 * settings (fetched with the patient's meditations). It runs until the screen is left.
 */
public class BreathingExerciseOnDemand extends RRNoDrawActivity implements SAHTTPDelegate<PatientMeditations> {
    private FragmentDeepBreathingBinding binding;
    /**
     * Kept across pause so that onResume can restart without fetching again.
     */
    private MeditationBreathingExerciseConfig mConfig;
    /**
     * Non-null only while a cycle is running; startExercise uses this to avoid starting twice.
     */
    private CircleAnimation mBreathIn;
    private CircleAnimation mBreathOut;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentDeepBreathingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.videoView.setVisibility(View.GONE);
        // Kept INVISIBLE rather than GONE, so it holds its place in the layout until the settings
        // arrive and it is shown.
        binding.circleWithText.setVisibility(View.INVISIBLE);
        binding.introText.setText(R.string.take_a_breath);
        // Also reached from onResume; whichever of the response and resume comes later actually
        // starts the exercise.
        fetchConfig();
    }

    private void fetchConfig() {
        // Tag 1. Only the breathing settings from the response are used.
        new SAHTTPRequest<>("get_patient_created_meditations", SAMapper.objectMapperInstance().createObjectNode(),
                this, 1, PatientMeditations.class, app);
    }

    @Override
    public void requestSuccess(PatientMeditations result, int requestTag) {
        mConfig = result.breathingExerciseConfig;
        startExercise();
    }

    @Override
    public void requestFailed(FailureType reason, String msg, int statusCode, HashMap<String, Object> data) {
        // Retries the same fetch, so the exercise still starts when a later attempt succeeds.
        genericNetworkFailureWithRetry(reason, this::fetchConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startExercise();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Listeners go first: cancelling a running phase ends it, and its listener would start
        // the next one.
        for (CircleAnimation animation : new CircleAnimation[]{mBreathIn, mBreathOut}) {
            if (animation != null) {
                animation.setAnimationListener(null);
                animation.cancel();
            }
        }
        // Nulling both lets onResume build a fresh cycle, and makes any hold still pending see
        // that its next phase is gone.
        mBreathIn = null;
        mBreathOut = null;
    }

    /** Sizes the circle as the meditation overlay does and starts breathing in. */
    private void startExercise() {
        // Nothing to do before the settings arrive, or while a cycle is already running.
        if (mConfig == null || mBreathIn != null) {
            return;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The circle top is the larger of a percentage of the screen height and the toolbar
        // height. With height 2000 px and 10%, that is 200 px against a 112 px toolbar, so 200.
        int top = Math.max(mConfig.introLabelMarginTopPercentage * metrics.heightPixels / 100,
                getResources().getDimensionPixelSize(R.dimen.toolbar_height));
        // With width 1080 and top 200, the largest radius is (1080 - 200) / 2 = 440 px, and the
        // smallest below is 440 - 135 = 305 px.
        int targetRadius = (metrics.widthPixels - top) / 2;
        int startRadius = targetRadius - metrics.widthPixels / 8;
        // Settings give alpha as a fraction; 0.8 becomes 204 on the 0 to 255 scale.
        int textAlpha = (int) (mConfig.breathLabelAlpha * 255);

        binding.circleWithText.setVisibility(View.VISIBLE);
        binding.circleWithText.setTextColor(Color.parseColor(mConfig.breathLabelColor));
        binding.circleWithText.setTextColorAlpha(textAlpha);
        binding.circleWithText.setCircleColor(Color.parseColor(mConfig.circleColor));
        binding.circleWithText.setCircleColorAlpha((int) (mConfig.circleAlpha * 255));
        binding.circleWithText.setCircleRadius(startRadius);
        // The text is sized for the smallest circle using the longer of the two labels, so both
        // labels fit at every radius.
        binding.circleWithText.setTextWidth(startRadius,
                mConfig.breathInText.length() > mConfig.breathOutText.length() ? mConfig.breathInText : mConfig.breathOutText);

        // One fade object is shared by both holds; it always runs from full label alpha down to 0.
        CircleTextAlphaAnimation fade = new CircleTextAlphaAnimation(textAlpha, 0, binding.circleWithText);
        fade.setDuration(mConfig.labelFadeOutInTogglePointOnHold * 1000L);
        mBreathIn = phase(startRadius, targetRadius, mConfig.breathInSeconds);
        mBreathOut = phase(targetRadius, startRadius, mConfig.breathOutSeconds);
        // After breathing in comes the in-hold and then breathing out; the next line closes the
        // loop back to breathing in.
        chain(mBreathIn, mBreathOut, mConfig.breathInHoldSeconds, fade);
        chain(mBreathOut, mBreathIn, mConfig.breathOutHoldSeconds, fade);
        play(mBreathIn);
    }

    /**
     * setFillAfter keeps the circle at its end radius while the hold runs and nothing animates it.
     */
    private CircleAnimation phase(float from, float to, int seconds) {
        CircleAnimation animation = new CircleAnimation(from, to, binding.circleWithText);
        animation.setDuration(seconds * 1000L);
        animation.setFillAfter(true);
        return animation;
    }

    private void play(CircleAnimation phase) {
        // Restores the label, since the hold's fade has left it at 0.
        binding.circleWithText.setTextColorAlpha((int) (mConfig.breathLabelAlpha * 255));
        // The label is chosen by comparing the phase object with the current fields.
        binding.circleWithText.setText(phase == mBreathIn ? mConfig.breathInText : mConfig.breathOutText);
        binding.circleWithText.startAnimation(phase);
    }

    /** After phase ends, the label fades during the hold and next starts when the hold is over. */
    private void chain(CircleAnimation phase, CircleAnimation next, int holdSeconds,
                       CircleTextAlphaAnimation fade) {
        phase.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The fade replaces the finished phase on the view, while the fill-after radius
                // stays in place.
                binding.circleWithText.startAnimation(fade);
                binding.circleWithText.postDelayed(() -> {
                    // Once the screen is paused the phases are dropped, and the cycle ends here.
                    if (next == mBreathIn || next == mBreathOut) {
                        // Stops a fade longer than the hold before the next phase restores the
                        // label.
                        fade.cancel();
                        play(next);
                    }
                }, holdSeconds * 1000L);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
}
