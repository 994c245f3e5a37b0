/*
 * Decides when to ask for an app rating and shows the dialog that asks, with all state kept in the
 * "apprater" SharedPreferences file. appLaunched counts launches and records the first launch
 * time, showSmileyRatingCard reads those two values to decide whether a prompt is due, and
 * askIfTheyWillRate opens the dialog. Storing dontshowagain through dontShowAgain ends both the
 * counting and the prompting.
 */
package com.teldatia;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatia.util.universal.UniversalString;

public class AppRater {
	/**
	 * A prompt needs both at least 4 launches and 2 days since the first recorded launch.
	 */
	private final static int DAYS_UNTIL_PROMPT = 2;
	private final static int LAUNCHES_UNTIL_PROMPT = 4;
	
	public static void appLaunched(Context mContext) {
		SharedPreferences prefs = mContext.getSharedPreferences("apprater", 0);
		// Once the user has opted out, launches are no longer counted, so the stored values stop
		// changing.
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}
		
		SharedPreferences.Editor editor = prefs.edit();
		
		// Increment launch counter
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);

		// Get date of first launch
		Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		// Zero marks a missing value, so the first launch time is written once and never
		// overwritten.
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}
		
		// apply saves both values together without blocking the caller.
		editor.apply();
	}
	
	public static void askIfTheyWillRate(final Activity mContext) {
		final Dialog dialog = new Dialog(mContext);
    dialog.setTitle(String.format(mContext.getString(R.string.rate_product_name),
      UniversalString.getString(mContext, R.string.short_app_name)));

    // The layout's minimum width is 65 percent of the visible window width, e.g. 1080 px gives 702
    // px; padding is 12 dp converted for the device.
    Rect rectangle = new Rect();
    Window window = mContext.getWindow();
    window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
    int screenWidth = rectangle.width();
    LinearLayout ll = new LinearLayout(mContext);
    ll.setMinimumWidth((int)(screenWidth * 0.65f));
    ll.setOrientation(LinearLayout.VERTICAL);
    ll.setPadding(dpToPx(12, mContext), dpToPx(12, mContext), dpToPx(12, mContext), dpToPx(12, mContext));

    TextView textview = new TextView(mContext);
    textview.setText(R.string.glad_to_hear_that);
    textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    textview.setTextColor(mContext.getResources().getColor(R.color.high_contrast_text_color));
    textview.setWidth(240);
    textview.setPadding(dpToPx(2, mContext), 0, dpToPx(2, mContext), dpToPx(12, mContext));
    ll.addView(textview);

    textview = new TextView(mContext);
    textview.setText(mContext.getString(R.string.would_you_mind_rating_us,
      UniversalString.getString(mContext, R.string.short_app_name)));
    textview.setTextColor(mContext.getResources().getColor(R.color.high_contrast_text_color));
    textview.setWidth(240);
    textview.setPadding(dpToPx(2, mContext), 0, dpToPx(2, mContext), dpToPx(12, mContext));
    ll.addView(textview);

    Button rateButton = new Button(mContext);
		rateButton.setTextColor(mContext.getResources().getColor(R.color.white_text_color));
    rateButton.setText(R.string.sure);
    rateButton.setOnClickListener(new View.OnClickListener() {
      @Override
        public void onClick(View v) {
          // Tries the store app first; if no activity handles the market link, it opens the web
          // listing, and viewInBrowser does nothing when no browser resolves. Either way the
          // dialog then closes.
          try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
              Uri.parse("market://details?id=" + "com.moodlinks")));
          } catch (ActivityNotFoundException e) {
            viewInBrowser(mContext, "https://play.google.com/store/apps/details?id="
              + "com.moodlinks");
          }
          dialog.dismiss();
        }
      });
			ll.addView(rateButton);
    Button noButton = new Button(mContext);
    noButton.setText(R.string.no_thanks);
		noButton.setTextColor(mContext.getResources().getColor(R.color.white_text_color));
    noButton.setOnClickListener(new View.OnClickListener() {
			@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			ll.addView(noButton);
		dialog.setContentView(ll);        
		dialog.show();
	}

  public static void dontShowAgain(Context c) {
    SharedPreferences prefs = c.getSharedPreferences("apprater", 0);

    prefs.edit().putBoolean("dontshowagain", true).apply();
  }

  private static int dpToPx(int dp, Context c) {
    // Scales by display density, e.g. 12 dp at density 2.0 gives 24 px.
    return Math.round(dp * c.getResources().getDisplayMetrics().density);
  }

  //
  // Rate with smiley
  //
  // grab user preferences as well as number of launches and period of usage
  public static boolean showSmileyRatingCard(Context context) {
    SharedPreferences sp = context.getSharedPreferences("apprater", 0);
    if (sp.getBoolean("dontshowagain", false)) {return false;}
    long launchCount = sp.getLong("launch_count", 0);
    Long dateFirstLaunch = sp.getLong("date_firstlaunch", 0);

    if (launchCount >= LAUNCHES_UNTIL_PROMPT) {
      // Zero means no first launch was ever recorded, so no prompt; otherwise, e.g. with 4
      // launches and the first at time T, it returns true from T + 172,800,000 ms, which is 2
      // days.
      if (dateFirstLaunch != 0 &&
          System.currentTimeMillis() >= dateFirstLaunch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
        return true;
      }
    }
    return false;
  }

  private static void viewInBrowser(Context c, String address) {
    final Intent launch_browser = new Intent(Intent.ACTION_VIEW, Uri.parse(address));

    // Checking resolveActivity first avoids the ActivityNotFoundException that startActivity
    // throws when no activity can handle the intent.
    if (launch_browser.resolveActivity(c.getPackageManager()) != null) {c.startActivity(launch_browser);}
  }

}
