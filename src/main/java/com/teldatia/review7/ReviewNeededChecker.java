package com.teldatia.review7;

import android.app.Activity;
import android.content.Intent;

import com.teldatia.Application;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.HashMap;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Asks the server whether a weekly review is due and, if so, opens the review wizard for it.
 * Checks are throttled by Application.shouldCheckShowReview7.
 */
public class ReviewNeededChecker {
    /** Reply of review7/review_needed. */
    public static class ReviewNeededResponse {
        @JsonProperty("review_needed")
        public boolean reviewNeeded;
        @JsonProperty("review_number")
        public int reviewNumber;
    }

    private final Application mApp;
    private final Activity mActivity;

    public ReviewNeededChecker(Application app, Activity activity) {
        mApp = app;
        mActivity = activity;
    }

    public void fetchShouldShowReview() {
        if (!mApp.shouldCheckShowReview7()) {
            return;
        }
        new SAHTTPRequest<>("review7/review_needed", null, new SAHTTPDelegate<ReviewNeededResponse>() {
            @Override
            public void requestSuccess(ReviewNeededResponse response, int statusCode) {
                if (!response.reviewNeeded) {
                    return;
                }
                Intent intent = new Intent(mActivity, Review7WizardActivity.class);
                intent.putExtra(Review7WizardActivity.REVIEW_NUMBER_EXTRA, response.reviewNumber);
                mActivity.startActivity(intent);
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> info) {
                // The review is asked for again on the next start.
            }
        }, 0, ReviewNeededResponse.class, mApp);
    }
}
