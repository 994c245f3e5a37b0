/*
 * Base activity that adds a smiley rating card and a local-storage recovery prompt to
 * RRNoDrawActivity screens. Subclasses pass their card binding to setupActivity(title,
 * ratingBinding). That call must come before onResume or onNewIntent, because both dereference
 * binding. hideShowRatingCard asks AppRater whether to show the card, then hides it again when
 * notifications are visible or checkInVisible returns true. A tap on any face posts the rating,
 * fades the card out, and then asks negative or neutral raters for feedback and positive raters
 * whether they will rate.
 */
package com.teldatia;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.accountv2.AccountV2FullResync;
import com.teldatia.databinding.SmileyRatingCardBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.analytics.RRAnalytics;
import com.teldatia.util.universal.UniversalString;

import org.codehaus.jackson.node.ObjectNode;

public class RRActivityWithRatingCard extends RRNoDrawActivity {
    /**
     * Assigned only in setupActivity(title, ratingBinding); every card method below reads it.
     */
    private SmileyRatingCardBinding binding;

    /**
     * Hide the Smiley Rating Card
     */
    private void hideSmileyRating() {
        // fade the card out by reducing its alpha from 1 (opaque) to 0 (transparent)
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        // The card waits 150 ms, then fades over 300 ms on an accelerating curve. It becomes GONE
        // only when the fade ends, so the layout does not collapse mid-fade.
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        alphaAnimation.setStartOffset(150);
        alphaAnimation.setDuration(300);
        alphaAnimation.setAnimationListener(new AlphaAnimation.AnimationListener() {
            @Override public void onAnimationRepeat(Animation animation) { }
            @Override public void onAnimationStart(Animation animation) { }
            @Override public void onAnimationEnd(Animation animation) {
                binding.smileyRatingCard.setVisibility(View.GONE);
            }
        });
        binding.smileyRatingCard.startAnimation(alphaAnimation);
    }

    /**
     * Subclass hook: returning true hides the card each time its visibility is refreshed. The base
     * class never hides it this way.
     */
    protected boolean checkInVisible() {
        return false;
    }

    private void hideSmileyRatingIfNotificationsVisible() {
        if ((mNotificationHandler != null &&
                mNotificationHandler.areNotificationsVisible()) ||
                        checkInVisible()) {
            binding.smileyRatingCard.setVisibility(View.GONE);
        }
    }

    /**
     * Ask the participant why they have returned a negative or neutral rating
     */
    private void rateCaptureNegativeOrNeutralFeedback() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog can be dismissed by back or an outside tap, and "no thanks" has no listener,
        // so both just close it.
        builder.setCancelable(true);
        builder.setTitle(R.string.got_it);
        builder.setMessage(R.string.would_you_like_to_tell_us_how_improve);
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(RRActivityWithRatingCard.this, Contact.class);
                // Neutral ratings also reach Contact with this flag set to true.
                i.putExtra("isNegativeFeedback", true);
                startActivity(i);
                transitionNone();
            }
        });
        builder.setNegativeButton(R.string.no_thanks, null);
        safeShowDialog(builder.create());
    }

    /**
     * Stop showing the Smiley Rating Card and post the selected rating to the server
     *
     * @param value emotion selected: ("positive", "neutral" or "negative")
     */
    private void saveSmileyRating(String value) {
        // Only a positive rating sets show_share_app; the other ratings leave it as it was.
        if (value.equals("positive")) {
            app.conf().edit().putBoolean("show_share_app", true).apply();
        }

        AppRater.dontShowAgain(this);

        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("rating", value);
        // The request is issued by construction alone, and its result goes to app.devNullDelegate
        // rather than to this activity.
        new SAHTTPRequest<>(
                "smiley_rating",
                params,
                app.devNullDelegate,
                0,
                EmptyResponse.class, app);
    }

    /**
     * If local storage has to be rebuilt, tell the user that it is corrupted and, when they are
     * signed in, start a full resync
     */
    protected void checkForceSigninAndResync() {
        if (app.forceSignInAndResync()) {
            // The flag is written before the dialog appears, so it is already stored whatever the
            // user does next.
            app.conf().edit().putBoolean("doing_signin_and_resync", true).apply();

            RRAnalytics.event("System", "Started", "SigninAndResync", "phe5Ophe");

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Not cancelable, so OK is the only way to close the dialog and reach the branch
            // below.
            builder.setCancelable(false);
            builder.setMessage(R.string.unfortunately_local_storage_corrupted);
            builder.setTitle(R.string.local_db_corrupted);
            builder.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    RRAnalytics.event("System", "UserAckedMessage", "SigninAndResync", "Oox8gai7");
                    // if user not logged in
                    if (app.accountV2Status() == 0) {
                        RRAnalytics.event("System", "NotSignedIn", "SigninAndResync", "Ia2asoh0");
                    } else {
                        // is logged in
                        RRAnalytics.event("System", "AlreadySignedIn", "SigninAndResync", "Zib1yo5u");
                        Intent intent = new Intent(RRActivityWithRatingCard.this, AccountV2FullResync.class);
                        intent.putExtra("hide_info_message", true);
                        startActivity(intent);
                    }
                }
            });
            safeShowDialog(builder.create());
        }
    }

    /**
     * Informs the activity whether notifications are visible
     *
     * @param visible Whether notifications are visible
     */
    @Override
    protected void informNotificationsVisible(boolean visible) {
        // If any notification bar is visible, hide the smiley rating card
        if (visible) {
            View view = binding.smileyRatingCard;

            // Only hides the card when notifications become visible; a later refresh in
            // hideShowRatingCard decides whether it shows again.
            if( view != null ) {
                view.setVisibility( View.GONE);
            }
        }
    }

    protected void hideShowRatingCard() {
        boolean show = AppRater.showSmileyRatingCard(this);
        // Order matters here: AppRater's choice is applied first, then the next call may force the
        // card to GONE.
        binding.smileyRatingCard.setVisibility(show ? View.VISIBLE : View.GONE);
        hideSmileyRatingIfNotificationsVisible();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The activity is reused without a new onCreate, so the card's visibility is refreshed
        // here.
        hideShowRatingCard();
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideShowRatingCard();
    }

    protected void setupActivity(String title, SmileyRatingCardBinding ratingBinding) {
        super.setupActivity(title);
        binding = ratingBinding;

        binding.whatDoYouThinkText.setText(getString(R.string.what_do_you_think_of_rr, UniversalString.getString(this, R.string.short_app_name)));

        binding.smileRatingNegativeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The rating is posted before the fade and the feedback dialog, so it is sent even
                // if the user ignores the dialog.
                saveSmileyRating("negative");
                hideSmileyRating();
                rateCaptureNegativeOrNeutralFeedback();
            }
        });

        binding.smileRatingNeutralButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                saveSmileyRating("neutral");
                hideSmileyRating();
                rateCaptureNegativeOrNeutralFeedback();
            }
        });

        binding.smileRatingPositiveButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                saveSmileyRating("positive");
                hideSmileyRating();
                AppRater.askIfTheyWillRate(RRActivityWithRatingCard.this);
            }
        });

        // Sets the card's visibility right after binding is assigned, so it is correct before the
        // first onResume.
        hideShowRatingCard();
    }
}
