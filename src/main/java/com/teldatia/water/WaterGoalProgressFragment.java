/*
 * Shows how much water has been logged toward the daily goal, as a filled bar and as text, and
 * offers buttons to adjust the goal or close. The host passes both amounts as arguments, and
 * onCreate reads them in the current unit of WaterTrackingHelper. onViewCreated and onResume then
 * draw the bar and text from those fields. onResume also converts the stored amounts if the unit
 * changed while the screen was away, for example after showGoal opened the settings screen.
 */
package com.teldatia.water;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.teldatia.R;
import com.teldatia.databinding.FragmentWaterGoalProgressBinding;

public class WaterGoalProgressFragment extends Fragment {
    public static final String GOAL_PROGRESS_ARG = "goal_progress";
    public static final String OTHER_PROGRESS_ARG = "other_progress";
    /**
     * Amount counted toward the goal, in the unit held in mUnit; drives both the bar and the main
     * text.
     */
    private float mGoalProgress;
    private float mOtherProgress;
    private WaterTrackingHelper mTrackingHelper;
    /**
     * Unit that mGoalProgress and mOtherProgress are expressed in, so that onResume can tell when
     * the helper's unit has changed.
     */
    private WaterTrackingHelper.WaterLogUnit mUnit;
    private WaterEventListener mEventListener;

    private FragmentWaterGoalProgressBinding binding;

    /**
     * ScaleDrawable levels run from 0 to 10000, so the fill fraction is scaled by 10000; a
     * fraction of 0.4 becomes level 4000, a 40% bar.
     */
    private void updateFillLevel() {
        Drawable scaler = (ScaleDrawable) getResources().getDrawable(R.drawable.scale_blue_rectangle);
        scaler.setLevel((int)(mTrackingHelper.getFillPercentage(mGoalProgress) * 10000));
        binding.progressImage.setBackground(scaler);
    }

    private void updateText() {
        // Liters keep their decimals through float format arguments, while every other unit
        // truncates the amounts and the goal to whole numbers; 250.7 mL shows as 250.
        if (mTrackingHelper.getUnit() == WaterTrackingHelper.WaterLogUnit.L) {
            float goal = mTrackingHelper.goalInUnit();
            binding.progressText.setText(getString(R.string.amount_goal_liter, mGoalProgress, goal));
            binding.otherFluids.setText(getString(R.string.other_fluids_amount_liter, mOtherProgress));
        } else {
            int goal = (int)mTrackingHelper.goalInUnit();
            String unitText = mTrackingHelper.getUnitText();
            binding.progressText.setText(getString(R.string.amount_goal, (int)mGoalProgress, unitText, goal, unitText));
            binding.otherFluids.setText(getString(R.string.other_fluids_amount, (int)mOtherProgress, unitText));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is only set when the host implements WaterEventListener; otherwise
        // mEventListener stays null, and the adjust-goal button relies on it.
        if (context instanceof WaterEventListener) {
            mEventListener = (WaterEventListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing or absent argument falls back to zero, so the bar starts empty rather than
        // failing.
        if (getArguments() != null && getArguments().containsKey(GOAL_PROGRESS_ARG)) {
            mGoalProgress = getArguments().getFloat(GOAL_PROGRESS_ARG);
        } else {
            mGoalProgress = 0;
        }

        if (getArguments() != null && getArguments().containsKey(OTHER_PROGRESS_ARG)) {
            mOtherProgress = getArguments().getFloat(OTHER_PROGRESS_ARG);
        } else {
            mOtherProgress = 0;
        }

        mTrackingHelper = new WaterTrackingHelper(getContext());
        mUnit = mTrackingHelper.getUnit();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentWaterGoalProgressBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The amounts are converted through milliliters using the old unit before mUnit is
        // updated; updating mUnit first would convert with the wrong source unit.
        if (mUnit != mTrackingHelper.getUnit()) {
            float goalProg = mTrackingHelper.convertToUnit(mTrackingHelper.convertToML(mGoalProgress, mUnit));
            float otherProg = mTrackingHelper.convertToUnit(mTrackingHelper.convertToML(mOtherProgress, mUnit));

            mGoalProgress = goalProg;
            mOtherProgress = otherProg;
            mUnit = mTrackingHelper.getUnit();
        }

        updateFillLevel();
        updateText();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view is drawn here as soon as it exists, and again in onResume, which runs after
        // this and may redraw with converted amounts.
        updateFillLevel();
        updateText();

        binding.adjustGoalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEventListener.showGoal();
            }
        });

        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    // Uses the activity's back handling, so the host's own onBackPressed override
                    // and its transition apply.
                    getActivity().onBackPressed();
                }
            }
        });
    }
}
