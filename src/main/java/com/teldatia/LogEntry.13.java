package com.teldatia;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatia.databinding.LogEntryBinding;
import com.teldatia.db.Meal;
import com.teldatia.jsonmapped.CopingTacticGoalDataAndMealPlanResponse;
import com.teldatia.jsonmapped.PatientMealPlanResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.SimpleResponse;
import com.teldatia.jsonmapped.review7.Review7Model;
import com.teldatia.logentry.HasLogEntryEventBus;
import com.teldatia.logs.LogExchangesListView;
import com.teldatia.photosofmeals.MealPhotoData;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.unitedhealthcare.survey.UnitedHealthcareSurveyInfoActivity;
import com.teldatia.util.DarkWebViewHelper;
import com.teldatia.util.DateHelper;
import com.teldatia.util.ImeEditText;
import com.teldatia.util.LiveDataUtils;
import com.teldatia.util.analytics.RRAnalytics;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

public class LogEntry extends RRNoDrawActivity implements
    SAHTTPDelegate<CopingTacticGoalDataAndMealPlanResponse>,
    SyncWithServer.SyncDelegateActivity,
    HasLogEntryEventBus {
  protected RadioGroup aboutPatientFreqPhysVisitsOpts;
  protected View aboutPatientFreqPhysVisitsSection;
  protected View aboutPatientWantToLearnAboutTreatmentOptionsSection;
  protected RadioGroup aboutPatientWantToLearnAboutTreatmentOptionsYesNo;
  protected TextView adequatePortionsText;
  protected Integer arfidMealDuration;
  protected TextView arfidMealDurationText;
  protected Integer avgChewTime;
  protected TextView avgChewTimeText;
  protected View exchangeTargetsSection;
  protected LogExchangesListView exchangesList;
  protected ImeEditText foodAndDrink;
  protected TextView fuelGroupsText;
  protected RadioGroup mealSkipNoYes;
  protected View mealSkipSection;
  protected ImageView nourishlyMealPlanImageView;
  protected TextView nourishlyMealPlanName;
  protected RadioGroup whichMealOpts;

  private boolean isSubmitting = false;
  private boolean t1d = false;

  // The meal being edited; null when a new meal is logged.
  private Meal editMeal;

  // Background resource last set on each section view, to skip redundant
  // updates.
  private HashMap<View, Integer> mExistingSectionBackgroundResources =
      new HashMap<>();

  @SuppressLint("SetJavaScriptEnabled")
  private LogEntryBinding binding;

  /** True once a failed submit has been retried. */
  private boolean mSaveRetried = false;

  private Review7Model review7Model = null;

  /**
   * The Nourishly meal plan used to look up the planned meal.
   */
  protected PatientMealPlanResponse.Payload mNourishlyMealPlan;

  /**
   * When true, section backgrounds are not updated.
   */
  protected boolean mIsBulkSectionLayout = true;

  /**
   * JSON of the planned Nourishly meal currently shown; null when none is
   * shown.
   */
  private String mLastPlanDataJson;

  public class GoalsWebViewInterface {
    Context mContext;
    GoalsWebViewInterface(Context c) {
      mContext = c;
    }
    @JavascriptInterface
    public void playVideo(String arg) {
      // The argument must be exactly "id|endpoint"; "abc|xyz" gives videoId abc and videoEndpoint
      // xyz. Any other count of parts, including "abc|" whose trailing empty part split drops, is
      // ignored.
      String []parts = arg.split("\\|");
      if (parts.length != 2) {
        return;
      }
      Intent intent = new Intent(LogEntry.this, PlayVideo.class);
      intent.putExtra("videoId", parts[0]);
      intent.putExtra("videoEndpoint", parts[1]);
      LogEntry.this.startActivity(intent);
    }
  }

  static class VisibleSection {
    View v;
    Boolean borderTop;
    Boolean borderBottom;
    String tag = "?";
  }

  /**
   * The edit path ends here after failedEditMeal, so the dialog, the local save and the
   * affirmation screen below apply only to a new meal.
   */
  private void submitFailed() {
    if (editMeal != null) {
      if (!app.isNetworkAvailable()) {
        RRAnalytics.event(this.screenName(), "FailedNoNetwork", "EditLog",
            "Shoh6bie");
      } else {
        RRAnalytics.event(this.screenName(), "Failed", "EditLog",
            "Roh7dana");
      }
      failedEditMeal();
      return;
    } else {
      binding.postLogDoneButton.setVisibility(View.VISIBLE);
      binding.throbber.throbber.setVisibility(View.GONE);

      // The new meal is kept on the device before the user is told the submit failed.
      saveMealLocally();

      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setCancelable(true);

      if (!app.isNetworkAvailable()) {
        RRAnalytics.event(this.screenName(), "FailedNoNetwork", "SubmitLog",
            "iTi6ahsh");
        builder.setMessage(R.string.log_meal_not_online_alert);
      } else {
        RRAnalytics.event(this.screenName(), "Failed", "SubmitLog",
            "eu7Fio8o");
        builder.setMessage(R.string.trouble_submitting_meal_log_msg);
      }
      builder.setTitle(R.string.submit_meal_failed_alert_title);
      builder.setPositiveButton(R.string.ok, null);
      Dialog dialog = builder.create();
      // The dialog is built either way but shown only while a fragment transaction is allowed;
      // otherwise the failure is silent apart from the affirmation view.
      if (!isBadStateForFragmentTransaction()) {
        dialog.show();
      }
    }

    // Quote and image are picked independently, so any quote can pair with any image.
    Random random = new Random();
    binding.autotext.setVisibility(View.GONE);

    binding.scrollView.setVisibility(View.GONE);
    binding.goalsWebView.setVisibility(View.GONE);
    binding.staticAffirmationView.setVisibility(View.VISIBLE);

    binding.staticAffirmationText.setText(quotes[
        random.nextInt(quotes.length)]);

    binding.staticAffirmationImage.
        setImageResource(affirmationImageIds[
            random.nextInt(affirmationImageIds.length)]);
  }

  private void submitMealLog() {
    binding.throbber.throbber.setVisibility(View.VISIBLE);
    new SAHTTPRequest<>("submit_meal_log", getRequestData(),
        new SAHTTPDelegate<SimpleResponse>() {
          @Override
          public void requestFailed(SAHTTPDelegate.FailureType type,
              String message, int statusCode,
              HashMap<String, Object> extra) {
            binding.throbber.throbber.setVisibility(View.GONE);
            // Once a retry has been made, any later failure skips the prompt and goes straight to
            // submitFailed, so the user is offered at most one retry.
            if (mSaveRetried) {
              isSubmitting = false;
              LogEntry.this.submitFailed();
              return;
            }
            // Without a retry so far, let the user retry or cancel.
            genericNetworkFailureWithRetryCancelHandler(type,
                new FailureRetryOrCancelHandler() {
                  @Override
                  public void cancelled() {
                    isSubmitting = false;
                    LogEntry.this.submitFailed();
                  }

                  @Override
                  public void oked() {
                    isSubmitting = false;
                  }

                  @Override
                  public void retry() {
                    // The flag is set before resubmitting, so a failure of this retry takes the
                    // branch above; isSubmitting stays true throughout.
                    mSaveRetried = true;
                    LogEntry.this.submitMealLog();
                  }
                });
          }

          @Override
          public void requestSuccess(SimpleResponse response,
              int statusCode) {
            binding.throbber.throbber.setVisibility(View.GONE);
            isSubmitting = false;
            LogEntry.this.submitSuccess(response);
          }
        }, 0, SimpleResponse.class, app);
  }

  @SuppressLint("SetJavaScriptEnabled")
  private void submitSuccess(SimpleResponse simpleResponse) {
    // Editing an existing meal ends here; the goals page, the log count and the follow-up popups
    // are only for new logs.
    if (editMeal != null) {
      finalizeEditMeal();
      return;
    }

    if (FlavorHelper.isTeldaTia()) {
      if (simpleResponse.getBoolean("ask_for_united_healthcare_survey")) {
        Intent intent = new Intent(this,
            UnitedHealthcareSurveyInfoActivity.class);
        startActivity(intent);
        this.transitionPushVertical();
      }
    }

    binding.throbber.throbber.setVisibility(View.GONE);
    binding.scrollView.setVisibility(View.GONE);
    binding.staticAffirmationView.setVisibility(View.GONE);
    binding.goalsWebView.setVisibility(View.VISIBLE);

    invalidateOptionsMenu();

    binding.goalsWebView.getSettings().setCacheMode(
        WebSettings.LOAD_DEFAULT);
    binding.goalsWebView.getSettings().setJavaScriptEnabled(true);

    // The page reaches GoalsWebViewInterface under the name "Android", so its scripts call
    // Android.playVideo.
    binding.goalsWebView.addJavascriptInterface(
        new GoalsWebViewInterface(this),
        "Android");

    DarkWebViewHelper.darkenIfNeeded(this, binding.goalsWebView);
    String norewards = "";
    // Rewards are suppressed when the meal was reported skipped or when the entry is backfilled;
    // either case appends the same parameter.
    if (isSectionVisible(mealSkipSection) &&
        mealSkipNoYes.getCheckedRadioButtonId() ==
          R.id.mealSkipNoYes_Yes) {
      norewards = "&norewards=1";
    }
    // Backfilling.
    if (isBackFill()) {
      norewards = "&norewards=1";
    }
    String t1dParam = t1d ? "&t1d=1" : "";

    String blueTheme = "";
    // The blue theme is off only for Nourishly without the ISB or Fodmap variants; every other
    // flavor sends "1".
    if (FlavorHelper.isNourishly() &&
        !FlavorHelper.isNourishlyVariantISB() && !FlavorHelper.isNourishlyVariantFodmap()) {
      blueTheme = "0";
    } else {
      blueTheme = "1";
    }

    String redTheme = "";
    if (FlavorHelper.isNourishlyVariantDiabetes()) {
      redTheme = "1";
    } else {
      redTheme = "0";
    }
    String rr_url = app.serverBaseUrl()
        + "/post_log_goals/" + DateHelper.dateString() +
        "?account_v2_device_uuid=" + app.accountV2DeviceUuid() +
        "&account_v2_long_lived_secret=" + app.accountV2LongLivedSecret() +
        "&r=" + Application.createUuid() + "&v=" + app.version() +
        "&locale=" + Locale.getDefault().getLanguage() +
        "&blue_theme=" + blueTheme + "&red_theme=" + redTheme +
        "&platform=android" +
        "&rewards_version=2" +
        "&goals_and_coping_tactic=1" +
        norewards +
        t1dParam;

    String rp_url =
         String.format(
            "%s/rr_patient_post_log_v2/post_rp_feelings_log_webview?" +
                "account_v2_device_uuid=%s&account_v2_long_lived_secret=%s",
            app.serverBaseUrl(),
            app.accountV2DeviceUuid(), app.accountV2LongLivedSecret());

    boolean isBrimeVan = FlavorHelper.isBrimeVan();

    // Recovery Path loads its own feelings page, so the date, theme, rewards and t1d parameters
    // built above go unused in that flavor.
    String urlToLoad = isBrimeVan ? rp_url : rr_url;

    binding.goalsWebView.loadUrl(urlToLoad);

    app.increaseLogCount();

    // Recovery Record does not start a background sync here.
    if (!FlavorHelper.isTeldaTia()) {
      app.syncWithServerBackground();
    }

    // Only one popup is shown after a submit.
    boolean showFollowUpPopups = true;

    // Popups are tried in order: advert linking, then treatment options, then Review 7; whichever
    // shows first clears showFollowUpPopups so no later one appears.
    if (aboutPatientFreqPhysVisitsSection != null &&
        aboutPatientFreqPhysVisitsSection.getVisibility() == View.VISIBLE &&
        aboutPatientFreqPhysVisitsOpts != null &&
        (getCheckedTag(aboutPatientFreqPhysVisitsOpts).equals(
            "aboutPatientFreqPhysVisitsOpts_weekly") ||
         getCheckedTag(aboutPatientFreqPhysVisitsOpts).equals(
            "aboutPatientFreqPhysVisitsOpts_monthly") ||
         getCheckedTag(aboutPatientFreqPhysVisitsOpts).equals(
            "aboutPatientFreqPhysVisitsOpts_other"))
        && !app.conf().getBoolean("has_advertise_linking_been_popped_up", false)
        && !app.conf().getBoolean("has_clinician_link_or_invite", false)) {
      showAdvertLinking();
      showFollowUpPopups = false;
    } else {
      // Without the first trigger, a stored reminder date equal to today shows the popup again,
      // provided advert linking is off and no clinician link or invite exists.
      String dateOfNextPrompt =
          app.conf().getString("remind_advert_linking", null);
      if (dateOfNextPrompt != null) {
        boolean isAdvertLinkingAvailable =
            app.conf().getBoolean("advert_linking", false);
        boolean hasClinicianInviteOrLink =
            app.conf().getBoolean("has_clinician_link_or_invite", false);

        if (!isAdvertLinkingAvailable
            && !hasClinicianInviteOrLink
            && dateOfNextPrompt.equals(DateHelper.dateString())) {
          showAdvertLinking();
          showFollowUpPopups = false;
        }
      }
    }

    if (showFollowUpPopups
        && (aboutPatientWantToLearnAboutTreatmentOptionsSection != null
        && aboutPatientWantToLearnAboutTreatmentOptionsYesNo != null)
        && aboutPatientWantToLearnAboutTreatmentOptionsSection.getVisibility()
            == View.VISIBLE
        && aboutPatientWantToLearnAboutTreatmentOptionsYesNo
            .getCheckedRadioButtonId() != -1) {
      // Any answer, yes or no, is recorded as answered; only yes opens the referral options.
      app.conf().edit()
        .putBoolean("patient_answered_want_to_learn_about_treatment_options",
            true)
        .apply();

      if (aboutPatientWantToLearnAboutTreatmentOptionsYesNo
            .getCheckedRadioButtonId() ==
          R.id.aboutPatientWantToLearnAboutTreatmentOptionsYesNo_Yes) {
          showGermanRefferalOptions();
          showFollowUpPopups = false;
      }
    }

    // Review 7 needs a save id and screens before it can be shown.
    if (showFollowUpPopups &&
        review7Model != null && review7Model.saveId != null &&
        review7Model.screens != null) {
      showReview7();
    }

    binding.postLogDoneButton.setVisibility(View.VISIBLE);
  }

  private void syncAndUpdateMealPhotoAndExchangeSections() {
    app.syncWithServer((success, code) ->
        onSyncForMealPhotoAndExchangeSections(success, code));
  }

  private void updateAnnotationSuggestions() {
    boolean focused = (foodAndDrink != null && foodAndDrink.hasFocus());

    if (focused) {
      showMealPhotoAnnotations();
    }
  }

  private void updateArfidAvgChewTimeText() {
    // A null or negative chew time is shown as not set.
    if (avgChewTime == null || avgChewTime < 0) {
      avgChewTimeText.setText(R.string.not_set);
      return;
    }
    avgChewTimeText.setText(Meal.prettyFormatChewTime(this, avgChewTime));
  }

  private void updateArfidMealDurationText() {
    arfidMealDurationText.setText(
        Meal.prettyMealDuration(this, arfidMealDuration));
  }

  private void updateExchangeMealHeader() {
    // Layouts without the exchange targets section leave the header alone.
    if (exchangeTargetsSection == null) {
      return;
    }

    int remainingCountVisibility = exchangesList.showMealTargets()
        ? View.VISIBLE : View.GONE;
    TextView remainingValue =
        exchangeTargetsSection.findViewById(R.id.remaining_meal_value);
    remainingValue.setVisibility(remainingCountVisibility);
  }

  private void updateFuelAndPortionSections() {
    if (fuelGroupsText != null) {
      fuelGroupsText.setText(
          isSnack() ?
          R.string.does_my_snack_provide_fuel_groups :
          R.string.does_my_meal_provide_fuel_groups);
    }

    if (adequatePortionsText != null) {
      adequatePortionsText.setText(
          getString(R.string.does_this_x_provide_adequate_portions,
              getString(isSnack() ? R.string.snack_lc : R.string.meal_lc)));
    }
  }

  private void updateNourishlyMealIndex() {
    // Cleared first so every early return leaves no planned meal recorded.
    mLastPlanDataJson = null;
    // These two returns leave the plan section's visibility as it was.
    if (whichMealOpts == null) {
      return;
    }
    if (mNourishlyMealPlan == null) {
      return;
    }
    int mealIndex =
        mealViewIdToIndex(whichMealOpts.getCheckedRadioButtonId());
    Date date;
    // The plan is looked up for the edited meal's date, the backfill date, or now, in that order.
    if (editMeal != null) {
      date = editMeal.date();
    } else if (this.isBackFill()) {
      date = getEntryDate();
    } else {
      date = new Date();
    }
    // Only meal indexes 0 to 5 map to a planned meal; anything else, including -1 for no
    // selection, hides the section.
    if (mealIndex < 0 || mealIndex >= 6) {
      setVisibleNourishlyMealPlanSection(false);
      return;
    }
    PatientMealPlanResponse.PlannedMeal meal =
        mNourishlyMealPlan.mealOnDateAtTypeIdx(date, mealIndex);
    if (meal == null) {
      setVisibleNourishlyMealPlanSection(false);
      return;
    }
    setVisibleNourishlyMealPlanSection(true);
    SAMapper<PatientMealPlanResponse.PlannedMeal> mapper =
        new SAMapper<PatientMealPlanResponse.PlannedMeal>();
    mLastPlanDataJson = mapper.toJSON(meal);
    ImageLoader.getInstance().displayImage(
        meal.thumbnailUrl, nourishlyMealPlanImageView);
    nourishlyMealPlanName.setText(meal.name);
  }

  /**
   * Sets the card background of each visible section in this layout from
   * whether it and the section after it have a border top.
   */
  private void updateSectionBackgrounds(LinearLayout linearLayout) {
    // Nothing is recalculated while bulk layout is on.
    if (mIsBulkSectionLayout) {
      return;
    }
    int drawableId;
    ArrayList<VisibleSection> visibleSections =
        new ArrayList<VisibleSection>();
    int count = linearLayout.getChildCount();
    for (int i = 0; i < count; ++i) {
      View v = linearLayout.getChildAt(i);
      // Stubs and hidden children are left out, so borders follow only what the user sees.
      if (v instanceof ViewStub) {
        continue;
      }
      if (v.getVisibility() != View.VISIBLE) {
        continue;
      }
      VisibleSection section = new VisibleSection();
      section.v = v;
      // A section with a top margin has a border on top.
      section.borderTop =
          ((LinearLayout.LayoutParams) v.getLayoutParams()).topMargin > 0;
      if (v.getTag() != null && v.getTag() instanceof String) {
        section.tag = (String) v.getTag();
      }
      visibleSections.add(section);
    }

    // The last visible section is never given a background here, since it has no next section to
    // decide its bottom border. Example: A with a top margin, then B without, then C with: A gets
    // log_card_bg_top, B gets log_card_bg_bottom, and C is left as it was.
    for (int i = 0; i < visibleSections.size() - 1; ++i) {
      VisibleSection section = visibleSections.get(i);

      // A skipped section keeps its background, but its borderTop still decides the bottom border
      // of the section before it.
      if (section.tag.equals("skipBackground")) {
        continue;
      }

      section.borderBottom = visibleSections.get(i + 1).borderTop;
      section.v.setBackgroundColor(
          ContextCompat.getColor(this, R.color.primary_background_color));

      if (section.borderBottom && section.borderTop) {
        drawableId = R.drawable.log_card_bg;
      } else if (section.borderBottom) {
        drawableId = R.drawable.log_card_bg_bottom;
      } else if (section.borderTop) {
        drawableId = R.drawable.log_card_bg_top;
      } else {
        drawableId = R.drawable.log_card_bg_mid;
      }

      Integer existingDrawableId =
          mExistingSectionBackgroundResources.get(section.v);
      if (existingDrawableId != null &&
          existingDrawableId == drawableId) {
        // Intentionally do nothing - this has already been set.
      } else {
        section.v.setBackgroundResource(drawableId);
        mExistingSectionBackgroundResources.put(
            section.v, drawableId);
      }
    }

    // In the more-behaviors container the last visible section is always a full card; an empty
    // container is left alone.
    if (linearLayout == binding.moreBehaviorsContainer) {
      if (visibleSections.isEmpty()) {
        return;
      }
      VisibleSection section =
          visibleSections.get(visibleSections.size() - 1);
      section.v.setBackgroundResource(R.drawable.log_card_bg);
      mExistingSectionBackgroundResources.put(
          section.v, R.drawable.log_card_bg);
    }
  }

  private void uploadMealPhoto(MealPhotoData data, Uri uri) {
    // Only the first upload request state is handled; the response observer stays tied to this
    // activity's lifecycle.
    LiveDataUtils.observeOnce(
        this, getMealPhotoViewModel().uploadRequestState(),
        requestState -> onMealPhotoUploadRequestState(data, requestState));

    getMealPhotoViewModel().uploadImage(data).observe(this,
        uploadResponse -> onMealPhotoUploadResponse(uri, uploadResponse));
  }
}
