/*
 * Answers, through static methods, which build flavor is running; here every answer is hard-wired.
 * applicationId() returns a constant, isMoodLinks() returns true, and isNourishly() and
 * isBrimeVan() return false. Each derived check (isTeldaTia, the goal-scheduling flags, tenantId,
 * tenantSubId) combines those constants. Each Nourishly variant test compares applicationId() with
 * a fixed id, and none of those ids equals the constant returned here.
 */
package com.teldatia;

import android.content.Context;
import android.text.TextUtils;

import com.teldatia.helpers.SelectedConditionsHelper;

/**
 * Different variants of RR require or disable features or have different text.
 * Static functions tell which build variant we're running as.
 */
public class FlavorHelper {

    public static String applicationId() {
        return "com.moodlinks";
    }


    public static boolean isFlavorDontScheduleGoals() {
        // True in this build because isMoodLinks() returns true.
        return (isBrimeVan() || isMoodLinks());
    }

    public static boolean isFlavorPreferEditClinicalGoalAtEnd() {
        return (isBrimeVan() || isMoodLinks());
    }

    public static boolean isNourishlyVariantBariatric() {
        return applicationId().equals("com.nourishly.bariatric");
    }

    public static boolean isNourishlyVariantBariatricOrCondBariatric(Context c) {
        // The helper is constructed before the test, but because isNourishly() is false the &&
        // short-circuits, so hasBariatricCondition() is never called and the result is false.
        SelectedConditionsHelper sc = new SelectedConditionsHelper(c);
        return isNourishly() && (isNourishlyVariantBariatric() || sc.hasBariatricCondition());
    }

    public static boolean isNourishlyVariantDiabetes() {
        return applicationId().equals("com.nourishly.diabetes");
    }

    public static boolean isNourishlyVariantFodmap() {
        return applicationId().equals("com.teldatia.fastfodmap");
    }

    public static boolean isNourishlyVariantGeneric() {
        return applicationId().equals("com.nourishly");
    }

    public static boolean isNourishlyVariantISB() {
        return applicationId().equals("com.nourishly.ibs");
    }

    public static boolean isNourishlyVariantWeightManagement() {
        return applicationId().equals("com.nourishly.weightmanagement");
    }

    /**
     * A Recovery Record specific build variant which is neither Nourishly, Recovery Path nor MoodLinks.
     */
    public static boolean isTeldaTia() {
        // False in this build, since isMoodLinks() is true.
        return !isNourishly() && !isBrimeVan() && !isMoodLinks();
    }

    // A Nourishly build variant. Not a Recovery Record build variant.
    public static boolean isNourishly() {
        return false;
    }

    /**
     * A Recovery Path specific build variant.
     */
    public static boolean isBrimeVan() {
        return false;
    }

    public static boolean isMoodLinks() {
        return true;
    }


    public static String tenantId() {
        // The first flavor check that passes decides the result; with the constants above this
        // returns "moodlinks".
        if (isNourishly()) return "nourishly";
        else if (isBrimeVan()) return "brimevan";
        else if (isMoodLinks()) return "moodlinks";
        else return "teldatia";
    }

    public static String tenantSubId() {
        if (isNourishly()) {
            if (isNourishlyVariantFodmap()) {
                return "fodmap";
            }
            if (applicationId().equals("com.nourishly")) {
                return "generic";
            }
            // TextUtils.split treats its second argument as a regex, so "\\." splits on literal
            // dots. For example, "com.nourishly.diabetes" gives [com, nourishly, diabetes], and
            // the last part, "diabetes", is returned.
            String[] spl = TextUtils.split(applicationId(), "\\.");
            return spl[spl.length-1];
        }
        // Reached in this build because isNourishly() is false.
        return "generic";
    }
}
