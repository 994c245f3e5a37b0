package com.teldatia.sleep;

import com.teldatia.R;

/**
 * What a sleep log asks about the day before the night. Each activity is stored on the log as a
 * boolean under its id.
 */
public class SleepTrackingHelper {

    public enum Activity {
        CONSUMED_ALCOHOL("consumed_alcohol", R.string.did_you_drink_alcohol),
        EXERCISED("exercised", R.string.did_you_exercise);

        private final String mId;
        private final int mDescriptionId;

        Activity(String id, int descriptionId) {
            mId = id;
            mDescriptionId = descriptionId;
        }

        public String getId() {
            return mId;
        }

        public int getDescriptionId() {
            return mDescriptionId;
        }
    }
}
