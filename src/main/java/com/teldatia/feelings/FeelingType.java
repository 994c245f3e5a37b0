/*
 * Lists the standard feelings, each with its stored id, its name resource and its tick label
 * resources in order from mildest to strongest. fromId maps a stored id back to its type, and
 * Feeling uses the tick count to convert between a tick index and a value from 0 to 1.
 */
package com.teldatia.feelings;

import com.teldatia.R;

/**
 * The standard feelings: each one's id as stored in logs, its name and its five tick labels from
 * mildest to strongest.
 */
public enum FeelingType {
    /**
     * Every constant here passes five tick resources, so the stored value steps by 0.25. Tick 3 is
     * stored as 3 / 4 = 0.75 and read back as round(0.75 * 4) = 3.
     */
    GUILT("guilt", R.string.guilt, R.string.guilt_tick_value_barely, R.string.guilt_tick_value_somewhat,
            R.string.guilt_tick_value_moderate, R.string.guilt_tick_value_very, R.string.guilt_tick_value_unbearable),
    DISGUST("disgust", R.string.disgust__, R.string.disgust_tick_value_very_mild, R.string.disgust_tick_value_slight,
            R.string.disgust_tick_value_moderate, R.string.disgust_tick_value_very, R.string.disgust_tick_value_extreme),
    ANXIOUS("anxious", R.string.anxious, R.string.anxious_tick_value_very_mild, R.string.anxious_tick_value_slight,
            R.string.anxious_tick_value_moderate, R.string.anxious_tick_value_very, R.string.anxious_tick_value_extreme),
    SAD("sad", R.string.sad, R.string.sad_tick_value_a_little, R.string.sad_tick_value_somewhat,
            R.string.sad_tick_value_moderate, R.string.sad_tick_value_blue, R.string.sad_tick_value_depressed),
    SHAME("shame", R.string.shame, R.string.shame_tick_value_a_little, R.string.shame_tick_value_slight,
            R.string.shame_tick_value_moderate, R.string.shame_tick_value_very, R.string.shame_tick_value_extreme),
    BORED("bored", R.string.bored, R.string.bored_tick_value_a_little, R.string.bored_tick_value_slight,
            R.string.bored_tick_value_moderate, R.string.bored_tick_value_very, R.string.bored_tick_value_unbearable),
    /**
     * The order of the ticks is the scale, so reordering them changes what every stored value
     * means.
     */
    TIRED("tired", R.string.tired, R.string.tired_tick_value_a_little, R.string.tired_tick_value_slight,
            R.string.tired_tick_value_weary, R.string.tired_tick_value_very_worn_down,
            R.string.tired_tick_value_unbearably_exhausted),
    PHYSICAL_PAIN("physical_pain", R.string.physical_pain, R.string.physicalpain_tick_value_subtle,
            R.string.physicalpain_tick_value_mild, R.string.physicalpain_tick_value_moderate,
            R.string.physicalpain_tick_value_severe, R.string.physicalpain_tick_value_worst_possible),
    ANGRY("angry", R.string.angry, R.string.angry_tick_value_mild_tension, R.string.angry_tick_value_simmering,
            R.string.angry_tick_value_moderate, R.string.angry_tick_value_very, R.string.angry_tick_value_explosive),
    IRRITABLE("irritable", R.string.irritable, R.string.irritable_tick_value_slightly_ruffled,
            R.string.irritable_tick_value_bothered, R.string.irritable_tick_value_annoyed,
            R.string.irritable_tick_value_hyper_irritated, R.string.irritable_tick_value_snapping_at_everything),
    INTRUSIVE_THOUGHTS("intrusive_thoughts", R.string.intrusive_thoughts,
            R.string.intrusivethoughts_tick_value_very_rarely, R.string.intrusivethoughts_tick_value_distracting,
            R.string.intrusivethoughts_tick_value_regularly, R.string.intrusivethoughts_tick_value_high_frequency,
            R.string.intrusivethoughts_tick_value_paralyzing),
    /**
     * Tick labels may be numbered resources; only their count and order matter to the conversion.
     */
    LONELY("lonely", R.string.lonely, R.string.tick_value_lonely_1, R.string.tick_value_lonely_2,
            R.string.tick_value_lonely_3, R.string.tick_value_lonely_4, R.string.tick_value_lonely_5),
    FRUSTRATED("frustrated", R.string.frustrated, R.string.tick_value_frustrated_1, R.string.tick_value_frustrated_2,
            R.string.tick_value_frustrated_3, R.string.tick_value_frustrated_4, R.string.tick_value_frustrated_5),
    STRESSED("stressed", R.string.stressed, R.string.tick_value_stressed_1, R.string.tick_value_stressed_2,
            R.string.tick_value_stressed_3, R.string.tick_value_stressed_4, R.string.tick_value_stressed_5),
    NUMB("numb", R.string.numb, R.string.tick_value_numb_1, R.string.tick_value_numb_2,
            R.string.tick_value_numb_3, R.string.tick_value_numb_4, R.string.tick_value_numb_5),
    DEPRESSED("depressed", R.string.depressed, R.string.tick_value_depressed_1, R.string.tick_value_depressed_2,
            R.string.tick_value_depressed_3, R.string.tick_value_depressed_4, R.string.tick_value_depressed_5),
    GRATEFUL("grateful", R.string.grateful, R.string.tick_value_grateful_1, R.string.tick_value_grateful_2,
            R.string.tick_value_grateful_3, R.string.tick_value_grateful_4, R.string.tick_value_grateful_5),
    IMPULSIVE("impulsive", R.string.impulsive, R.string.tick_value_impulsive_1, R.string.tick_value_impulsive_2,
            R.string.tick_value_impulsive_3, R.string.tick_value_impulsive_4, R.string.tick_value_impulsive_5),
    FEARFUL("fearful", R.string.fearful, R.string.tick_value_fearful_1, R.string.tick_value_fearful_2,
            R.string.tick_value_fearful_3, R.string.tick_value_fearful_4, R.string.tick_value_fearful_5);

    /**
     * Written into saved ModelFeelings and matched by fromId. Changing an id means old entries no
     * longer match, and createFeelingList drops them.
     */
    final String id;
    final int nameRes;
    /**
     * The varargs count isn't checked. Fewer than two ticks would make Feeling's divide by
     * ticks.size() - 1 meaningless.
     */
    final int[] tickRes;

    FeelingType(String id, int nameRes, int... tickRes) {
        this.id = id;
        this.nameRes = nameRes;
        this.tickRes = tickRes;
    }

    /**
     * A linear, case-sensitive search. An unknown id, or null, gives null, which createFeelingList
     * skips.
     */
    static FeelingType fromId(String id) {
        for (FeelingType type : values()) {
            if (type.id.equals(id)) {
                return type;
            }
        }
        return null;
    }
}
