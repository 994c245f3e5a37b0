package com.teldatia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.LogEntryBinding;
import com.teldatia.db.Meal;
import com.teldatia.germanreferrals.GermanReferralsTreatmentOptions;
import com.teldatia.jsonmapped.CopingTacticGoalDataAndMealPlanResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.review7.Review7Model;
import com.teldatia.logentry.HasLogEntryEventBus;
import com.teldatia.review7.Review7WizardActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.util.DateHelper;
import com.teldatia.util.ImeEditText;
import java.util.List;
import java.util.Locale;

public class LogEntry extends RRNoDrawActivity implements
                                               SAHTTPDelegate<CopingTacticGoalDataAndMealPlanResponse>,
                                               SyncWithServer.SyncDelegateActivity, HasLogEntryEventBus {
  protected Integer arfidMealDuration;
  protected Integer avgChewTime;
  @InjectExtra(optional = true, value = "BehaviorsOnly")
  protected Boolean behaviorsOnly;
  @SuppressLint("SetJavaScriptEnabled")
  private LogEntryBinding binding;
  private Meal editMeal;
  @InjectExtra("FeelingsOnly")
  protected Boolean feelingsOnly;
  protected ImeEditText foodAndDrink;
  private Review7Model review7Model = null;

  private void showReview7() {
    Intent intent = new Intent(this, Review7WizardActivity.class);
    intent.putExtra("review_number_extra", 0);
        intent.putExtra(
          "prefetchedModelJSON",
          new SAMapper().toJSON(review7Model)
        );
    startActivity(intent);
    transitionPushVertical();
  }

  /**
   * Does this user need to be asked the extra Review 7 screening questions?
   * The answers are stored in the configuration.
   *
   * @return True if the answers need collecting. False if they are already answered, or
   *         aren't needed
   */
  private boolean showReview7ScreenQuestions(){
    if (app.conf().getString("review7_question_over_16_tag", null) != null
        && app.conf().getString("review7_question_seeing_medical_pro_tag", null) != null) return false;
    // We are only interested in US users
    if (!"US".equals(Locale.getDefault().getCountry())) return false;
    // We are only interested if they are not linked
    if (app.conf().getBoolean("is_linked2", true)) return false;
    // Only after at least four forms have been lodged
    if (app.conf().getInt("lodged_form_count", 0) < 4) return false;

    // And only on the full log entry
    return !behaviorsOnly && ! feelingsOnly;
  }

  private void showAdvertLinking() {
    // The flag is saved before the screen opens, so it counts as shown even if the user leaves at
    // once.
    SharedPreferences.Editor ed = app.conf().edit();
    ed.putBoolean("has_advertise_linking_been_popped_up", true);
    ed.apply();
    // Uses the same request code as the referral options screen.
    startActivityForResult(new Intent(this, AdvertiseLinking.class), 3333);
    transitionPushVertical();
  }

  /**
   * Show the screen for selecting a treatment option.
   */
  private void showGermanRefferalOptions() {
    startActivityForResult(new Intent(this, GermanReferralsTreatmentOptions.class), 3333);
    transitionPushVertical();
  }

  private boolean showHideSection(String sectionName) {
    // A section with no stored value is treated as off.
    return app.conf().getBoolean(sectionName, false);
  }

  /**
   * Show the suggestion bar with possible annotations for the food and drink field,
   * or hide it when there are none.
   */
  private void showMealPhotoAnnotations() {
    List<String> suggestions = getAnnotationSuggestions();

    if (suggestions.isEmpty()) {
      binding.suggestionBar.setVisibility(View.GONE);
      return;
    }
    binding.suggestionBar.setVisibility(View.VISIBLE);
    binding.suggestionBar.setSuggestionsFor(suggestions, foodAndDrink);
  }

  private void subChewTime() {
    if (avgChewTime == null) {
      avgChewTime = 5;
    }
    // Steps down by 10 above 60 and by 5 otherwise, never below 0; an unset time counts as 5, so
    // the first tap gives 0. E.g. 65 becomes 55, 60 becomes 55, 3 becomes 0.
    int diff = avgChewTime > 60 ? 10 : 5;
    avgChewTime -= diff;
    if (avgChewTime < 0) {
      avgChewTime = 0;
    }

    updateArfidAvgChewTimeText();
  }

  private void subMealDuration() {
    if (arfidMealDuration == null) {
      arfidMealDuration = 1;
    }
    // Steps down by 5 above 5 and by 1 otherwise, never below 0; an unset duration counts as 1, so
    // the first tap gives 0. E.g. 7 becomes 2, 5 becomes 4.
    int diff = arfidMealDuration > 5 ? 5 : 1;
    arfidMealDuration -= diff;
    if (arfidMealDuration < 0) {
      arfidMealDuration = 0;
    }

    updateArfidMealDurationText();
  }

  private boolean sleepAnsweredToday () {
    // When editing a meal that already holds hours slept, report false even if today's answer is
    // stored.
    if (editMeal != null && editMeal.answeredHoursSlept()) return false;
    String answeredDate = app.conf().getString("sleep_answered_date", null);
    // The stored date must equal today's date string exactly; any other day, or no stored date,
    // gives false.
    return answeredDate != null && DateHelper.dateString().equals(answeredDate);
  }

}
