/*
 * Represents one meal-type log record from the rr_data table and reads its answers through the
 * inherited key lookups (stringValueForKey, intValueForKey, floatValueForKey, booleanValueForKey,
 * valueForKey). It turns raw stored values into booleans, numbers, parsed objects and localized
 * display text. Static helpers run SQL against the DB to find, count and page through meal
 * records, building Meal objects from cursor rows or from ids. Answers use a few encodings: "y",
 * "n" or "neutral" strings, "-" for an unanswered question, a feeling word paired with a *_scale
 * float, and JSON strings parsed with SAMapper. Several parsed results are cached in instance
 * fields on first request, so later calls return the same object without reparsing.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.teldatia.Application;
import com.teldatia.FlavorHelper;
import com.teldatia.R;
import com.teldatia.helpers.MultilineFormatHelper;
import com.teldatia.jsonmapped.ClinicalGoal;
import com.teldatia.jsonmapped.CopingTactic;
import com.teldatia.jsonmapped.CustomFeeling;
import com.teldatia.jsonmapped.CustomQuestion;
import com.teldatia.jsonmapped.ModelMealExchangesConsumed;
import com.teldatia.jsonmapped.PlannedMeal;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.util.DateHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.codehaus.jackson.type.TypeReference;
import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * Answers are read lazily from the record on every accessor call, except for the few values that
 * are cached in the fields below; IsFormatted is served by title, formattedDetail and
 * formattedDetailShort.
 */
public class Meal extends BaseModel implements IsFormatted {

	@Override
	public CharSequence title(Context c) {
		return c.getString(R.string.meal);
	}

	/**
	 * There is no long-form detail here; formattedDetailShort supplies the row text instead,
	 * choosing between behaviors text and food text.
	 */
	@Override
	public CharSequence formattedDetail(Context c) {
		return null;
	}


	/**
	 * One row of the T1D summary built by t1dEntries: a label, a short value and an optional
	 * longer text. The two-argument constructor leaves text null, so a reader of these rows must
	 * handle a null text.
	 */
	public static class NameValueText {

		public String name;
		public String value;
		public String text;

		NameValueText(String n, String v, String t){ name = n; value = v; text = t;}
		NameValueText(String n, String v){ name = n; value = v;}
	}

	/**
	 * Keys whose stored values are feeling or rating answers. hours_slept sits in the same list
	 * even though it is read by hoursSlept rather than by the feeling helpers.
	 */
	private static final String[] allFeelingFields = new String[] {
			"feelings_value", "energetic_value", "guilt_value", "joy_value",
			"disgust_value", "anxious_value", "sad_value", "shame_value", "hopeful_value", "bored_value",
			"tired_value", "angry_value", "irritable_value", "intrusive_thoughts_value",
			"physical_pain_value", "urge_to_binge_value", "urge_to_purge_value", "urge_to_restrict_value",
			"urge_to_excessively_exercise_value", "hungry_before_meal_value", "fullness_now_value", "lonely_value",
			"happy_value", "proud_value", "frustrated_value", "excited_value", "stressed_value",
			"motivated_value", "numb_value", "depressed_value", "grateful_value",
			"loved_value", "impulsive_value", "satisfied_value", "fearful_value",
			"hours_slept",

			"cravings_value", "urges_value"
			, "self_confidence_value", "self_hate_value", "resentment_value", "paranoia_value", "despair_value"

	};

	/**
	 * Returns a fixed-size List view backed by the private array, so add or remove on it throws
	 * UnsupportedOperationException and set writes through to the shared static array seen by
	 * every caller.
	 */
	public static List<String> getAllFeelingFields(){
		return Arrays.asList(allFeelingFields);
	}

	/**
	 * Lazily filled caches: each stays null until its getter first parses the matching stored
	 * JSON, and nothing in this class clears them afterwards, including setFlagged.
	 */
	private List<String> cachedCustomFeelingNames;
	private Map<String, CustomFeeling> cachedCustomFeelingsMap;
	private List<CustomQuestion> cachedCustomQuestions;
	private ClinicalGoal[] cachedClinicalGoalsAchieved;
	private CopingTactic[] cachedThePlannedCopingTactics;
	private CopingTactic[] cachedTheUsedCopingTactics;
	/**
	 * Holds the parsed exchanges once a parse has run; while the stored JSON is missing or empty
	 * it stays null, so getExchangesConsumed reads the key again on each call.
	 */
	private ModelMealExchangesConsumed mExchangesConsumed;
	/**
	 * Filled once by t1dEntries(); every later call returns this same list object.
	 */
	private ArrayList<NameValueText> t1dEntries;

	/**
	 * Looks the name up against six configured meal-name preferences, meal_name_0 to meal_name_5,
	 * and the first index whose configured name equals it decides. A null name, or a name matching
	 * none, returns false.
	 */
	public static boolean isMainMeal(String mealName, Application app){
		if (mealName == null)
			return false;
		String[] mnNames = {"meal_name_0", "meal_name_1", "meal_name_2", "meal_name_3", "meal_name_4", "meal_name_5"};
		String[] kMealIsSnacks = {"is_snack_meal_0", "is_snack_meal_1", "is_snack_meal_2", "is_snack_meal_3", "is_snack_meal_4", "is_snack_meal_5"};

		for (int i=0; i<6; i++){
			String mnn = mnNames[i];
			// An unset name preference reads as the empty string, so an empty mealName matches the
			// first unset slot. The default for is_snack_meal_i is i%2 == 1: with no preference
			// set, index 0 gives false and so a main meal, while index 1 gives true and so a
			// snack.
			if (mealName.equals(app.conf().getString(mnn, ""))) {
				// assume the even numbered meals are snacks unless it is set otherwise in the preferences
				return !app.conf().getBoolean(kMealIsSnacks[i], i%2 == 1);
			}
		}
		return false;
	}

	/**
	 * Loads the MEALS record with this local id through the BaseModel constructor, passing along
	 * the password used for the stored data.
	 */
	public Meal(DB database, String password, int id){
		super(database, password, BaseModel.ModelType.MEALS, id, true);
	}

	/**
	 * Builds a Meal from the cursor's current row; the static query helpers below position the
	 * cursor on rows selected with BaseModel.FROM_RECORD_SQL before calling this.
	 */
	public Meal(Cursor c, DB database, String crp){
		super(c, database, crp);
	}

	/**
	 * A latest id of 0 stands for no meal rows and gives null; otherwise the record is reloaded by
	 * id with the application's database key.
	 */
	public static Meal latestMeal(DB database, Application app) {
		int mealId = latestMealId(database);
		return (mealId == 0) ? null : newMealWithId(mealId, database, app);
	}

	public static int latestMealId(DB database) {
		return BaseModel.latestIdByType(database, BaseModel.ModelType.MEALS);
	}

	public static boolean hasMealWithId(int id, DB database) {
		return BaseModel.hasRecordWithTypeAndId(BaseModel.ModelType.MEALS, id, database);
	}

	/**
	 * Takes the lowest id among meal rows, or 0 when there are none; the cursor is read at most
	 * once and closed before returning.
	 */
	public static int firstMealId(DB database) {
		String sql = String.format(Locale.US, "SELECT id FROM rr_data where data_type = %d ORDER BY id LIMIT 1",
				BaseModel.ModelType.MEALS.intValue());
		Cursor c = database.getReadableDatabase().rawQuery(sql, null);
		int id = c.moveToNext() ? c.getInt(0) : 0;
		c.close();
		return id;
	}

	/**
	 * count(*) always yields one row, so the 0 fallback only covers a cursor with no rows at all.
	 */
	public static int totalCount(DB database) {
		String sql = String.format(Locale.US, "SELECT count(*) FROM rr_data WHERE data_type = %d",
				BaseModel.ModelType.MEALS.intValue());
		Cursor c = database.getReadableDatabase().rawQuery(sql, null);
		int count = c.moveToNext() ? c.getInt(0) : 0;
		c.close();
		return count;
	}

	public static Meal newMealWithId(int id, DB database, Application app){
		return new Meal(database, app.dbCryptoKey(), id);
	}

	/**
	 * Creates a record that already has a server id. mDate is derived from localTime with
	 * SimpleDateFormat, which uses the device's default time zone, so mDate follows the local
	 * calendar day of mLocaltime.
	 */
	public Meal(DB database, String password, int id, int serverId, Date localTime) {
		super(database, password, BaseModel.ModelType.MEALS, id, serverId);
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		mLocaltime = localTime;
		mDate = format.format(localTime);
	}

	/**
	 * Reads the parsed list under skills_they_will_try through the map helper; each entry is an
	 * insertion-ordered map, and answeredSkillsTheyWillTry treats an empty list as no answer.
	 */
	public ArrayList<LinkedHashMap<String, Object>> skillsTheyWillTry() {
		//noinspection unchecked
		return getMapHelper().hashMapArrayListForKey("skills_they_will_try");
	}

	public boolean answeredSkillsTheyWillTry() {
		return !skillsTheyWillTry().isEmpty();
	}

	/**
	 * Null, empty and whitespace-only strings all count as blank here.
	 */
	private boolean notBlank(String str) {
		return (str != null) && (!str.trim().isEmpty());
	}

	//Lowercase exercise strings
	private String lowercaseIfNotGerman(String input){
		String retval = input;
		// This checks the device default locale's language code, not any language chosen inside
		// the app; toLowerCase also uses the default locale.
		if (!Locale.getDefault().getLanguage().equals("de")) {
			retval = retval.toLowerCase();
		}
		return retval;
	}

	/**
	 * Builds one sentence from three optional answers: intensity (stored under exercise_type),
	 * duration and activity type, each with "-" treated as unanswered. The branches below pick the
	 * format for whichever combination is non-blank, most complete first. When nothing is
	 * answered, the localized yes is still returned.
	 */
	public String exerciseSentence(Context context) {
		String exerciseIntensity = stringValueForKey("exercise_type", "-");
		if (exerciseIntensity.equals("-")) exerciseIntensity = null;
		String exerciseTime = stringValueForKey("exercise_duration", "-");
		if (exerciseTime.equals("-")) exerciseTime = null;
		String exerciseType = stringValueForKey("actual_exercise_type", "-");
		if (exerciseType.equals("-")) exerciseType = null;
		else exerciseType = lowercaseIfNotGerman(exerciseType);

		if (exerciseTime != null){
			// The more-than-an-hour option is swapped for its sentence wording; any other duration
			// is lowercased unless the locale is German.
			if (exerciseTime.equals(context.getString(R.string.duration_more_than_1_hour)))
				exerciseTime = context.getString(R.string.more_than_1_hour);
			else
				exerciseTime = lowercaseIfNotGerman(exerciseTime);
		}


		// Example: intensity Moderate, duration 30 minutes and type Running in an English locale
		// fill s_of_s_s with "30 minutes", "moderate" and "running", in that order.
		if (notBlank(exerciseIntensity) && notBlank(exerciseTime) && notBlank(exerciseType)){
			return String.format(Locale.US, context.getString(R.string.s_of_s_s), exerciseTime,
					lowercaseIfNotGerman(exerciseIntensity), exerciseType);
		} else if (notBlank(exerciseTime) && notBlank(exerciseType)){
			return String.format(Locale.US, context.getString(R.string.s_of_s), exerciseTime, exerciseType);
		}else if (notBlank(exerciseIntensity) && notBlank(exerciseType)){
			// Here the intensity keeps its original case and the pair is joined with a fixed dash
			// rather than a string resource.
			return String.format(Locale.US, "%s - %s", exerciseIntensity, exerciseType);
		} else if (notBlank(exerciseIntensity) && notBlank(exerciseTime)) {
			return String.format(Locale.US, context.getString(R.string.s_of_s_exercise),
					exerciseTime, lowercaseIfNotGerman(exerciseIntensity));
		} else if (notBlank(exerciseIntensity)){
			return String.format(Locale.US, context.getString(R.string.s_exercise), exerciseIntensity);
		} else if (notBlank(exerciseTime)) {
			return String.format(Locale.US, context.getString(R.string.s_of_exercise), exerciseTime);
		} else if (notBlank(exerciseType)) {
			// Returns the raw stored type, not the lowercased copy made above.
			return stringValueForKey("actual_exercise_type", "");
		}
		return context.getString(R.string.yes);
	}

	public String exerciseIntensity(){ return stringValueForKey("exercise_type", null); }
	public String exerciseDuration(){ return stringValueForKey("exercise_duration", null);}
	public boolean answeredExerciseDuration(){ return !stringValueForKey("exercise_duration", "-").equals("-"); }
	public String exerciseActualType(){ return stringValueForKey("actual_exercise_type", null); }

	/**
	 * Requires more than two characters, so a one- or two-character value such as "-" counts as
	 * absent.
	 */
	public boolean hasExerciseAppropriateness(){ return stringValueForKey("exercise_appropriateness", "").length() > 2;}
	public String exerciseAppropriateness(){ return stringValueForKey("exercise_appropriateness", null); }
	public boolean answeredExerciseAppropriateness(){ return !stringValueForKey("exercise_appropriateness", "-").equals("-"); }
	public boolean answeredExerciseIntensity(){ return !stringValueForKey("exercise_type", "-").equals("-"); }
	/**
	 * Blank or whitespace-only text counts as unanswered.
	 */
	public boolean answeredExerciseActualType(){ return stringValueForKey("actual_exercise_type", "").trim().length() > 0; }

	public boolean hasFoodAndDrink(){ return stringValueForKey("food_and_drink", "").trim().length() > 0; }
	public String foodAndDrink(){ return stringValueForKey("food_and_drink", "-"); }

	public String dizzyHeadacheValue(Context context){
		// we allow for y  or  n  or null... 
		String rawValue = stringValueForKey("dizzy_or_headache", null);
		// Any value other than exactly y or n, including null, shows as a dash.
		if (rawValue == null) {
			return "-";
		} else if (rawValue.equals("y")) {
			return context.getString(R.string.yes);
		} else if (rawValue.equals("n")) {
			return context.getString(R.string.no);
		} else {
			return "-";
		}
	}
	public boolean wasDizzyHeadache(){ return stringValueForKey("dizzy_or_headache", "").equals("y");}
	public boolean answeredDizzyHeadache(){ return !stringValueForKey("dizzy_or_headache", "-").equals("-");}

	/**
	 * Each feeling group below follows one pattern: *_reason text (empty when absent), *_scale
	 * float (0 when absent), *_value word ("?" when absent, via feelingValue), was* true for any
	 * value except "-" and "No", and answered* true for any value except "-".
	 */
	public String depressedReason(){ return feelingReason("depressed_reason");}
	public boolean hasDepressedReason(){ return depressedReason().trim().length() > 0; }
	public float depressedScale(){ return floatValueForKey("depressed_scale", 0.f);}
	public String depressedValue(){ return feelingValue("depressed_value");}
	public boolean wasDepressed(){ return hadFeeling("depressed_value"); }
	public boolean answeredDepressed(){ return answeredFeeling("depressed_value"); }

	public String despairReason(){ return feelingReason("despair_reason");}
	public boolean hasDespairReason(){ return despairReason().trim().length() > 0; }
	public float despairScale(){ return floatValueForKey("despair_scale", 0.f);}
	public String despairValue(){ return feelingValue("despair_value");}
	public boolean wasDespair(){ return hadFeeling("despair_value"); }
	public boolean answeredDespair(){ return answeredFeeling("despair_value"); }

	public String angryReason(){ return feelingReason("angry_reason");}
	public boolean hasAngryReason(){ return angryReason().trim().length() > 0; }
	public float angryScale(){ return floatValueForKey("angry_scale", 0.f);}
	public String angryValue(){ return feelingValue("angry_value");}
	public boolean wasAngry(){ return hadFeeling("angry_value"); }
	public boolean answeredAngry(){ return answeredFeeling("angry_value"); }

	public String irritableReason(){ return feelingReason("irritable_reason");}
	public boolean hasIrritableReason(){ return irritableReason().trim().length() > 0; }
	public float irritableScale(){ return floatValueForKey("irritable_scale", 0.f);}
	public String irritableValue(){ return feelingValue("irritable_value");}
	public boolean wasIrritable(){ return hadFeeling("irritable_value"); }
	public boolean answeredIrritable(){ return answeredFeeling("irritable_value"); }

	public String intrusiveThoughtsValue(){ return feelingValue("intrusive_thoughts_value");}
	public float intrusiveThoughtsScale(){ return floatValueForKey("intrusive_thoughts_scale", 0.f);}
	public boolean wasIntrusiveThoughts(){ return hadFeeling("intrusive_thoughts_value"); }
	public boolean answeredIntrusiveThoughts(){ return answeredFeeling("intrusive_thoughts_value"); }

	public String physicalPainReason(){ return feelingReason("physical_pain_reason");}
	public boolean hasPhysicalPainReason(){ return physicalPainReason().trim().length() > 0; }
	public float physicalPainScale(){ return floatValueForKey("physical_pain_scale", 0.f);}
	public String physicalPainValue(){ return feelingValue("physical_pain_value");}
	public boolean wasInPhysicalPain(){ return hadFeeling("physical_pain_value"); }
	public boolean answeredInPhysicalPain(){ return answeredFeeling("physical_pain_value"); }

	/**
	 * The scale key stem hunger_before_meal differs from the word key stem hungry_before_meal, so
	 * the two must be written under these exact names.
	 */
	public float hungryBeforeMealScale(){ return floatValueForKey("hunger_before_meal_scale", 0.f); }
	/**
	 * Unlike the feeling helpers, this returns null rather than "?" when unanswered.
	 */
	public String hungryBeforeMealValue(){ return stringValueForKey("hungry_before_meal_value", null); }
	public boolean answeredHungryBeforeMeal(){ return !stringValueForKey("hungry_before_meal_value", "-").equals("-"); }

	/**
	 * The fullness scale is read from hunger_now_scale, while the word comes from
	 * fullness_now_value.
	 */
	public float fullnessNowScale(){ return floatValueForKey("hunger_now_scale", 0.f); }
	public String fullnessNowValue(){ return stringValueForKey("fullness_now_value", null); }
	public boolean answeredFullnessNow(){ return !stringValueForKey("fullness_now_value", "-").equals("-"); }

	public float feelingsScale(){ return floatValueForKey("feelings_scale", 0.f);}
	public boolean answeredOverallFeeling(){ return !stringValueForKey("feelings_value","-").equals("-"); }

	/**
	 * energeticValue falls back to "?" through feelingValue, and answeredEnergetic checks the same
	 * key for "-".
	 */
	public String energeticValue(){ return feelingValue("energetic_value");}
	public float energeticScale(){ return floatValueForKey("energetic_scale", 0.f);}
	public boolean answeredEnergetic(){ return !stringValueForKey("energetic_value", "-").equals("-"); }

	public String fearfulReason(){ return feelingReason("fearful_reason");}
	public boolean hasFearfulReason(){ return fearfulReason().trim().length() > 0; }
	public float fearfulScale(){ return floatValueForKey("fearful_scale", 0.f);}
	public String fearfulValue(){ return feelingValue("fearful_value");}
	public boolean wasFearful(){ return hadFeeling("fearful_value"); }
	public boolean answeredFearful(){ return answeredFeeling("fearful_value"); }

	public String selfConfidenceValue(){ return feelingValue("self_confidence_value");}
	public float selfConfidenceScale(){ return floatValueForKey("self_confidence_scale", 0.f);}
	public String selfConfidenceReason(){ return feelingReason("self_confidence_reason");}
	public boolean hasSelfConfidenceReason(){ return selfConfidenceReason().trim().length() > 0; }
	public boolean wasSelfConfidence(){ return hadFeeling("self_confidence_value"); }
	public boolean answeredSelfConfidence(){ return answeredFeeling("self_confidence_value"); }

	public String selfHateValue(){ return feelingValue("self_hate_value");}
	public float selfHateScale(){ return floatValueForKey("self_hate_scale", 0.f);}
	public String selfHateReason(){ return feelingReason("self_hate_reason");}
	public boolean hasSelfHateReason(){ return selfHateReason().trim().length() > 0; }
	public boolean wasSelfHate(){ return hadFeeling("self_hate_value"); }
	public boolean answeredSelfHate(){ return answeredFeeling("self_hate_value"); }

	public String resentmentValue(){ return feelingValue("resentment_value");}
	public float resentmentScale(){ return floatValueForKey("resentment_scale", 0.f);}
	public String resentmentReason(){ return feelingReason("resentment_reason");}
	public boolean hasResentmentReason(){ return resentmentReason().trim().length() > 0; }
	public boolean wasResentment(){ return hadFeeling("resentment_value"); }
	public boolean answeredResentment(){ return answeredFeeling("resentment_value"); }

	public String paranoiaValue(){ return feelingValue("paranoia_value");}
	public float paranoiaScale(){ return floatValueForKey("paranoia_scale", 0.f);}
	public String paranoiaReason(){ return feelingReason("paranoia_reason");}
	public boolean hasParanoiaReason(){ return paranoiaReason().trim().length() > 0; }
	public boolean wasParanoia(){ return hadFeeling("paranoia_value"); }
	public boolean answeredParanoia(){ return answeredFeeling("paranoia_value"); }

	public String cravingsValue(){ return feelingValue("cravings_value");}
	public float cravingsScale(){ return floatValueForKey("cravings_scale", 0.f);}
	public String cravingsReason(){
		return feelingReason("cravings_reason");
	}
	public boolean hasCravingsReason(){ return cravingsReason().trim().length() > 0; }
	public boolean wasCravings(){ return hadFeeling("cravings_value"); }
	public boolean answeredCravings(){ return answeredFeeling("cravings_value"); }


	public String urgesValue(){ return feelingValue("urges_value");}
	public float urgesScale(){ return floatValueForKey("urges_scale", 0.f);}
	public String urgesReason(){ return feelingReason("urges_reason");}
	public boolean hasUrgesReason(){ return urgesReason().trim().length() > 0; }
	public boolean wasUrges(){ return hadFeeling("urges_value"); }
	public boolean answeredUrges(){ return answeredFeeling("urges_value"); }


	public String anxiousReason() {
		return feelingReason("anxious_reason");
	}
	public boolean hasAnxiousReason(){ return anxiousReason().trim().length() > 0; }
	public float anxiousScale(){ return floatValueForKey("anxious_scale", 0.f);}
	public String anxiousValue(){ return feelingValue("anxious_value");}
	public boolean wasAnxious(){ return hadFeeling("anxious_value"); }
	public boolean answeredAnxious(){ return answeredFeeling("anxious_value"); }


	public String boredReason() {
		return feelingReason("bored_reason");
	}
	public boolean hasBoredReason(){ return boredReason().trim().length() > 0; }
	public float boredScale(){ return floatValueForKey("bored_scale", 0.f);}
	public String boredValue(){ return feelingValue("bored_value");}
	public boolean wasBored(){ return hadFeeling("bored_value"); }
	public boolean answeredBored(){ return answeredFeeling("bored_value"); }



	public String disgustReason() {
		return feelingReason("disgust_reason");
	}
	public boolean hasDisgustReason(){ return disgustReason().trim().length() > 0; }
	public float disgustScale(){ return floatValueForKey("disgust_scale", 0.f);}
	public String disgustValue(){ return feelingValue("disgust_value");}
	public boolean wasDisgust(){ return hadFeeling("disgust_value"); }
	public boolean answeredDisgust(){ return answeredFeeling("disgust_value"); }


	public String joyReason() {
		return feelingReason("joy_reason");
	}
	public boolean hasJoyReason(){ return joyReason().trim().length() > 0; }
	public float joyScale(){ return floatValueForKey("joy_scale", 0.f);}
	public String joyValue(){ return feelingValue("joy_value");}
	public boolean wasJoy(){ return hadFeeling("joy_value"); }
	public boolean answeredJoy(){ return answeredFeeling("joy_value"); }

	public String lonelyReason() {
		return feelingReason("lonely_reason");
	}
	public boolean hasLonelyReason(){ return lonelyReason().trim().length() > 0; }
	public float lonelyScale(){ return floatValueForKey("lonely_scale", 0.f);}
	public String lonelyValue(){ return feelingValue("lonely_value");}
	public boolean wasLonely(){ return hadFeeling("lonely_value"); }
	public boolean answeredLonely(){ return answeredFeeling("lonely_value"); }


	public String happyReason() {
		return feelingReason("happy_reason");
	}
	public boolean hasHappyReason(){ return happyReason().trim().length() > 0; }
	public float happyScale(){ return floatValueForKey("happy_scale", 0.f);}
	public String happyValue(){ return feelingValue("happy_value");}
	public boolean wasHappy(){ return hadFeeling("happy_value"); }
	public boolean answeredHappy(){ return answeredFeeling("happy_value"); }


	public String proudReason() {
		return feelingReason("proud_reason");
	}
	public boolean hasProudReason(){ return proudReason().trim().length() > 0; }
	public float proudScale(){ return floatValueForKey("proud_scale", 0.f);}
	public String proudValue(){ return feelingValue("proud_value");}
	public boolean wasProud(){ return hadFeeling("proud_value"); }
	public boolean answeredProud(){ return answeredFeeling("proud_value"); }


	public String frustratedReason() {
		return feelingReason("frustrated_reason");
	}
	public boolean hasFrustratedReason(){ return frustratedReason().trim().length() > 0; }
	public float frustratedScale(){ return floatValueForKey("frustrated_scale", 0.f);}
	public String frustratedValue(){ return feelingValue("frustrated_value");}
	public boolean wasFrustrated(){ return hadFeeling("frustrated_value"); }
	public boolean answeredFrustrated(){ return answeredFeeling("frustrated_value"); }


	public String excitedReason() {
		return feelingReason("excited_reason");
	}
	public boolean hasExcitedReason(){ return excitedReason().trim().length() > 0; }
	public float excitedScale(){ return floatValueForKey("excited_scale", 0.f);}
	public String excitedValue(){ return feelingValue("excited_value");}
	public boolean wasExcited(){ return hadFeeling("excited_value"); }
	public boolean answeredExcited(){ return answeredFeeling("excited_value"); }


	public String stressedReason() {
		return feelingReason("stressed_reason");
	}
	public boolean hasStressedReason(){ return stressedReason().trim().length() > 0; }
	public float stressedScale(){ return floatValueForKey("stressed_scale", 0.f);}
	public String stressedValue(){ return feelingValue("stressed_value");}
	public boolean wasStressed(){ return hadFeeling("stressed_value"); }
	public boolean answeredStressed(){ return answeredFeeling("stressed_value"); }


	public String motivatedReason() {
		return feelingReason("motivated_reason");
	}
	public boolean hasMotivatedReason(){ return motivatedReason().trim().length() > 0; }
	public float motivatedScale(){ return floatValueForKey("motivated_scale", 0.f);}
	public String motivatedValue(){ return feelingValue("motivated_value");}
	public boolean wasMotivated(){ return hadFeeling("motivated_value"); }
	public boolean answeredMotivated(){ return answeredFeeling("motivated_value"); }



	public String numbReason() {
		return feelingReason("numb_reason");
	}
	public boolean hasNumbReason(){ return numbReason().trim().length() > 0; }
	public float numbScale(){ return floatValueForKey("numb_scale", 0.f);}
	public String numbValue(){ return feelingValue("numb_value");}
	public boolean wasNumb(){ return hadFeeling("numb_value"); }
	public boolean answeredNumb(){ return answeredFeeling("numb_value"); }

	public String guiltReason(){ return feelingReason("guilt_reason");}
	public boolean hasGuiltReason(){ return guiltReason().trim().length() > 0; }
	public float guiltScale(){ return floatValueForKey("guilt_scale", 0.f); }
	public String guiltValue(){ return feelingValue("guilt_value"); }
	public boolean wasGuilt(){ return hadFeeling("guilt_value"); }
	public boolean answeredGuilt(){ return answeredFeeling("guilt_value"); }


	public String lovedReason() {
		return feelingReason("loved_reason");
	}
	public boolean hasLovedReason(){ return lovedReason().trim().length() > 0; }
	public float lovedScale(){ return floatValueForKey("loved_scale", 0.f);}
	public String lovedValue(){ return feelingValue("loved_value");}
	public boolean wasLoved(){ return hadFeeling("loved_value"); }
	public boolean answeredLoved(){ return answeredFeeling("loved_value"); }


	public String impulsiveReason() {
		return feelingReason("impulsive_reason");
	}
	public boolean hasImpulsiveReason(){ return impulsiveReason().trim().length() > 0; }
	public float impulsiveScale(){ return floatValueForKey("impulsive_scale", 0.f);}
	public String impulsiveValue(){ return feelingValue("impulsive_value");}
	public boolean wasImpulsive(){ return hadFeeling("impulsive_value"); }
	public boolean answeredImpulsive(){ return answeredFeeling("impulsive_value"); }



	public String satisfiedReason() {
		return feelingReason("satisfied_reason");
	}
	public boolean hasSatisfiedReason(){ return satisfiedReason().trim().length() > 0; }
	public float satisfiedScale(){ return floatValueForKey("satisfied_scale", 0.f);}
	public String satisfiedValue(){ return feelingValue("satisfied_value");}
	public boolean wasSatisfied(){ return hadFeeling("satisfied_value"); }
	public boolean answeredSatisfied(){ return answeredFeeling("satisfied_value"); }

	public String gratefulReason() {
		return feelingReason("grateful_reason");
	}
	public boolean hasGratefulReason(){ return gratefulReason().trim().length() > 0; }
	public float gratefulScale(){ return floatValueForKey("grateful_scale", 0.f);}
	public String gratefulValue(){ return feelingValue("grateful_value");}
	public boolean wasGrateful(){ return hadFeeling("grateful_value"); }
	public boolean answeredGrateful(){ return answeredFeeling("grateful_value"); }



	public String tiredReason() {
		return feelingReason("tired_reason");
	}

	public boolean hasTiredReason(){ return tiredReason().trim().length() > 0; }
	public float tiredScale(){ return floatValueForKey("tired_scale", 0.f);}
	public String tiredValue(){ return feelingValue("tired_value");}
	/**
	 * Appends the hours slept to the tired word only when both strings are non-blank. tiredValue
	 * is never null, since feelingValue substitutes "?", so with tiredness unanswered and
	 * hours_slept "7" the format receives "?" and "7".
	 */
	public String tiredValueWithSlept(Context context) {
		String tiredValue = tiredValue();
		String hoursSlept = hoursSlept();

		if (tiredValue != null && hoursSlept != null & !tiredValue.trim().isEmpty() && !hoursSlept.trim().isEmpty()) {
			return String.format(context.getString(R.string.s_s_hours_sleep), tiredValue, hoursSlept);
		} else {
			return tiredValue;
		}
	}
	public boolean wasTired(){ return hadFeeling("tired_value"); }
	public boolean answeredTired(){ return answeredFeeling("tired_value"); }


	/**
	 * The type argument assumes modelsOnDate returns only Meal instances for the MEALS type.
	 */
	public static ArrayList<Meal> mealsOnDate(Date date, DB database, String password) {
		// The type argument leaves the element type to the caller; the MEALS type code selects the
		// records.
		return BaseModel.<Meal>modelsOnDate(date, null, BaseModel.ModelType.MEALS, database, password);
	}


	/**
	 * First page, newest localtime first, starting at offset 0.
	 */
	public static ArrayList<Meal> meals(DB database, int limit, Set<String> attributeSet, String password) {
		return meals(database, limit, 0, attributeSet, password);
	}

	/**
	 * LIMIT and OFFSET are formatted into the SQL with Locale.US so the digits stay ASCII. Rows
	 * come newest localtime first, and each Meal is trimmed to attributeSet before it is added.
	 */
	public static ArrayList<Meal> meals(DB database, int limit, int offset, Set<String> attributeSet, String password) {
		ArrayList<Meal> result = new ArrayList<Meal>();
		String sql =
				String.format(Locale.US, "%s data_type = %d ORDER BY localtime DESC LIMIT %d OFFSET %d",
						BaseModel.FROM_RECORD_SQL, BaseModel.ModelType.MEALS.intValue(), limit, offset);
		SQLiteDatabase db = database.getReadableDatabase();
		Cursor c = db.rawQuery(
				sql,
				null);
		while (c.moveToNext()) {
			Meal model = new Meal(c, database, password);
			model.trimToAttributeSet(attributeSet);
			result.add(model);
		}
		c.close();
		return result;
	}

	/**
	 * Runs the same query as the limit-first overload; only the parameter order differs, and both
	 * trim every row to attributeSet.
	 */
	public static ArrayList<Meal> meals(int offset, int limit, DB database, Set<String> attributeSet, String password) {
		ArrayList<Meal> result = new ArrayList<Meal>();
		String sql =
				String.format(Locale.US, "%s data_type = %d ORDER BY localtime DESC LIMIT %d OFFSET %d",
						BaseModel.FROM_RECORD_SQL, BaseModel.ModelType.MEALS.intValue(), limit, offset);
		Cursor c = database.getReadableDatabase().rawQuery(sql, null);
		while (c.moveToNext()) {
			Meal model = new Meal(c, database, password);
			model.trimToAttributeSet(attributeSet);
			result.add(model);
		}
		c.close();
		return result;
	}

	public static ArrayList<Meal> meals(ArrayList<Integer> ids, Application app) {
		return meals(ids, null, app.db(), app.dbCryptoKey());
	}

	/**
	 * The ids are joined with commas into the IN list, and the result follows localtime descending
	 * rather than the order of ids; ids with no meal row are simply absent. A null attributeSet
	 * keeps every attribute.
	 */
	public static ArrayList<Meal> meals(ArrayList<Integer> ids, Set<String> attributeSet, DB database, String password) {
		ArrayList<Meal> result = new ArrayList<Meal>();
		String sql =
				String.format(Locale.US, "%s data_type = %d and id in (%s) ORDER BY localtime DESC",
						BaseModel.FROM_RECORD_SQL, BaseModel.ModelType.MEALS.intValue(), TextUtils.join(",", ids));
		Cursor c = database.getReadableDatabase().rawQuery(sql, new String[0]);
		while (c.moveToNext()) {
			Meal model = new Meal(c, database, password);
			if (attributeSet != null) {
				model.trimToAttributeSet(attributeSet);
			}
			result.add(model);
		}
		c.close();
		return result;
	}

	/**
	 * Both bounds are inclusive and compared as yyyy-MM-dd strings against the date column,
	 * formatted in Joda's default zone. Passing the same day for both bounds returns that day's
	 * meals, and no row is trimmed.
	 */
	public static ArrayList<Meal> meals(Date fromDate, Date toDate, DB database, String password) {
		ArrayList<Meal> result = new ArrayList<Meal>();
		String sql =
				String.format(Locale.US, "%s data_type = %d and date >= ? and date <= ? ORDER BY localtime DESC",
						BaseModel.FROM_RECORD_SQL, BaseModel.ModelType.MEALS.intValue());
		String[] args = {new DateTime(fromDate).toString("yyyy-MM-dd"), new DateTime(toDate).toString("yyyy-MM-dd")};
		Cursor c = database.getReadableDatabase().rawQuery(sql, args);
		while (c.moveToNext()) {
			result.add(new Meal(c, database, password));
		}
		c.close();
		return result;
	}

	/**
	 * Collects names through mealName, so feeling-only, behaviors-only and digestive logs add
	 * their localized log-type labels; repeated names collapse into one set entry.
	 */
	public static Set<String> loggedMealNamesOnDate(Context context, Date date, DB database, String password) {
		Set<String> names = new HashSet<String>();
		String sql =
				String.format(Locale.US, "%s data_type = %d and date = ?",
						BaseModel.FROM_RECORD_SQL, BaseModel.ModelType.MEALS.intValue());
		String[] args = {new DateTime(date).toString("yyyy-MM-dd")};
		Cursor c = database.getReadableDatabase().rawQuery(sql, args);
		while (c.moveToNext()) {
			names.add(new Meal(c, database, password).mealName(context));
		}
		c.close();
		return names;
	}

	/**
	 * Prefers the user-entered meal_at time, but only when it parses with the given format and
	 * lands on the same day as the record's localtime. Otherwise, and when meal_at is missing, not
	 * a String, blank or unparseable, it falls back to mLocaltime.
	 */
	public Date mealAtBestGuess(SimpleDateFormat format) {
		Object mealAtObj = valueForKey("meal_at");
		if (mealAtObj != null && mealAtObj.getClass() == String.class) {
			String mealAt = (String) mealAtObj;
			mealAt = mealAt.replaceAll("  ", " "); // work around occasional improper double space in mealAt timestamp
			if (mealAt.trim().isEmpty()) {
				return mLocaltime;
			}
			try {
				Date parsedMealAt = format.parse(mealAt);
				// Any nonzero day gap, in either direction, rejects the parsed value in favour of
				// the recording time.
				if (DateHelper.daysBetweenAbs(mLocaltime, parsedMealAt) != 0) {
					// eg on a different day from the recording - assume mistake or old data
					return mLocaltime;
				}
				return parsedMealAt;
			} catch (ParseException e) {
				return mLocaltime;
			}
		}
		return mLocaltime;
	}

	/**
	 * A fresh yyyy-MM-dd HH:mm:ss formatter is made on each call. The String check is repeated
	 * here so that no formatter is built when meal_at is absent.
	 */
	public Date mealAtBestGuess() {
		Object mealAtObj = valueForKey("meal_at");
		if (mealAtObj != null && mealAtObj.getClass() == String.class) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
			return mealAtBestGuess(format);
		}
		return mLocaltime;
	}

	/**
	 * Counts whole days from the midnight of the best-guess meal time to today's midnight, and
	 * values 0 to 7 allow edits. A meal from yesterday gives 1 and is editable, one eight days
	 * back gives 8 and is not, and a future meal time gives a negative count and is editable.
	 */
	@Override
	public boolean allowsEdit() {
		// editable for up to a week after the meal
		return Days.daysBetween(new DateTime(mealAtBestGuess()).toDateMidnight(), new DateTime().toDateMidnight())
				.getDays() < 8;
	}

	/**
	 * Adds the localized label of each feeling whose was* check passes, in a fixed order.
	 * Cravings, urges, self-confidence, self-hate, resentment, paranoia and despair are not part
	 * of this list, and neither are the overall and energetic answers.
	 */
	public ArrayList<String> feelingsAnsweredYes(Context c){
		ArrayList<String> arr = new ArrayList<String>();
		if (wasDisgust()) {
			arr.add(c.getString(R.string.feeling_disgust));
		}
		if (wasJoy()) {
			arr.add(c.getString(R.string.feeling_joy));
		}
		if (wasSad()) {
			arr.add(c.getString(R.string.feeling_sad));
		}
		if (wasHopeful()) {
			arr.add(c.getString(R.string.feeling_hopeful));
		}
		if (wasGuilt()) {
			arr.add(c.getString(R.string.feeling_guilt));
		}
		if (wasAnxious()) {
			arr.add(c.getString(R.string.feeling_anxious));
		}
		if (wasShame()) {
			arr.add(c.getString(R.string.feeling_shame));
		}
		if (wasBored()) {
			arr.add(c.getString(R.string.feeling_bored));
		}
		if (wasTired()) {
			arr.add(c.getString(R.string.feeling_tired));
		}
		if (wasAngry()) {
			arr.add(c.getString(R.string.feeling_angry));
		}
		if (wasIrritable()) {
			arr.add(c.getString(R.string.feeling_irritable));
		}
		if (wasInPhysicalPain()) {
			arr.add(c.getString(R.string.physical_pain));
		}
		if (wasIntrusiveThoughts()) {
			arr.add(c.getString(R.string.intrusive_thoughts));
		}
		if (wasLonely()) {
			arr.add(c.getString(R.string.feeling_lonely));
		}

		if (wasHappy()) {
			arr.add(c.getString(R.string.feeling_happy));
		}
		if (wasProud()) {
			arr.add(c.getString(R.string.feeling_proud));
		}
		if (wasFrustrated()) {
			arr.add(c.getString(R.string.feeling_frustrated));
		}
		if (wasExcited()) {
			arr.add(c.getString(R.string.feeling_excited));
		}
		if (wasStressed()) {
			arr.add(c.getString(R.string.feeling_stressed));
		}
		if (wasMotivated()) {
			arr.add(c.getString(R.string.feeling_motivated));
		}
		if (wasNumb()) {
			arr.add(c.getString(R.string.feeling_numb));
		}
		if (wasDepressed()) {
			arr.add(c.getString(R.string.feeling_depressed));
		}
		if (wasGrateful()) {
			arr.add(c.getString(R.string.feeling_grateful));
		}
		if (wasLoved()) {
			arr.add(c.getString(R.string.feeling_loved));
		}
		if (wasImpulsive()) {
			arr.add(c.getString(R.string.feeling_impulsive));
		}
		if (wasSatisfied()) {
			arr.add(c.getString(R.string.feeling_satisfied));
		}
		if (wasFearful()) {
			arr.add(c.getString(R.string.feeling_fearful));
		}

		return arr;
	}

	/**
	 * A missing value becomes "?" so that display code always receives a string.
	 */
	private String feelingValue(String fieldName){
		String raw = stringValueForKey(fieldName, null);
		return (raw == null) ? "?" : raw;
	}

	/**
	 * A missing reason becomes the empty string, so the has*Reason checks can trim it without a
	 * null check.
	 */
	private String feelingReason(String fieldName){
		return stringValueForKey(fieldName, "");
	}

	/**
	 * Only the literal "-" and "No" count as not felt; any other text, such as "A little", counts
	 * as felt, and a missing key counts as not felt.
	 */
	private boolean hadFeeling(String field) {
		String value = stringValueForKey(field, null);
		return (value != null) &&
				(!value.equals("-")) &&
				(!value.equals("No"));
	}


	/**
	 * A missing key defaults to "-", so only an explicit non-dash value counts. "No" counts as
	 * answered here even though hadFeeling treats it as not felt.
	 */
	private boolean answeredFeeling(String field) {
		String value = stringValueForKey(field, "-");
		return !value.equals("-");
	}


	/**
	 * Reads a stored boolean; answeredARFIDWasRegularFood separately checks whether the key
	 * exists, because false is also the default here.
	 */
	public boolean wasRegularFood(){ return booleanValueForKey("was_a_regular_food", false); }

	/**
	 * Both getters share loadCustomFeelings, which fills the list and the map together, so calling
	 * either one makes the other ready.
	 */
	public List<String> getCustomFeelingNames(){
		if (cachedCustomFeelingNames == null) {
			loadCustomFeelings();
		}
		return cachedCustomFeelingNames;
	}

	public Map<String, CustomFeeling> getCustomFeelingsMap() {
		if (cachedCustomFeelingsMap == null) {
			loadCustomFeelings();
		}
		return cachedCustomFeelingsMap;
	}

	/**
	 * Missing JSON gives an empty list and map, and a null parse leaves both empty. Names keep
	 * their JSON order in the list; for repeated names the list keeps every entry while the map
	 * keeps only the last.
	 */
	private void loadCustomFeelings(){
		List<CustomFeeling> rawCF;
		String jsonCustomFeelings = stringValueForKey(
				"custom_feelings_json", null);
		if (jsonCustomFeelings == null) {
			rawCF = new ArrayList<>();
		} else {
			SAMapper<List<CustomFeeling>> mapper = new SAMapper<>();
			rawCF = mapper.fromJSON(jsonCustomFeelings, new TypeReference<List<CustomFeeling>>(){});
		}
		cachedCustomFeelingNames = new ArrayList<>();
		cachedCustomFeelingsMap = new HashMap<>();
		if (rawCF == null) {
			return;
		}
		for (CustomFeeling cf: rawCF) {
			cachedCustomFeelingNames.add(cf.name);
			cachedCustomFeelingsMap.put(cf.name, cf);
		}
	}

	/**
	 * Joins lowercase labels with ", " for each behavior answered yes, in a fixed order, and gives
	 * the empty string when none apply. Exercise appears whether or not it was excessive, and
	 * purged is read as a boolean rather than a y/n string.
	 */
	private String behaviorsText(Context context){
		ArrayList<String> lines = new ArrayList<>();
		if (selfHarmed())
			lines.add(context.getString(R.string.self_harmed_lower));
		if (binged())
			lines.add(context.getString(R.string.binged_lower));
		if (restricted())
			lines.add(context.getString(R.string.restricted_lower));
		if (tookAlcohol())
			lines.add(context.getString(R.string.alcohol_lower));
		if (chewedAndSpat())
			lines.add(context.getString(R.string.chewed_and_spat_lower));
		if (purged())
			lines.add(context.getString(R.string.purged_v_lower));
		if (tookLaxatives())
			lines.add(context.getString(R.string.purged_l_lower));
		if (tookDietPills())
			lines.add(context.getString(R.string.diet_pills_lower));
		if (exercised())
			lines.add(context.getString(R.string.exercise_lower));

		return TextUtils.join(", ", lines);
	}


	/**
	 * Lists the overall and energetic words unless they are exactly "Average", then the
	 * yes-feelings. Both getters return "?" when unanswered, never null, so a log with no feeling
	 * answers yields "?, ?".
	 */
	public String logEntryFeelingSummary(Context context){
		ArrayList<String> feelings = new ArrayList<String>();

		String overall = overallFeeling();
		if ((overall != null) && !overall.equals("Average"))
			feelings.add(overall);

		String energetic = energeticValue();
		if ((energetic != null) && !energetic.equals("Average"))
			feelings.add(energetic);

		feelings.addAll(feelingsAnsweredYes(context));

		// This loop puts ", " between items, giving the same result as TextUtils.join would.
		StringBuilder fullFeelingsString = new StringBuilder();
		boolean needsComma = false;
		for (String feeling : feelings) {
			if (needsComma) {
				fullFeelingsString.append(", ");
			}
			needsComma = true;
			fullFeelingsString.append(feeling);
		}

		return fullFeelingsString.toString();
	}

	public String bingeDetail(){ return stringValueForKey("binge_detail", ""); }
	public boolean binged(){ return booleanValueForKey("binged", false); }

	/**
	 * Parsed once from clinical_goals_achieved, which defaults to "[]". A null parse becomes an
	 * empty array, so after the first call the cache is always set and callers never receive null.
	 */
	public ClinicalGoal[] clinicalGoalsAchieved() {
		if (cachedClinicalGoalsAchieved != null) {
			return cachedClinicalGoalsAchieved;
		}

		SAMapper<ClinicalGoal[]> mapper = new SAMapper<>();
		String json = stringValueForKey("clinical_goals_achieved", "[]");
		ClinicalGoal[] clinicalGoalsAchievedLocal = mapper.fromJSON(json, ClinicalGoal[].class);
		if (clinicalGoalsAchievedLocal == null) {
			clinicalGoalsAchievedLocal = new ClinicalGoal[0];
		}
		cachedClinicalGoalsAchieved = clinicalGoalsAchievedLocal;
		return clinicalGoalsAchievedLocal;
	}

	/**
	 * A missing feelings_scale defaults to 999, which is never below 0.3, so an unanswered log is
	 * never reported as low.
	 */
	public boolean isOverallFeelingLow() {
		return floatValueForKey("feelings_scale", 999f) < 0.3;
	}

	/**
	 * Icons are appended in a fixed list order: disordered-behavior badge, flag, coping, goal,
	 * thoughts, emoticon, urges, exercise, backlog, edited, unsynced and followed-plan.
	 */
	@Override
	public ArrayList<Integer> logEntryIconResources(){
		ArrayList<Integer> iconsNeeded = new ArrayList<Integer>();

		int numDB = disorderedBehaviourCount();
		// The badge is chosen by count: 1 to 5 each have their own drawable, 6 or more share
		// disordered_6, and zero adds none.
		if (numDB >= 1) switch (numDB) {
			case 1:
				iconsNeeded.add(R.drawable.disordered_1);
				break;
			case 2:
				iconsNeeded.add(R.drawable.disordered_2);
				break;
			case 3:
				iconsNeeded.add(R.drawable.disordered_3);
				break;
			case 4:
				iconsNeeded.add(R.drawable.disordered_4);
				break;
			case 5:
				iconsNeeded.add(R.drawable.disordered_5);
				break;
			default:
				iconsNeeded.add(R.drawable.disordered_6);
				break;
		}

		if (isFlagged()){ iconsNeeded.add(R.drawable.black_flag); }
		if (copingTacticsPlanned() || copingTacticsUsed()) {
			iconsNeeded.add(R.drawable.log_coping_tactic_icon);
		}
		if (didAchieveClinicalGoal()) {
			iconsNeeded.add(R.drawable.goal_achieved_cup);
		}
		if (hasThoughts()) {
			iconsNeeded.add(R.drawable.log_thoughts_icon);
		}

		int emoID = emoticonResource();
		if (emoID != 0){ iconsNeeded.add(emoID); }

		// The urges icon needs at least one urge answered with something other than "Not at all"
		// whose scale exceeds 0.2; for example, urge to binge "Somewhat" at 0.5 qualifies, while
		// 0.2 exactly does not.
		if ((answeredUrgeToBinge() && (urgeToBingeScale() > 0.2)) ||
				(answeredUrgeToPurge() && (urgeToPurgeScale() > 0.2)) ||
				(answeredUrgeToRestrict() && (urgeToRestrictScale() > 0.2)) ||
				(answeredUrgeToExcessivelyExercise() && (urgeToExcessivelyExerciseScale() > 0.2)))
			iconsNeeded.add(R.drawable.log_urges_icon);

		if (exercised()){ iconsNeeded.add(R.drawable.log_exercise_icon); }

		if (wasBacklog()) {
			iconsNeeded.add(R.drawable.backlog_log_icon);
		}

		if (isEditedLog()) {
			iconsNeeded.add(R.drawable.edited_icon);
		}

		if (needsSaveToServer()) {
			iconsNeeded.add(R.drawable.ic_cloud_off_black_60dp);
		}

		// Only the four listed followed_meal_plan values add an icon; any other text adds nothing.
		String foml = followedMealPlanValue();
		if (!TextUtils.isEmpty(foml)) {
			switch (foml){
				case "no":
					iconsNeeded.add(R.drawable.followed_plan_no);
					break;
				case "partially":
					iconsNeeded.add(R.drawable.followed_plan_partially);
					break;
				case "mostly":
					iconsNeeded.add(R.drawable.followed_plan_mostly);
					break;
				case "yes":
					iconsNeeded.add(R.drawable.followed_plan_yes);
					break;
			}
		}

		return iconsNeeded;
	}

	/**
	 * Combines the meal name and a detail as "name: detail". Skipped meals use the skipped label,
	 * feeling-only and behaviors-only logs get no detail, and otherwise the meal-plan sentence is
	 * used ahead of meal size. When both parts are empty the title is an empty string.
	 */
	@Override
	public CharSequence listTitle(Context context) {
		String name = mealName(context);
		if (name.equals("-"))
			name = null;

		String detail = null;
		if (wasSkipped()) {
			detail = context.getString(R.string.skipped);
		} else if (!isFeelingOnlyLog() && !isBehaviorsOnlyLog()) {
			if (answeredDidMeetMealPlan())
				detail = didMeetMealPlanSentence(context, true);
			else
				detail = mealSize();
		}

		if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(detail)) {
			return String.format("%s: %s", name, detail);
		} else if (!TextUtils.isEmpty(name)) {
			return name;
		} else if (!TextUtils.isEmpty(detail)) {
			return detail;
		}
		return "";
	}

	public boolean wasSkipped() {
		return booleanValueForKey("meal_skipped", false);
	}

	public String mealSkippedWhy() {
		return stringValueForKey("meal_skipped_why", "");
	}

	public boolean hasMealSkippedWhy() {
		return mealSkippedWhy().trim().length() > 0;
	}

	/**
	 * The digestive episode fields store "y", "n" or nothing. A missing key reads as "-", so
	 * answered* is false, and had* requires exactly "y".
	 */
	public boolean answeredDumpingSyndrome() {
		return !stringValueForKey("had_dumping_syndrome_episode", "-").equals("-");
	}

	public boolean hadDumpingSyndrome() {
		return stringValueForKey("had_dumping_syndrome_episode", "-").equals("y");
	}

	public boolean answeredLowBloodSugar() {
		return !stringValueForKey("had_low_blood_sugar_episode", "-").equals("-");
	}

	public boolean hadLowBloodSugar() {
		return stringValueForKey("had_low_blood_sugar_episode", "-").equals("y");
	}

	public boolean answeredStomachUpset() {
		return !stringValueForKey("had_stomach_upset_nausea", "-").equals("-");
	}

	public boolean hadStomachUpset() {
		return stringValueForKey("had_stomach_upset_nausea", "-").equals("y");
	}

	/**
	 * True when any one of the three digestive episode questions was answered, regardless of the
	 * answer.
	 */
	public boolean answeredUncBariatric() {
		return answeredDumpingSyndrome() || answeredLowBloodSugar() || answeredStomachUpset();
	}

	/**
	 * Depends only on the pouch-happy and rules-abided answers, not on the calories field.
	 */
	public boolean answeredBariatric() {
		return answeredBariatricPouchHappy() || answeredBariatricRulesBroken();
	}

	/**
	 * This is a presence check on the raw value, so a stored 0 counts as answered even though
	 * bariatricCalories also returns 0 when the key is missing.
	 */
	public boolean answeredBariatricCalories() {
		return valueForKey("bariatric_calories") != null;
	}

	public int bariatricCalories() {
		return intValueForKey("bariatric_calories", 0);
	}

	public boolean answeredBariatricPouchHappy() {
		return !stringValueForKey("bariatric_pouch_happy", "-").equals("-");
	}

	public boolean bariatricPouchHappy() {
		return stringValueForKey("bariatric_pouch_happy", "-").equals("y");
	}

	public boolean answeredBariatricPouchNotHappyReason() {
		return stringValueForKey("bariatric_pouch_not_happy_reason", "").trim().length() > 0;
	}

	public String bariatricPouchNotHappyReason() {
		return stringValueForKey("bariatric_pouch_not_happy_reason", "").trim();
	}

	/**
	 * Reads bariatric_abided_by_rules, a different key from the bariatric_rules_broken list below.
	 */
	public boolean answeredBariatricRulesBroken() {
		return !stringValueForKey("bariatric_abided_by_rules", "-").equals("-");
	}

	// stored as a '|' separated list
	public ArrayList<String> bariatricPouchRulesBroken() {
		// An empty string gives an empty list. split drops trailing empty pieces, so "a||" gives
		// [a] while "a||b" gives [a, , b].
		String rules = stringValueForKey("bariatric_rules_broken", "");
		if (rules.isEmpty()) {
			return new ArrayList<>();
		}
		return new ArrayList<>(Arrays.asList(rules.split("\\|")));
	}

	public int bariatricPouchRulesBrokenCount() {
		return bariatricPouchRulesBroken().size();
	}

	public String postMealEmotions() {
		return stringValueForKey("post_meal_emotions_struggles_skills", null);
	}

	/**
	 * Null and empty text both count as unanswered.
	 */
	public boolean answeredPostMealEmotions() {
		return !TextUtils.isEmpty(postMealEmotions());
	}


	/**
	 * The ARFID integer answers use -1 for a missing key, so any stored value, including 0, counts
	 * as answered.
	 */
	public boolean answeredARFIDDistress() {
		return arfidDistress() != -1;
	}

	public boolean answeredARFIDMealDuration() {
		return arfidMealDuration() != -1;
	}

	/**
	 * Checks that the key exists, because wasRegularFood returns false both for a stored false and
	 * for a missing key.
	 */
	public boolean answeredARFIDWasRegularFood() {
		return (valueForKey("was_a_regular_food") != null);
	}

	public boolean answeredARFIDWhoWith() {
		ArrayList<String> arfidWhoWith = arfidWhoWith();
		return !arfidWhoWith.isEmpty();
	}

	public boolean answeredARFIDPhysicalSensations() {
		ArrayList<String> sensations = arfidPhysicalSensations();
		return !sensations.isEmpty();
	}

	public boolean answeredARFIDChewedBitesDuration() {
		return chewedBitesDuration() != -1;
	}

	public boolean answeredARFIDFoodLooksLike() {
		return arfidFoodLooksLike() != null;
	}

	public boolean answeredARFIDFoodFeelsLike() {
		return arfidFoodFeelsLike() != null;
	}

	public boolean answeredARFIDFoodTastesLike() {
		return arfidFoodTastesLike() != null;
	}

	public boolean answeredARFIDFoodSmellsLike() {
		return arfidFoodSmellsLike() != null;
	}

	public boolean answeredARFIDFoodTexture() {
		return arfidFoodTexture() != null;
	}

	/**
	 * True when any of the eleven ARFID answers is present.
	 */
	public boolean answeredAnyARFID() {
		return (
			answeredARFIDMealDuration() ||
			answeredARFIDWasRegularFood() ||
			answeredARFIDWhoWith() ||
			answeredARFIDPhysicalSensations() ||
			answeredARFIDChewedBitesDuration() ||
			answeredARFIDDistress() ||
			answeredARFIDFoodLooksLike() ||
			answeredARFIDFoodFeelsLike() ||
			answeredARFIDFoodTastesLike() ||
			answeredARFIDFoodSmellsLike() ||
			answeredARFIDFoodTexture()
		);
	}

    /**
     * -1 means no count was stored.
     */
    public int purgeCount() {
        return intValueForKey("purge_count", -1);
    }

	/**
	 * Reads a JSON string array with a default of "[]". A null parse returns an empty list, and
	 * every call returns a fresh mutable copy.
	 */
	public ArrayList<String> arfidWhoWith() {
		String json = stringValueForKey("arfid_who_with", "[]");
		SAMapper<String[]> mapper = new SAMapper<>();
		String[] mr = mapper.fromJSON(json, String[].class);
		if (mr == null) {
			return new ArrayList<>();
		}
		return new ArrayList<>(Arrays.asList(mr));
	}

	public ArrayList<String> arfidPhysicalSensations() {
		String json = stringValueForKey("arfid_physical_sensations", "[]");
		SAMapper<String[]> mapper = new SAMapper<>();
		String[] mr = mapper.fromJSON(json, String[].class);
		if (mr == null) {
			return new ArrayList<>();
		}
		return new ArrayList<>(Arrays.asList(mr));
	}

	public int arfidDistress() {
		return intValueForKey("arfid_distress_scale_1_to_10", -1);
	}

	public int arfidMealDuration() {
		// int minutes
		return intValueForKey("meal_duration_minutes", -1);
	}

	public int chewedBitesDuration() {
		// int seconds
		return intValueForKey("chewed_bites_seconds", -1);
	}

	public String arfidFoodLooksLike() {
		return stringValueForKey("arfid_food_looks_like", null);
	}
	public String arfidFoodFeelsLike() {
		return stringValueForKey("arfid_food_feels_like", null);
	}
	public String arfidFoodTastesLike() {
		return stringValueForKey("arfid_food_tastes_like", null);
	}

	public String arfidFoodSmellsLike() {
		return stringValueForKey("arfid_food_smells_like", null);
	}

	/**
	 * Reads the key arfid_food_texture_like.
	 */
	public String arfidFoodTexture() {
		return stringValueForKey("arfid_food_texture_like", null);
	}

	/**
	 * Counts only an exact "y"; the excessive check in excessiveExercise builds on this.
	 */
	public boolean exercised() { return yndTrue("exercised"); }

	public String howMetIntentions() {
		return stringValueForKey("how_met_intentions_for_meal", null);
	}

	public boolean answeredHowMetIntentions() {
		return !TextUtils.isEmpty(howMetIntentions());
	}

	/**
	 * Defaults to the empty string, which answeredHoursSlept and tiredValueWithSlept treat as no
	 * answer.
	 */
	public String hoursSlept() {
		return stringValueForKey("hours_slept", "");
	}

	public boolean answeredHoursSlept() {
		return !TextUtils.isEmpty(hoursSlept());
	}

	public boolean wasSad() { return hadFeeling("sad_value"); }
	public boolean answeredSad() { return answeredFeeling("sad_value"); }
	public float sadScale(){ return floatValueForKey("sad_scale", 0.f); }
	public String sadValue() { return feelingValue("sad_value"); }
	public String sadReason(){ return feelingReason("sad_reason"); }
	public boolean hasSadReason(){ return sadReason().trim().length() > 0; }

	public boolean wasHopeful() { return hadFeeling("hopeful_value"); }
	public boolean answeredHopeful() { return answeredFeeling("hopeful_value"); }
	public float hopefulScale(){ return floatValueForKey("hopeful_scale", 0.f); }
	public String hopefulValue() { return feelingValue("hopeful_value"); }
	public String hopefulReason() { return feelingReason("hopeful_reason"); }
	public boolean hasHopefulReason(){ return hopefulReason().trim().length() > 0; }


	public boolean wasShame() { return hadFeeling("shame_value"); }
	public boolean answeredShame() { return answeredFeeling("shame_value"); }
	public float shameScale(){ return floatValueForKey("shame_scale", 0.f); }
	public String shameValue() { return feelingValue("shame_value"); }
	public String shameReason() { return feelingReason("shame_reason"); }
	public boolean hasShameReason(){ return shameReason().trim().length() > 0; }

	public boolean isEditedLog() { return booleanValueForKey("is_edited_log", false); }
	/**
	 * Returns -1 unless the record is marked as an edited log, even when edit_of_meal_id is
	 * stored.
	 */
	public int editIdOfMeal() {
		if (!isEditedLog()) return -1;
		return intValueForKey("edit_of_meal_id", -1);
	}

	public boolean wasBacklog() {
		// backlogs are never edited log entries
		if (isEditedLog()) return false;
		return booleanValueForKey("was_backlog", false);
	}
	/**
	 * Returns 0 when the record is not a backlog, which includes every edited log.
	 */
	public int backLogDaysAfter() {
		if (!wasBacklog()) return 0;
		return intValueForKey("backlog_days_after", 0);
	}

	/**
	 * Whitespace-only thoughts count as none.
	 */
	public boolean hasThoughts() {
		String s = thoughts();
		if (s == null) return false;
		return (s.trim().length() > 0);
	}

	@Override
	public String thoughts() {
		return stringValueForKey("thoughts", "");
	}

	/**
	 * Coping answers are stored as "y" or "n"; anything else, including a missing key, is neither
	 * planned nor answered.
	 */
	public boolean copingTacticsPlanned() {
		String val = stringValueForKey("coping_tactics_planned", "");
		return val.equals("y");
	}

	public boolean answeredCopingTacticsPlanned() {
		String val = stringValueForKey("coping_tactics_planned", "");
		return val.equals("y") || val.equals("n");
	}

	public boolean copingTacticsUsed() {
		String val = stringValueForKey("coping_tactics_used", "");
		return val.equals("y");
	}

	public boolean answeredCopingTacticsUsed() {
		String val = stringValueForKey("coping_tactics_used", "");
		return val.equals("y") || val.equals("n");
	}

	/**
	 * Cached like clinicalGoalsAchieved: the first call parses the_planned_coping_tactics with a
	 * default of "[]", and a null parse becomes an empty array.
	 */
	public CopingTactic[] thePlannedCopingTactics() {
		if (cachedThePlannedCopingTactics != null) {
			return cachedThePlannedCopingTactics;
		}

		SAMapper<CopingTactic[]> mapper = new SAMapper<>();
		String json = stringValueForKey("the_planned_coping_tactics", "[]");
		CopingTactic[] tactics = mapper.fromJSON(json, CopingTactic[].class);
		if (tactics == null) {
			tactics = new CopingTactic[0];
		}
		cachedThePlannedCopingTactics = tactics;
		return tactics;
	}

	/**
	 * Same caching as the planned tactics, reading the_used_coping_tactics instead.
	 */
	public CopingTactic[] theUsedCopingTactics() {
		if (cachedTheUsedCopingTactics != null) {
			return cachedTheUsedCopingTactics;
		}

		SAMapper<CopingTactic[]> mapper = new SAMapper<>();
		String json = stringValueForKey("the_used_coping_tactics", "[]");
		CopingTactic[] tactics = mapper.fromJSON(json, CopingTactic[].class);
		if (tactics == null) {
			tactics = new CopingTactic[0];
		}
		cachedTheUsedCopingTactics = tactics;
		return tactics;
	}

	/**
	 * An explicit log_type decides. Records without log_type count as feeling-only when meal_name
	 * is missing or "-".
	 */
	public boolean isFeelingOnlyLog() {
		String logType = stringValueForKey("log_type", null);
		if (logType != null) {
			return logType.equals("feelings");
		}

		return stringValueForKey("meal_name", "-").equals("-");
	}

	/**
	 * There is no fallback when log_type is missing, so such records are never behaviors-only.
	 */
	public boolean isBehaviorsOnlyLog(){
		String logType = stringValueForKey("log_type", "-");
		return logType.equals("behaviors");
	}

	public boolean isQuickLog(){
		String logType = stringValueForKey("log_type", "-");
		return logType.equals("bariatricQuickLog");
	}

	public boolean isDigestiveSymptomsOnlyLog() {
		String logType = stringValueForKey("log_type", "-");
		return logType.equals("digestiveSymptoms");
	}

	/**
	 * Without log_type, isBehaviorsOnlyLog is always false, so a record is a meal log exactly when
	 * it has a meal_name other than "-".
	 */
	public boolean isMealOnlyLog() {
		String logType = stringValueForKey("log_type", null);
		if (logType != null) {
			return logType.equals("meal");
		}

		boolean isNotBehavior = !isBehaviorsOnlyLog();
		boolean isNotFeed = !isFeelingOnlyLog();
		return isNotBehavior && isNotFeed;
	}

	/**
	 * Feeling and behaviors logs are never main meals. An explicit is_main_meal answer decides
	 * next, "y" meaning main; otherwise the static preference lookup runs on the displayed name.
	 */
	public boolean isMainMeal(Application app, Context context) {
		boolean isFeed = isFeelingOnlyLog();
		boolean isBehav = isBehaviorsOnlyLog();
		if (isFeed || isBehav) {
			return false;
		}

		String val = stringValueForKey("is_main_meal", null);
		if (val != null) {
			return val.equals("y");
		}

		return Meal.isMainMeal(mealName(context), app);
	}

    /**
     * Complement of isMainMeal, except that feeling and behaviors logs are neither a main meal nor
     * a snack.
     */
    public boolean isSnack(Application app, Context context) {
        boolean isFeed = isFeelingOnlyLog();
        boolean isBehav = isBehaviorsOnlyLog();
        if (isFeed || isBehav) {
            return false;
        }

        return !isMainMeal(app, context);
    }

	/**
	 * Log-type labels take priority over the stored name. The behaviors label switches to symptoms
	 * wording when FlavorHelper reports a bariatric variant.
	 */
	public String mealName(Context context){
		if (isFeelingOnlyLog())
			return context.getString(R.string.feelings_log);

		if (isBehaviorsOnlyLog())
			return context.getString( (FlavorHelper.isNourishlyVariantBariatricOrCondBariatric(context)) ? R.string.symptoms_log : R.string.behaviors_log );
		if (isDigestiveSymptomsOnlyLog())
			return context.getString(R.string.digestive_symptoms);

		// "-" is a sentinel meal name for a feelings log
		String value = stringValueForKey("meal_name", "");
		if (value.equals("-"))
			return context.getString(R.string.feelings_log);
		else
			return value;
	}

	public String mealSize() {
		return stringValueForKey("meal_size", "");
	}

	public String mindfulnessOfMeal() {
		return stringValueForKey("mindfulness_of_meal", "");
	}

	public boolean answeredMindfulnessOfMeal() {
		return !stringValueForKey("mindfulness_of_meal", "").trim().isEmpty();
	}

	public String ateWith() {
		return stringValueForKey("ate_with", "");
	}

	public String location() {
		return stringValueForKey("location", "");
	}

	/**
	 * Trimmed, so surrounding whitespace never reaches display text.
	 */
	public String drinkConsumption() {
		return stringValueForKey("drink_consumption", "").trim();
	}

	public String drinkNumGlasses() {
		return stringValueForKey("drink_num_glasses", "").trim();
	}

	/**
	 * The equals call on an Object still compares string contents, so only the exact text
	 * "Excessive" matches.
	 */
	public boolean isExerciseExcessive() {
		Object value = valueForKey("exercise_appropriateness");
		// as long as it's not set, return false
		return (value != null) && (value.getClass() == String.class) && (value.equals("Excessive"));
	}

	public boolean excessiveExercise() {
		return exercised() && isExerciseExcessive();
	}

	public int numAlcoholicDrinks() {
		return intValueForKey("num_alcohol_drinks", 0);
	}

	/**
	 * Needs took_alcohol "y" and more than 4 drinks: 5 qualifies, 4 does not, and a missing count
	 * reads as 0.
	 */
	public boolean excessiveAlcohol() {
		return tookAlcohol() && (numAlcoholicDrinks() > 4);
	}

	// Returns a string even when selection is int
	public String numAlcoholDrinks(){
		// Any stored type other than Integer or String, such as a Long or Double, gives the empty
		// string.
		Object v = valueForKey("num_alcohol_drinks");
		if (v == null)
			return "";
		else if (v.getClass() == Integer.class)
			return v.toString();
		else if (v.getClass() == String.class)
			return (String) v;
		else
			return "";
	}


	/**
	 * "Not at all" counts as unanswered for urges, so logEntryIconResources ignores the scale of
	 * such an urge.
	 */
	public boolean answeredUrgeToBinge() {
		String value = stringValueForKey("urge_to_binge_value", "-");
		return !value.equals("-") && !value.equals("Not at all");
	}

	public float urgeToBingeScale() {
		return floatValueForKey("urge_to_binge_scale", 0.f);
	}

	public String urgeToBingeValue() {
		return stringValueForKey("urge_to_binge_value", null);
	}

	public boolean answeredUrgeToPurge() {
		String value = stringValueForKey("urge_to_purge_value", "-");
		return !value.equals("-") && !value.equals("Not at all");
	}

	public float urgeToPurgeScale() {
		return floatValueForKey("urge_to_purge_scale", 0.f);
	}

	public String urgeToPurgeValue() {
		return stringValueForKey("urge_to_purge_value", null);
	}

	public boolean answeredUrgeToRestrict() {
		String value = stringValueForKey("urge_to_restrict_value", "-");
		return !value.equals("-") && !value.equals("Not at all");
	}

	public float urgeToRestrictScale() {
		return floatValueForKey("urge_to_restrict_scale", 0.f);
	}

	public String urgeToRestrictValue() {
		return stringValueForKey("urge_to_restrict_value", null);
	}

	public boolean answeredUrgeToExcessivelyExercise() {
		String value = stringValueForKey("urge_to_excessively_exercise_value", "-");
		return !value.equals("-") && !value.equals("Not at all");
	}

	public float urgeToExcessivelyExerciseScale() {
		return floatValueForKey("urge_to_excessively_exercise_scale", 0.f);
	}

	public String urgeToExcessivelyExerciseValue() {
		return stringValueForKey("urge_to_excessively_exercise_value", null);
	}

	/**
	 * -1 is the missing marker for the hunger/fullness scales, so 0 is a valid answer.
	 */
	public boolean answeredHungerScaleBeforeMeal() {
		return (intValueForKey("hunger_full_scale_before_meal", -1) != -1);
	}

	public int hungryScaleBeforeValue() {
		return intValueForKey("hunger_full_scale_before_meal", -1);
	}

	public boolean answeredHungerScaleAfterMeal() {
		return (intValueForKey("hunger_full_scale_after_meal", -1) != -1);
	}

	public int hungryScaleAfterValue() {
		return intValueForKey("hunger_full_scale_after_meal", -1);
	}

	public String followedMealPlanValue(){
		return stringValueForKey("followed_meal_plan", "");
	}
	/**
	 * Any non-empty value counts, including values that logEntryIconResources has no icon for.
	 */
	public boolean answeredFollowedMealPlan(){ return !followedMealPlanValue().isEmpty(); }

	public boolean answeredHappyWithFoodChoices(){ return (intValueForKey("happy_with_food_choices", -1) != -1); }
	public int happyWithFoodChoicesValue(){ return intValueForKey("happy_with_food_choices", -1); }

	public String didMeetMealPlan(){
		return stringValueForKey("did_meet_meal_plan", "");
	}
	public String didMeetMealPlanOtherText(){
		return stringValueForKey("did_meet_meal_plan_other_text", "");
	}
	public boolean answeredDidMeetMealPlan(){ return (didMeetMealPlan().length() > 0); }
	public boolean answeredDidMeetMealPlanOtherText(){ return answeredDidMeetMealPlan() && (didMeetMealPlanOtherText().length() > 0); }

	/**
	 * "N/A" gives the not-applicable label. The option matching the current locale's "other"
	 * string gives the not-met label, with the other text appended only when withDetail is set and
	 * text exists. Any other stored answer is prefixed to the _meal_plan suffix resource.
	 */
	public String didMeetMealPlanSentence(Context context, boolean withDetail){
		if (didMeetMealPlan().equals("N/A")){
			return context.getString(R.string.meal_plan_not_applicable);
		} else if (didMeetMealPlan().equals(context.getString(R.string.other))){
			if (withDetail && answeredDidMeetMealPlanOtherText()) {
				return String.format("%s - %s", context.getString(R.string.meal_plan_not_met), didMeetMealPlanOtherText());
			} else {
				return context.getString(R.string.meal_plan_not_met);
			}
		} else {
			return didMeetMealPlan() + context.getString(R.string._meal_plan);
		}
	}

	// Protein
	public float proteinGrams() {
		return floatValueForKey("protein_grams", 0.f);
	}

	/**
	 * A presence check, so a stored 0 counts as answered even though proteinGrams also returns 0
	 * when missing.
	 */
	public boolean answeredProteinGrams(){ return (valueForKey("protein_grams") != null); }


	public boolean proteinWasSupplement() {
		return yndAnswered("protein_was_a_supplement");
	}

	/**
	 * These nutrition and fuel-group answers default to "-", and only a non-dash value counts as
	 * answered.
	 */
	public boolean answeredArePortionsNormalized() {
		return !arePortionsNormalized().equals("-");
	}

	public String arePortionsNormalized() {
		return stringValueForKey("are_portions_normalized", "-");
	}

	public boolean answeredMealSupportsNutritionNeeds() {
		return !mealSupportsNutritionNeeds().equals("-");
	}

	public String mealSupportsNutritionNeeds() {
		return stringValueForKey("meal_supports_nutrition_needs", "-");
	}

	public boolean answeredMealProvidesFuelGroups() {
		return !mealProvidesFuelGroups().equals("-");
	}
	public String mealProvidesFuelGroups() {
		return stringValueForKey("meal_provides_fuel_groups", "-");
	}

	public boolean answeredSnackProvidesFuelGroups() {
		return !snackProvidesFuelGroups().equals("-");
	}
	public String snackProvidesFuelGroups() {
		return stringValueForKey("snack_provides_fuel_groups", "-");
	}

	public boolean answeredSnackSupportsNutritionNeeds() {
		return !snackSupportsNutritionNeeds().equals("-");
	}

	public String snackSupportsNutritionNeeds() {
		return stringValueForKey("snack_supports_nutrition_needs", "-");
	}

	public boolean didWeightThemselves() {
		return yndTrue("weight_yourself");
	}

	public boolean didBodyCheck() {
		return yndTrue("body_check");
	}

	public boolean didBodyAvoid() {
		return yndTrue("body_avoid");
	}

	public boolean didEatInSecret() {
		return yndTrue("eat_in_secret");
	}

	public boolean didCountCalories() {
		return yndTrue("count_calories");
	}

	/**
	 * Returns "?" when unanswered; emoticonResource and logEntryFeelingSummary read the same key.
	 */
	public String overallFeeling() {
		return stringValueForKey("feelings_value", "?");
	}

	public boolean tookAlcohol() {
		return yndTrue("took_alcohol");
	}

	public boolean tookLaxatives() {
		return yndTrue("took_laxatives");
	}

	public boolean tookDietPills() {
		return yndTrue("took_diet_pills");
	}

	/**
	 * When the integer lookup gives -1, the key is read again as a string and parsed, so a count
	 * stored as text can still yield a number. A missing key, or text such as "a few" that does
	 * not parse, gives -1.
	 */
	public int dietPillsHowMany() {
		int result = intValueForKey("diet_pills_how_many", -1);
		if (result == -1) {
			String strAnswer = stringValueForKey("diet_pills_how_many", "-1");
			if (strAnswer.equals("-1")) {
				return -1;
			} else {
				try {
					return Integer.parseInt(strAnswer);
				} catch (NumberFormatException exc) {
					return -1;
				}
			}
		}
		return result;
	}

	public boolean restricted() {
		return yndTrue("restricted");
	}

	public boolean chewedAndSpat() {
		return yndTrue("chewed_and_spat");
	}

	/**
	 * Reads a stored boolean, not a y/n string like the other behaviors.
	 */
	public boolean purged() {
		return booleanValueForKey("purged", false);
	}

	public boolean hadDrink() {
		return stringValueForKey("had_drink", "").equals("y");
	}

	/**
	 * Only an explicit "y" or "n" counts as answered.
	 */
	public boolean answeredDrink() {
		String val = stringValueForKey("had_drink", "");
		return val.equals("y") || val.equals("n");
	}



	/**
	 * enjoyed_meal has three answer states, "y", "n" and "neutral", each checked by its own
	 * helper; any other value matches none of them.
	 */
	public boolean enjoyedMeal() {
		return yndTrue("enjoyed_meal");
	}

	public boolean enjoyedMealNo() {
		return yndNo("enjoyed_meal");
	}

	public boolean enjoyedMealNeutral() {
		return yndNeutral("enjoyed_meal");
	}

	public boolean answeredEnjoyedMeal() {
		return yndAnswered("enjoyed_meal");
	}

	/**
	 * Same y/n encoding as the coping answers.
	 */
	public boolean didAchieveClinicalGoal() {
		String val = stringValueForKey("did_achieve_clinical_goal", "");
		return val.equals("y");
	}

	public boolean answeredDidAchieveClinicalGoal() {
		String val = stringValueForKey("did_achieve_clinical_goal", "");
		return val.equals("y") || val.equals("n");
	}

	public boolean selfHarmed() {
		return yndTrue("self_harmed");
	}

	public String selfHarmedHow() {
		return stringValueForKey("self_harmed_how", "");
	}

	/**
	 * Starts with the food text, which is "-" when none was entered, then adds the distress and
	 * physical sensation sections when answered. Each section is preceded by
	 * addBlankLineIfNotEmpty and a bold heading.
	 */
	public CharSequence foodAndDrinkDetail(Context context){
		MultilineFormatHelper helper = new MultilineFormatHelper();

		helper.addLine(foodAndDrink());

		if (answeredARFIDDistress()) {
			helper.addBlankLineIfNotEmpty();
			helper.addBoldLine(context.getString(R.string.distress_level_0_to_10));
			helper.addLine(String.valueOf(arfidDistress()));
		}

		if (answeredARFIDPhysicalSensations()){
			helper.addBlankLineIfNotEmpty();
			helper.addBoldLine(context.getString(R.string.physical_sensations));
			for (String s : arfidPhysicalSensations())
				helper.addLine(s, "- ");
		}

		return helper.build();
	}

	@Override
	public CharSequence formattedDetailShort(Context context) {
		// Behaviors-only logs show their behavior list; every other log shows food and ARFID
		// details.
		return isBehaviorsOnlyLog() ? behaviorsText(context) : foodAndDrinkDetail(context);
	}

	/**
	 * Sections appear only for answered questions, in a fixed order. The who-with and sensation
	 * lists put each item on its own line with a "- " prefix.
	 */
	public CharSequence arfidFormattedDetail(Context context){

		MultilineFormatHelper helper = new MultilineFormatHelper();

		if (answeredARFIDWhoWith()) {
			helper.addBoldLine(context.getString(R.string.who_with_question));
			for (String line : arfidWhoWith())
				helper.addLine(line, "- ");
		}

		if (answeredARFIDWasRegularFood()){
			helper.addBlankLineIfNotEmpty();
			helper.addBoldLine(context.getString(R.string.was_a_regular_food));
			helper.addLine(context.getString(wasRegularFood() ? R.string.yes : R.string.no));
		}

		if (answeredARFIDDistress()){
			helper.addBlankLineIfNotEmpty();
			helper.addBoldLine(context.getString(R.string.distress_level_0_to_10));
			helper.addLine(String.valueOf(arfidDistress()));
		}

		if (answeredARFIDPhysicalSensations()){
			helper.addBlankLineIfNotEmpty();
			helper.addBoldLine(context.getString(R.string.physical_sensations));
			for (String s : arfidPhysicalSensations())
				helper.addLine(s, "- ");
		}

		if (answeredARFIDMealDuration()) {
			helper.addBlankLineIfNotEmpty();
			helper.addBoldLine(context.getString(R.string.meal_duration));
			helper.addLine(prettyMealDuration(context, arfidMealDuration()));
		}

		if (answeredARFIDChewedBitesDuration()) {
			helper.addBlankLineIfNotEmpty();
			helper.addBoldLine(context.getString(R.string.average_bite_chew_duration));
			helper.addLine(prettyFormatChewTime(context, chewedBitesDuration()));
		}

		if (answeredARFIDFoodLooksLike()) {
			helper.addBlankLineIfNotEmpty();
			helper.addBoldLine(context.getString(R.string.food_looks_like));
			helper.addLine(arfidFoodLooksLike());
		}

		if (answeredARFIDFoodFeelsLike()) {
			helper.addBlankLineIfNotEmpty();
			helper.addBoldLine(context.getString(R.string.food_feels_like));
			helper.addLine(arfidFoodFeelsLike());
		}

		if (answeredARFIDFoodSmellsLike()) {
			helper.addBlankLineIfNotEmpty();
			helper.addBoldLine(context.getString(R.string.food_smells_like));
			helper.addLine(arfidFoodSmellsLike());
		}

		if (answeredARFIDFoodTastesLike()) {
			helper.addBlankLineIfNotEmpty();
			helper.addBoldLine(context.getString(R.string.food_tastes_like));
			helper.addLine(arfidFoodTastesLike());
		}

		if (answeredARFIDFoodTexture()) {
			helper.addBlankLineIfNotEmpty();
			helper.addBoldLine(context.getString(R.string.texture_of_food));
			helper.addLine(arfidFoodTexture());
		}

		return helper.build();
	}

    /**
     * Null or negative values give the not-set label, 1 gives the singular wording, and 15 gives
     * x_minutes filled with 15.
     */
    public static String prettyMealDuration(Context context, Integer minutes){
	    if ((minutes == null) || (minutes.intValue() < 0))
	        return context.getString(R.string.not_set);

	    if (minutes.intValue() == 1)
	        return context.getString(R.string.one_minute);
	    else
	        return context.getString(R.string.x_minutes, minutes);
    }

	/**
	 * Splits the seconds into minutes and a remainder: 90 gives x_m_y_s with 1 and 30, 60 gives
	 * one_minute, 120 gives x_minutes with 2, and 45 gives x_seconds with 45. Callers in this
	 * class pass only answered values, never the -1 marker.
	 */
	public static String prettyFormatChewTime(Context context, int chewTimeInSecs) {
		int numMin = chewTimeInSecs / 60;
		int numSec = chewTimeInSecs - numMin * 60;
		if (numMin == 1) {
			if (numSec == 0) {
				return context.getString(R.string.one_minute);
			} else {
				return context.getString(R.string.x_m_y_s, numMin, numSec);
			}
		} else if (numMin > 1) {
			if (numSec == 0) {
				return context.getString(R.string.x_minutes, numMin);
			} else {
				return context.getString(R.string.x_m_y_s, numMin, numSec);
			}
		} else {
			return context.getString(R.string.x_seconds, numSec);
		}
	}

	/**
	 * Writes through BaseModel.setValue and changes no cached field here.
	 */
	public void setFlagged(boolean flagged){
		setValue("flagged", flagged);
	}

	@Override
	public boolean isFlagged() {
		return booleanValueForKey("flagged", false);
	}

	/**
	 * Reads the key spelled laxitive_count; 0 when missing.
	 */
	public int laxativeCount() {
		return intValueForKey("laxitive_count", 0);
	}

	/**
	 * Accepts a stored List, cast and returned as the same object, or a comma-separated string
	 * parsed piece by piece. Integer.valueOf throws NumberFormatException on a piece such as " 2"
	 * or an empty one, so "1,2" works while "1, 2" throws.
	 */
	List<Integer> associatedMealPhotoIds(){
		Object object = valueForKey("associated_meal_photo_ids");
		List<Integer> photoIds = new ArrayList<>();
		if (object == null)
			return photoIds;

		if (object instanceof List ){
			return (List<Integer>) object;
		}
		else if (object instanceof String){
			// assume comma separated string
			String s = (String)object;
			String[] rawInts = s.split(",");
			for (String i : rawInts)
				photoIds.add(Integer.valueOf(i));
		}
		return photoIds;
	}

	/**
	 * Only checks that non-blank JSON text exists, without parsing it.
	 */
	public boolean hasCustomQuestions() {
		return stringValueForKey("custom_questions_json", "").trim().length() > 0;
	}



	public List<CustomQuestion> getCustomQuestions() {
		if (cachedCustomQuestions == null) {
			loadCustomQuestions();
		}
		return cachedCustomQuestions;
	}

	/**
	 * Missing JSON gives an empty list. A parse that yields null leaves the cache null, so the
	 * next call parses again.
	 */
	private void loadCustomQuestions(){
		String jsonQuestions = stringValueForKey("custom_questions_json", null);
		if (jsonQuestions == null) {
			cachedCustomQuestions = new ArrayList<>();
		} else {
			SAMapper<List<CustomQuestion>> mapper = new SAMapper<>();
			cachedCustomQuestions = mapper.fromJSON(jsonQuestions, new TypeReference<List<CustomQuestion>>(){});
		}
	}

	public boolean hasExchangesConsumed() {
		return (getExchangesConsumed() != null) && (getExchangesConsumed().exchangesConsumed != null) && (getExchangesConsumed().exchangesConsumed.size() > 0);
	}

	/**
	 * Counts as non-zero when any entry has a consumed value above 0 or a meal minimum or maximum
	 * above 0; an empty list gives false.
	 */
	public boolean hasExchangesConsumedNonZero() {
		return (getExchangesConsumed() != null) && (getExchangesConsumed().exchangesConsumed != null) && (hasExchangesConsumedFilteredByNonZero(getExchangesConsumed().exchangesConsumed));
	}

	private boolean hasExchangesConsumedFilteredByNonZero(ArrayList<ModelMealExchangesConsumed.ModelExchangeTargetAndConsumed> etacs) {
		for (ModelMealExchangesConsumed.ModelExchangeTargetAndConsumed etac : etacs) {
			if (etac.valueConsumed > 0) return true;
			if ((etac.mealMin != null) && (etac.mealMin > 0)) return true;
			if ((etac.mealMax != null) && (etac.mealMax > 0)) return true;
		}
		return false;
	}

	/**
	 * Cached after a parse has run. Missing or empty JSON returns null without caching, so each
	 * later call checks the key again.
	 */
	public ModelMealExchangesConsumed getExchangesConsumed() {
		if (mExchangesConsumed != null) return mExchangesConsumed;

		String jsonExchanges = stringValueForKey("exchanges_consumed_json", null);
		if ((jsonExchanges == null) || (jsonExchanges.length() == 0)) {
			return null;
		} else {
			SAMapper<ModelMealExchangesConsumed> mapper = new SAMapper<>();
			mExchangesConsumed = mapper.fromJSON(jsonExchanges, ModelMealExchangesConsumed.class);
			return mExchangesConsumed;
		}
	}

	public boolean answeredCountCalories() {
		return yndAnswered("count_calories");
	}

	public boolean answeredEatInSecret() {
		return yndAnswered("eat_in_secret");
	}

	public boolean answeredWeightYourself() {
		return yndAnswered("weight_yourself");
	}

	public boolean answeredDigestiveProblems() {
		return yndAnswered("digestive_problems");
	}

	public boolean answeredBodyCheck() {
		return yndAnswered("body_check");
	}

	public boolean answeredBodyAvoid() {
		return yndAnswered("body_avoid");
	}
	public boolean answeredTookAlcohol() {
		return yndAnswered("took_alcohol");
	}
	public boolean answeredSelfHarmed() {
		return yndAnswered("self_harmed");
	}
	public boolean answeredSwallowAndRegurgitate() {
		return yndAnswered("swallow_and_regurgitate");
	}
	public boolean answeredChewedAndSpat() {
		return yndAnswered("chewed_and_spat");
	}
	public boolean answeredFoodHiding() {
		return yndAnswered("food_hiding");
	}
	public boolean answeredExercised() {
		return yndAnswered("exercised");
	}
	public boolean answeredTookLaxatives() {
		return yndAnswered("took_laxatives");
	}
	public boolean answeredRestricted() {
		return yndAnswered("restricted");
	}

	public boolean answeredTookDietPills() {
		return yndAnswered("took_diet_pills");
	}

	public boolean didHaveDigestiveProblems() {
		return yndTrue("digestive_problems");
	}

	public boolean didSwallowAndRegurgitate() {
		return yndTrue("swallow_and_regurgitate");
	}

	public boolean didHideFood() {
		return yndTrue("food_hiding");
	}

	/**
	 * Uses the same eleven checks that disorderedBehaviourCount counts, and the two must stay in
	 * step for the badge to match. Alcohol and exercise count only when excessive.
	 */
	public boolean hasDisorderedBehaviour() {
		return tookLaxatives() || tookDietPills() || binged() || purged() || chewedAndSpat() || restricted()
				|| excessiveAlcohol() || excessiveExercise() || selfHarmed() || didSwallowAndRegurgitate()
				|| didHideFood();
	}

	/**
	 * Same JSON-array parsing as arfidWhoWith: a default of "[]", an empty list on a null parse,
	 * and a fresh copy on every call.
	 */
	public ArrayList<String> bodyCheckValues() {
		String json = stringValueForKey("body_check_values", "[]");
		SAMapper<String[]> mapper = new SAMapper<>();
		String[] mr = mapper.fromJSON(json, String[].class);
		if (mr == null) {
			return new ArrayList<>();
		}
		return new ArrayList<>(Arrays.asList(mr));
	}

	public ArrayList<String> bodyAvoidValues() {
		String json = stringValueForKey("body_avoid_values", "[]");
		SAMapper<String[]> mapper = new SAMapper<>();
		String[] mr = mapper.fromJSON(json, String[].class);
		if (mr == null) {
			return new ArrayList<>();
		}
		return new ArrayList<>(Arrays.asList(mr));
	}

	public ArrayList<String> digestiveProblemValues() {
		String json = stringValueForKey("digestive_problem_values", "[]");
		SAMapper<String[]> mapper = new SAMapper<>();
		String[] mr = mapper.fromJSON(json, String[].class);
		if (mr == null) {
			return new ArrayList<>();
		}
		return new ArrayList<>(Arrays.asList(mr));
	}

	/**
	 * hasPlannedMealData only checks for non-empty text. plannedMealData parses "{}" when the key
	 * is missing and parses again on every call.
	 */
	public boolean hasPlannedMealData() {
		return !stringValueForKey("planned_meal_data_json", "").isEmpty();
	}

	public PlannedMeal plannedMealData() {
		String json = stringValueForKey("planned_meal_data_json", "{}");
		SAMapper<PlannedMeal> mapper = new SAMapper<>();
		return mapper.fromJSON(json, PlannedMeal.class);
	}

	private boolean yndAnswered(String fieldName){ return isAnAnswer(valueForKey(fieldName)); }
	/**
	 * A y/n/neutral answer is exactly "y", "n" or "neutral" stored as a String; non-String values
	 * such as a Boolean true never count.
	 */
	private boolean isAnAnswer(Object value) {
		if (value == null) return false;

		if (value.getClass() == String.class) {
			String val = (String) value;
			return val.equals("y") || val.equals("n") || val.equals("neutral");
		}
		return false;
	}
	/**
	 * yndTrue, yndNo and yndNeutral each match one of the three strings and return false for a
	 * missing or non-String value.
	 */
	private boolean yndTrue(String fieldName) {
		Object value = valueForKey(fieldName);
		if (value == null) return false;

		if (value.getClass() == String.class) {
			String val = (String) value;
			return val.equals("y");
		}
		return false;
	}

	private boolean yndNo(String fieldName) {
		Object value = valueForKey(fieldName);
		if (value == null) return false;

		if (value.getClass() == String.class) {
			String val = (String) value;
			return val.equals("n");
		}
		return false;
	}

	private boolean yndNeutral(String fieldName){
		Object value = valueForKey(fieldName);
		if (value == null) return false;

		if (value.getClass() == String.class) {
			String val = (String) value;
			return val.equals("neutral");
		}
		return false;
	}


	/**
	 * Scale and word for the urge to take less insulin; t1dEntries shows the word only when the
	 * scale exceeds 0.2.
	 */
	public float t1dUrgeToTakeLessInsulinScale(){
		return floatValueForKey("t1d_urge_to_take_less_insulin_scale", 0.0f);
	}
	public String t1dUrgeToTakeLessInsulinValue(){
		return stringValueForKey("t1d_urge_to_take_less_insulin_value", "");
	}

	public boolean t1dAnsweredDidCheckBG() { return yndAnswered("t1d_did_check_bg"); }
	public boolean t1dDidCheckBG() { return yndTrue("t1d_did_check_bg"); }

	public boolean t1dDidAnswerCheckBGWhen() { return !stringValueForKey("t1d_check_bg_when", "").equals(""); }
	public String t1dCheckBGWhenText() { return stringValueForKey("t1d_check_bg_when", ""); }

	public boolean t1dDidAnswerBGValue() { return !stringValueForKey("t1d_bg_value", "").equals(""); }
	public String t1dBGValue() { return stringValueForKey("t1d_bg_value", ""); }

	public boolean t1dAnsweredDidBreakPersonalDietaryRule() { return yndAnswered("t1d_did_break_personal_dietary_rule"); }
	public boolean t1dDidBreakPersonalDietaryRule() { return yndTrue("t1d_did_break_personal_dietary_rule"); }

	/**
	 * Maps the stored codes to fixed English labels. t1dAnsweredDidTakeInsulin and
	 * t1dDidAdequatelyDoseInsulin compare against these labels, so the three must change together.
	 */
	public String t1dDidTakeInsulin() {
		String value = stringValueForKey("t1d_did_take_insulin", "-");
		if (value.equals("y")) {
			return "Yes";
		} else if (value.equals("n")) {
			return "No";
		} else if (value.equals("y-less")) {
			return "Yes, Less than needed";
		}
		return "-";
	}
	public boolean t1dAnsweredDidTakeInsulin() { return !t1dDidTakeInsulin().equals("-"); }

	public boolean t1dAnsweredDidTakeLessInsulinThanNeeded() { return yndAnswered("t1d_did_take_less_insulin_than_needed"); }
	public boolean t1dDidTakeLessInsulinThanNeeded() { return yndTrue("t1d_did_take_less_insulin_than_needed"); }

	/**
	 * Adequate when the less-than-needed question was answered "n"; otherwise only a plain "y"
	 * insulin answer counts, so "y-less" alone is not adequate.
	 */
	public boolean t1dDidAdequatelyDoseInsulin() {
		if (yndNo("t1d_did_take_less_insulin_than_needed")) {
			return true;
		}
		return t1dDidTakeInsulin().equals("Yes");
	}

	public boolean t1dDidTellMore() { return !stringValueForKey("t1d_tell_more", "").equals(""); }
	public String t1dTellMoreText() { return stringValueForKey("t1d_tell_more", ""); }

	public boolean t1dAnswerFeelingWhatDoYouNotice() { return !stringValueForKey("t1d_feeling_what_do_you_notice", "").equals(""); }
	public String t1dFeelingWhatDoYouNoticeText() { return stringValueForKey("t1d_feeling_what_do_you_notice", ""); }

	public boolean t1dAnsweredUpsetOrOverwhelmed() { return answeredFeeling("t1d_upset_or_overwhelmed_value"); }
	public boolean t1dWasUpsetOrOverwhelmed() { return hadFeeling("t1d_upset_or_overwhelmed_value"); }
	public float t1dUpsetOrOverwhelmedScale() { return floatValueForKey("t1d_upset_or_overwhelmed_scale", 0.f); }
	public String t1dUpsetOrOverwhelmedValue() { return feelingValue("t1d_upset_or_overwhelmed_value"); }

	public boolean t1dAnsweredUrgeToAvoid() { return answeredFeeling("t1d_urge_to_avoid_value"); }
	public boolean t1dWasUrgeToAvoid() { return hadFeeling("t1d_urge_to_avoid_value"); }
	public float t1dUrgeToAvoidScale() { return floatValueForKey("t1d_urge_to_avoid_scale", 0.f); }
	public String t1dUrgeToAvoidValue() { return feelingValue("t1d_urge_to_avoid_value"); }

	public boolean t1dAnsweredDidTakeBasal() { return yndAnswered("t1d_did_take_basal"); }
	public boolean t1dDidTakeBasal() { return yndTrue("t1d_did_take_basal"); }

	public boolean t1dAnsweredOvereatInResponseLowBG() { return yndAnswered("t1d_overeat_in_response_low_bg"); }
	public boolean t1dDidOvereatInResponseLowBG() { return yndTrue("t1d_overeat_in_response_low_bg"); }

	/**
	 * Builds the entry list if needed, then checks whether it has any rows.
	 */
	public boolean hasSomeTD1Info() {
		return t1dEntries().size() > 0;
	}

	/**
	 * Builds the T1D rows once, in a fixed order, with English labels. The broke-rule, basal and
	 * overate rows appear only on a "y" answer, while checked BG shows Yes or No. The tell-more
	 * text travels with the insulin row as its third field.
	 */
	public ArrayList<NameValueText> t1dEntries() {
		if (t1dEntries != null) {
			return t1dEntries;
		}

		t1dEntries = new ArrayList<>();
		if (t1dAnsweredDidCheckBG()) {
			t1dEntries.add(new NameValueText("Checked BG?", t1dDidCheckBG() ? "Yes" : "No"));
		}
		if (t1dDidAnswerCheckBGWhen()) {
			t1dEntries.add(new NameValueText("When:", t1dCheckBGWhenText()));
		}
		if (t1dDidAnswerBGValue()) {
			t1dEntries.add(new NameValueText("BG Value:", t1dBGValue()));
		}
		if (t1dAnsweredDidBreakPersonalDietaryRule() && t1dDidBreakPersonalDietaryRule()) {
			t1dEntries.add(new NameValueText("Broke a personal dietary rule:", "Yes"));
		}
		if (t1dAnsweredDidTakeInsulin()) {
			if (t1dTellMoreText().isEmpty()) {
				t1dEntries.add(new NameValueText("Took insulin:", t1dDidTakeInsulin()));
			} else {
				t1dEntries.add(new NameValueText("Took insulin:", t1dDidTakeInsulin(), t1dTellMoreText()));
			}
		}
		if (t1dAnswerFeelingWhatDoYouNotice()) {
			t1dEntries.add(new NameValueText("Feelings/Observations:", "", t1dFeelingWhatDoYouNoticeText()));
		}
		if (t1dAnsweredUpsetOrOverwhelmed() && t1dWasUpsetOrOverwhelmed()) {
			t1dEntries.add(new NameValueText("Upset or overwhelmed:", t1dUpsetOrOverwhelmedValue()));
		}
		if (t1dAnsweredUrgeToAvoid() && t1dWasUrgeToAvoid()) {
			t1dEntries.add(new NameValueText("Urge to avoid T1D:", t1dUrgeToAvoidValue()));
		}
		if (t1dAnsweredDidTakeBasal() && t1dDidTakeBasal()) {
			t1dEntries.add(new NameValueText("Took Basal Insulin:", "Yes"));
		}
		if (t1dAnsweredOvereatInResponseLowBG() && t1dDidOvereatInResponseLowBG()) {
			t1dEntries.add(new NameValueText("Overate in response to low BG:", "Yes"));
		}
		// A missing scale reads 0 and adds no row; 0.5 adds the stored word, which may be empty.
		if (t1dUrgeToTakeLessInsulinScale() > 0.2) {
			t1dEntries.add(new NameValueText("Urge to take less insulin:", t1dUrgeToTakeLessInsulinValue()));
		}
		return t1dEntries;
	}

	/**
	 * Multiplies a stored Float or Double by 10, so 0.65 becomes 6.5. A missing value or any other
	 * type, including an Integer, gives the middle value 5.
	 */
	public float energyLevel0to10() {
		Object obj = valueForKey("energetic_scale");
		if (obj == null) return 5.f; // middle if ever missing
		if (obj.getClass() == Float.class)
			return ((float) obj) * 10.f;
		else if (obj.getClass() == Double.class)
			return ((Double) obj).floatValue() * 10.f;
		else
			return 5.f; // if ever unexpected type
	}

	/**
	 * Same conversion as energyLevel0to10, applied to feelings_scale.
	 */
	public float overallFeeling0to10() {
		Object obj = valueForKey("feelings_scale");
		if (obj == null) return 5.f; // middle if ever missing
		if (obj.getClass() == Float.class)
			return ((float) obj) * 10.f;
		else if (obj.getClass() == Double.class)
			return ((Double) obj).floatValue() * 10.f;
		else
			return 5.f; // if ever unexpected type
	}

	/**
	 * Each of the eleven checks adds at most one, so the count runs from 0 to 11.
	 */
	private int disorderedBehaviourCount(){
		int numDB = 0;
		if (tookLaxatives()) numDB++;
		if (tookDietPills()) numDB++;
		if (binged()) numDB++;
		if (purged()) numDB++;
		if (chewedAndSpat()) numDB++;
		if (restricted()) numDB++;
		if (excessiveAlcohol()) numDB++;
		if (excessiveExercise()) numDB++;
		if (selfHarmed()) numDB++;
		if (didSwallowAndRegurgitate()) numDB++;
		if (didHideFood()) numDB++;
		return numDB;
	}

	/**
	 * Maps exact overall-feeling words to emoticons, and three words share emote_very_happy. Any
	 * other word, a missing value or a non-String gives 0, which logEntryIconResources skips.
	 */
	private int emoticonResource(){
		Object valObj = valueForKey("feelings_value");
		if ((valObj != null) && (valObj.getClass() == String.class)) {
			String key = (String) valObj;
			if (key.equals("Average"))
				return R.drawable.emote_flat;
			else if (key.equals("Good"))
				return R.drawable.emote_smile;
			else if (key.equals("Down in the dumps"))
				return R.drawable.emote_sad;
			else if (key.equals("Flat"))
				return R.drawable.emote_unhappy;
			else if (key.equals("Depressed"))
				return R.drawable.emote_crying;
			else if (key.equals("Rocking the world") || key.equals("Overjoyed"))
				return R.drawable.emote_very_happy;
			else if (key.equals("Great"))
				return R.drawable.emote_very_happy;
        }
		return 0;
	}
}
