package com.teldatia.stool;

import android.content.Context;

import com.teldatia.R;
import com.teldatia.util.ContextUtil;

/**
 * The stool types a log can record, and the word the user chose for them (StoolTrackingSetup).
 */
public class StoolTrackingHelper {

    static final String TERMINOLOGY_KEY = "stool_tracking_terminology";
    static final String[] TERMINOLOGIES = {"Stool", "Poop", "Bowel movement", "BM"};

    /**
     * The seven types of the Bristol scale. Logs store the ordinal, so the order must not change.
     */
    public enum StoolType {
        TYPE_1(R.string.stool_type_1, R.string.stool_indication_constipation),
        TYPE_2(R.string.stool_type_2, R.string.stool_indication_constipation),
        TYPE_3(R.string.stool_type_3, R.string.stool_indication_normal),
        TYPE_4(R.string.stool_type_4, R.string.stool_indication_normal),
        TYPE_5(R.string.stool_type_5, R.string.stool_indication_normal),
        TYPE_6(R.string.stool_type_6, R.string.stool_indication_diarrhea),
        TYPE_7(R.string.stool_type_7, R.string.stool_indication_diarrhea);

        private final int mDescriptionId;
        private final int mIndicationId;

        StoolType(int descriptionId, int indicationId) {
            mDescriptionId = descriptionId;
            mIndicationId = indicationId;
        }

        public int getDescriptionId() {
            return mDescriptionId;
        }

        public int getIndicationId() {
            return mIndicationId;
        }

        /** Every type shares the stool picture; the description tells them apart. */
        public int getDrawableId() {
            return R.drawable.log_stool;
        }
    }

    private final Context mContext;

    public StoolTrackingHelper(Context context) {
        mContext = context;
    }

    public String getPreferredStoolTerminology() {
        return ContextUtil.getApp(mContext).conf().getString(TERMINOLOGY_KEY, TERMINOLOGIES[0]);
    }
}
