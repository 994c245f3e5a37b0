/*
 * Supplies the triggered log's questions through the LogQuestionConfig contract: the ordered keys,
 * the subset enabled by default, a display label for each key, and fixed names for the cached
 * config key and the fetch and save endpoints. Both key collections are built once into static
 * fields that every instance shares. The FlavorHelper checks therefore run only on the first call
 * to each builder. Later calls return the same collection objects.
 */
package com.teldatia.triggered;

import android.content.Context;

import com.teldatia.FlavorHelper;
import com.teldatia.R;
import com.teldatia.logentry.questionconfig.LogQuestionConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class TriggeredLogQuestionConfig implements LogQuestionConfig {
  /**
   * getKeys, getDefaultEnabledQuestions and getKeyLabel all build from or switch on these exact
   * strings, so changing a value changes both the keys returned and the keys that get a label.
   */
  public static final String WHO_WITH = "who_with";
  public static final String WHO_WITH_MULTI = "who_with_multi";
  public static final String LOCATION = "location";
  public static final String ACTIVITY = "activity";
  public static final String CONTRIBUTING_FEELINGS = "contributing_feelings";

  public static final String BEHAVIOR_URGES = "behavior_urges";
  public static final String CHALLENGED_NEG_THINKING = "challenged_negative_thinking_0_to_10";
  public static final String DID_TRIGGER_WIN = "did_trigger_win";
  public static final String STILL_FEELING_TRIGGERED = "still_feeling_triggered";

  public static final String USED_A_SKILL = "used_a_skill";
  public static final String NOTES_AND_THOUGHTS = "notes_and_thoughts";

  private static final String TRIGGERED_ENABLED_QUESTIONS_CONFIG = "triggered_enabled_questions_config";
  /**
   * These lazily filled caches are returned by reference, so a caller that modifies a returned
   * collection changes it for every later caller and every instance.
   */
  private static Set<String> sDefaultKeys;
  private static ArrayList<String> sKeys;
  private final Context mContext;


  public TriggeredLogQuestionConfig(Context context) {
    this.mContext = context;
  }

  private Context getContext() {
    return mContext;
  }

  @Override
  public Set<String> getDefaultEnabledQuestions() {
    if (sDefaultKeys != null) {
      return sDefaultKeys;
    }

    // Holds the same members as getKeys but as a set, so it has no order;
    // FlavorHelper.isBrimeVan() selects exactly one of WHO_WITH_MULTI and WHO_WITH.
    sDefaultKeys = new HashSet<>();
    sDefaultKeys.add(FlavorHelper.isBrimeVan() ?
                     WHO_WITH_MULTI :
                     WHO_WITH);
    sDefaultKeys.add(LOCATION);
    sDefaultKeys.add(ACTIVITY);
    sDefaultKeys.add(CONTRIBUTING_FEELINGS);
    if (FlavorHelper.isTeldaTia()) {
      sDefaultKeys.add(BEHAVIOR_URGES);
    }
    sDefaultKeys.add(CHALLENGED_NEG_THINKING);
    sDefaultKeys.add(DID_TRIGGER_WIN);
    sDefaultKeys.add(STILL_FEELING_TRIGGERED);
    sDefaultKeys.add(USED_A_SKILL);
    sDefaultKeys.add(NOTES_AND_THOUGHTS);

    return sDefaultKeys;
  }

  @Override
  public String getKeyLabel(String key) {
    Context context = getContext();
    // Both who-with variants map to one label, and any unlisted key gets an empty string; a null
    // key throws NullPointerException from the string switch.
    switch (key) {
      case WHO_WITH:
      case WHO_WITH_MULTI:
        return context.getString(R.string.who_with);
      case LOCATION:
        return context.getString(R.string.location);
      case ACTIVITY:
        return context.getString(R.string.activity_upper);
      case CONTRIBUTING_FEELINGS:
        return context.getString(R.string.contributing_factors);
      case BEHAVIOR_URGES:
        return context.getString(R.string.behavior_urges);
      case CHALLENGED_NEG_THINKING:
        return context.getString(R.string.challenged_negative_thinking);
      case DID_TRIGGER_WIN:
        return context.getString(R.string.undesirable_behavior);
      case STILL_FEELING_TRIGGERED:
        return context.getString(R.string.still_feeling_triggered);
      case USED_A_SKILL:
        return context.getString(R.string.used_a_skill);
      case NOTES_AND_THOUGHTS:
        return context.getString(R.string.notes);
      default:
        return "";
    }
  }

  @Override
  public ArrayList<String> getKeys() {
    if (sKeys != null) {
      return sKeys;
    }

    // Callers receive the keys in insertion order. Example: with isBrimeVan() true and
    // isTeldaTia() false the list is who_with_multi, location, activity, contributing_feelings,
    // challenged_negative_thinking_0_to_10, did_trigger_win, still_feeling_triggered, used_a_skill
    // and notes_and_thoughts, nine keys. With isTeldaTia() true, behavior_urges follows
    // contributing_feelings, for ten.
    sKeys = new ArrayList<>();
    sKeys.add(FlavorHelper.isBrimeVan() ?
                     WHO_WITH_MULTI :
                     WHO_WITH);
    sKeys.add(LOCATION);
    sKeys.add(ACTIVITY);
    sKeys.add(CONTRIBUTING_FEELINGS);
    if (FlavorHelper.isTeldaTia()) {
      sKeys.add(BEHAVIOR_URGES);
    }
    sKeys.add(CHALLENGED_NEG_THINKING);
    sKeys.add(DID_TRIGGER_WIN);
    sKeys.add(STILL_FEELING_TRIGGERED);
    sKeys.add(USED_A_SKILL);
    sKeys.add(NOTES_AND_THOUGHTS);

    return sKeys;
  }

  /**
   * These three return fixed identifiers that vary neither by instance nor by flavor.
   */
  @Override
  public String getCachedConfigKey() {
    return TRIGGERED_ENABLED_QUESTIONS_CONFIG;
  }

  @Override
  public String getEndpoint() {
    return "get_triggered_question_config";
  }

  @Override
  public String saveEndpoint() {
    return "save_triggered_question_config";
  }
}
