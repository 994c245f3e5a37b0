package com.teldatia.water;

import android.content.Context;

import androidx.appcompat.widget.AppCompatButton;

import com.teldatia.R;
import com.teldatia.db.WaterLog;

/**
 * Logs a recent beverage and amount again with one tap. The amount is shown in the current unit.
 */
public class LogAgainButton extends AppCompatButton {

    public interface OnClickListener {
        void onClick(WaterLog log);
    }

    private WaterLog mLog;

    public LogAgainButton(Context context) {
        super(context);
    }

    public LogAgainButton setWaterLog(WaterLog log) {
        mLog = log;
        refreshAmount();
        return this;
    }

    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(v -> listener.onClick(mLog));
    }

    /** Rewrites the text, for example after the unit was changed. */
    public void refreshAmount() {
        WaterTrackingHelper helper = new WaterTrackingHelper(getContext());
        float amount = helper.convertToUnit(mLog.amount());
        if (helper.getUnit() == WaterTrackingHelper.WaterLogUnit.L) {
            setText(getContext().getString(R.string.fluid_description_liter, mLog.beverage(), amount));
        } else {
            setText(getContext().getString(R.string.fluid_description, mLog.beverage(), (int) amount, helper.getUnitText()));
        }
    }
}
