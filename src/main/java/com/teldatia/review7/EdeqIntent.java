package com.teldatia.review7;

import android.content.Context;
import android.content.Intent;

import com.teldatia.EDEQ;
import com.teldatia.jsonmapped.review7.EdeqScreen;

/** Opens the EDE-Q questionnaire as a step of the weekly review numbered reviewNumber. */
public class EdeqIntent extends Intent {
    public EdeqIntent(Context context, EdeqScreen screen, int reviewNumber) {
        super(context, EDEQ.class);
        putExtra("review7_review_number", reviewNumber);
    }
}
