/*
 * Reads the day's amount toward the goal and the other fluids from the log, converts them with the
 * helper, and shows them as a bar level and as text. Liters keep the helper's fractional value;
 * other units are cast to whole numbers.
 */
package com.teldatia.logs.viewholders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.teldatia.R;
import com.teldatia.databinding.WaterTrackingEntryBinding;
import com.teldatia.db.WaterLog;
import com.teldatia.water.WaterTrackingHelper;

/**
 * A day's water: progress toward the goal, as a filled bar and as text, and other fluids.
 */
public class LogWaterViewHolder extends ViewHolderWithClickListeners {
    private final WaterTrackingEntryBinding mBinding;

    public LogWaterViewHolder(View itemView) {
        super(itemView);
        mBinding = WaterTrackingEntryBinding.bind(itemView);
    }

    public void bind(Context context, WaterLog waterLog) {
        WaterTrackingHelper helper = new WaterTrackingHelper(context);
        int towardsGoal = waterLog.getDailyAmountTowardsGoal();
        int other = waterLog.getDailyOtherFluids();

        // mutate gives this row its own drawable state, so setting the level doesn't change other
        // users of the same drawable.
        Drawable waterDrawable = ContextCompat.getDrawable(context, R.drawable.scale_blue_rectangle).mutate();
        // Drawable levels run up to 10000, so the fill is scaled by it; for example, a fill of 0.5
        // gives level 5000.
        waterDrawable.setLevel((int) (helper.getFillPercentage(helper.convertToUnit(towardsGoal)) * 10000));
        mBinding.progressImage.setBackground(waterDrawable);

        if (helper.getUnit().equals(WaterTrackingHelper.WaterLogUnit.L)) {
            mBinding.progressGoal.setText(context.getString(R.string.amount_goal_liter,
                    helper.convertToUnit(towardsGoal), helper.goalInUnit()));
            mBinding.otherFluids.setText(context.getString(R.string.other_fluids_amount_liter,
                    helper.convertToUnit(other)));
        } else {
            // The cast truncates; for example, 250.7 shows as 250.
            mBinding.progressGoal.setText(context.getString(R.string.amount_goal,
                    (int) helper.convertToUnit(towardsGoal), helper.getUnitText(),
                    (int) helper.goalInUnit(), helper.getUnitText()));
            mBinding.otherFluids.setText(context.getString(R.string.other_fluids_amount,
                    (int) helper.convertToUnit(other), helper.getUnitText()));
        }
        // With no other fluids, both the title and the amount are hidden; a later bind with other
        // fluids shows them again.
        mBinding.otherTitle.setVisibility(other == 0 ? View.GONE : View.VISIBLE);
        mBinding.otherFluids.setVisibility(other == 0 ? View.GONE : View.VISIBLE);
    }
}
