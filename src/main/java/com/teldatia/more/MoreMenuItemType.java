/*
 * Defines the fixed set of menu entries and, for each one, the search id it is looked up by, its
 * icon, its label and the Intent that opens it. A caller resolves a constant from a search id with
 * fromSearchEntryId and then asks it for getIcon, getText and getIntent. Each of these three
 * lookups is a switch over the constant and keeps no state, so they can be called in any order and
 * any number of times. A new constant needs a case in all three switches: a missing case throws in
 * getIcon and getText but yields null from getIntent.
 */
package com.teldatia.more;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.DrawableRes;

import com.teldatia.AboutUs;
import com.teldatia.Contact;
import com.teldatia.R;
import com.teldatia.Rewards;
import com.teldatia.SettingsMenu;
import com.teldatia.SettingsProfile;
import com.teldatia.YourLikes;
import com.teldatia.accountv2.AccountV2;
import com.teldatia.agreements.ShowPatientAgreementsActivity;
import com.teldatia.anxietyexposures.AnxietyExposuresActivity;
import com.teldatia.audiolessons.MLAudioLessons;
import com.teldatia.checkin.trends.MoodDataTrends;
import com.teldatia.copingtactics.CopingTacticsAssigned;
import com.teldatia.crisissupport.CrisisSupportNumbersActivity;
import com.teldatia.dailyschedule.DailyScheduleDays;
import com.teldatia.dbtdiarycard.WeeklyDBTDiaryCards;
import com.teldatia.enjoyable.EnjoyablePlannerActivity;
import com.teldatia.goals.ManageGoals;
import com.teldatia.linking.ClinicianLinks;
import com.teldatia.medicalquestionnaires.MedicalQuestionnaireHome;
import com.teldatia.medication.MedicationReminderActivity;
import com.teldatia.meditations.Meditations;
import com.teldatia.messages.ClinicianMessages;
import com.teldatia.mytriggers.MyTriggerList;
import com.teldatia.programgoalsskills.manage.ManageProgramSkillsAndGoals;
import com.teldatia.safetyplan.SafetyPlanActivity;
import com.teldatia.sharedocuments.ShareDocuments;

public enum MoreMenuItemType {
    /**
     * Declaration order affects only fromSearchEntryId, which returns the first match; every id
     * here is distinct, so reordering doesn't change its result. The order rows appear on screen
     * is set by the list adapter, which adds entries one by one and does not iterate values().
     */
    SETTINGS("settings"),
    WEEKLY_SKILLS_AND_GOALS("nav_program_of_goals_and_skills"),
    COPING_SKILLS("nav_your_coping_tactics"),
    GOALS("nav_goals"),
    ANXIETY_EXPOSURES("nav_anxiety_exposures"),
    ENJOYABLE_ACTIVITIES("nav_enjoyable_activities"),
    SHARE_APP("nav_share_app"),
    LIKES("nav_your_likes"),
    REWARDS("nav_rewards"),
    MEDITATIONS("nav_meditations"),
    MEDICATION_TRACKER("nav_medication_tracker"),
    MY_ANXIETY_TRIGGERS("nav_my_triggers"),
    SAFETY_PLAN("nav_safety_plan"),
    DAILY_SCHEDULE("nav_daily_schedule"),
    QUESTIONNAIRES("nav_questionnaires"),
    TRENDS("nav_charts"),
    LESSONS("nav_audio_lessons"),
    ACCOUNT("nav_account"),
    PROFILE("nav_profile"),
    AGREEMENTS("nav_agreements"),
    APP_SUPPORT("nav_contact_us"),
    ABOUT("nav_about"),
    CRISIS_SUPPORT_NUMBERS("nav_phone_support"),
    CLINICIAN_CONNECT("nav_clinician_connect"),
    MESSAGES_FROM_CLINICIANS("nav_messages"),
    SHARE_DOCUMENTS("nav_share_documents"),
    PRIVACY_POLICY("nav_privacy_policy"),
    DBT_DIARY_CARDS("nav_dbt_diary_cards"),
    ;

    /**
     * Key that fromSearchEntryId compares against; set once in the constructor and never changed
     * afterwards.
     */
    private final String mSearchEntryId;

    MoreMenuItemType(String searchEntryId) {
        mSearchEntryId = searchEntryId;
    }

    /**
     * Scans values() in declaration order and compares with String.equals, so the match is exact
     * and case-sensitive. It returns null when nothing matches, including for a null argument,
     * because equals(null) is false rather than throwing. Callers must check for null. Example:
     * "nav_goals" yields GOALS, while "nav_goal" or "NAV_GOALS" yields null.
     */
    public static MoreMenuItemType fromSearchEntryId(String searchEntryId) {
        for(MoreMenuItemType t : MoreMenuItemType.values()) {
            if (t.mSearchEntryId.equals(searchEntryId)) {
                return t;
            }
        }

        return null;
    }

    /**
     * Returns a drawable resource id for the row icon. Some entries share a drawable:
     * PRIVACY_POLICY uses the same image as ABOUT, and DBT_DIARY_CARDS uses the same image as
     * WEEKLY_SKILLS_AND_GOALS. Replacing one of those resources therefore changes both rows.
     */
    @DrawableRes
    public int getIcon() {
        switch (this) {
            case ABOUT:
                return R.drawable.main_menu_about_us;
            case ACCOUNT:
                return R.drawable.main_menu_account_v2;
            case ANXIETY_EXPOSURES:
                return R.drawable.log_menu_used;
            case AGREEMENTS:
                return R.drawable.ic_baseline_article_24;
            case APP_SUPPORT:
                return R.drawable.main_menu_support_and_feedback;
            case CLINICIAN_CONNECT:
                return R.drawable.main_menu_clinician_links;
            case COPING_SKILLS:
                return R.drawable.main_menu_community_coping_tactics;
            case CRISIS_SUPPORT_NUMBERS:
                return R.drawable.main_menu_helpline;
            case DAILY_SCHEDULE:
                return R.drawable.main_menu_daily_schedule;
            case ENJOYABLE_ACTIVITIES:
                return R.drawable.log_menu_enjoyable_activities;
            case GOALS:
                return R.drawable.main_menu_manage_clinical_goals;
            case LESSONS:
                return R.drawable.main_menu_scrapbook;
            case LIKES:
                return R.drawable.main_menu_likes;
            case MEDICATION_TRACKER:
                return R.drawable.medication_tracking_icon_black;
            case MESSAGES_FROM_CLINICIANS:
                return R.drawable.main_menu_messages;
            case MEDITATIONS:
                return R.drawable.main_menu_meditations;
            case MY_ANXIETY_TRIGGERS:
                return R.drawable.main_menu_my_triggers;
            case PROFILE:
                return R.drawable.main_menu_your_profile;
            case SAFETY_PLAN:
                return R.drawable.main_menu_safety_plan;
            case QUESTIONNAIRES:
                return R.drawable.main_menu_questionnaaires;
            case REWARDS:
                return R.drawable.main_menu_rewards;
            case SETTINGS:
                return R.drawable.main_menu_settings;
            case SHARE_APP:
                return R.drawable.main_menu_share;
            case SHARE_DOCUMENTS:
                return R.drawable.menu_icon_documents;
            case WEEKLY_SKILLS_AND_GOALS:
                return R.drawable.main_menu_program_of_skills_and_goals;
            case TRENDS:
                return R.drawable.main_menu_charts;
            case PRIVACY_POLICY:
                return R.drawable.main_menu_about_us;
            case DBT_DIARY_CARDS:
                return R.drawable.main_menu_program_of_skills_and_goals;
        }

        // Java needs a statement after a switch statement even when every constant has a case,
        // because a switch statement is not checked for exhaustiveness. Every current constant has
        // a case, so this throws only for a constant added without an icon.
        throw new RuntimeException("Icon not found for " + this);
    }

    /**
     * Builds a new Intent on every call, so callers may modify the result freely. Most entries
     * open an activity of this app by class, with the given context as the package source. Returns
     * null only for a constant with no case; the list adapter then shows a toast instead of
     * starting anything.
     */
    public Intent getIntent(Context context) {
        switch (this) {
            case ABOUT:
                return new Intent(context, AboutUs.class);
            case ACCOUNT:
                return new Intent(context, AccountV2.class);
            case ANXIETY_EXPOSURES:
                return new Intent(context, AnxietyExposuresActivity.class);
            case AGREEMENTS:
                return new Intent(context, ShowPatientAgreementsActivity.class);
            case APP_SUPPORT:
                return new Intent(context, Contact.class);
            case CLINICIAN_CONNECT:
                return new Intent(context, ClinicianLinks.class);
            case COPING_SKILLS:
                return new Intent(context, CopingTacticsAssigned.class);
            case CRISIS_SUPPORT_NUMBERS:
                return new Intent(context, CrisisSupportNumbersActivity.class);
            case DAILY_SCHEDULE:
                return new Intent(context, DailyScheduleDays.class);
            case ENJOYABLE_ACTIVITIES:
                return new Intent(context, EnjoyablePlannerActivity.class);
            case GOALS:
                // A variable declared directly under a case is in scope for the whole switch
                // block. That is why each such case uses its own name, intent here and aboutIntent
                // below. This extra asks the goals screen to limit what it shows.
                Intent intent = new Intent(context, ManageGoals.class);
                intent.putExtra("showJustClinicalGoals", true);
                return intent;
            case LESSONS:
                return new Intent(context, MLAudioLessons.class);
            case LIKES:
                return new Intent(context, YourLikes.class);
            case MEDITATIONS:
                return new Intent(context, Meditations.class);
            case MEDICATION_TRACKER:
                return new Intent(context, MedicationReminderActivity.class);
            case MESSAGES_FROM_CLINICIANS:
                return new Intent(context, ClinicianMessages.class);
            case MY_ANXIETY_TRIGGERS:
                return new Intent(context, MyTriggerList.class);
            case PROFILE:
                return new Intent(context, SettingsProfile.class);
            case SAFETY_PLAN:
                return new Intent(context, SafetyPlanActivity.class);
            case QUESTIONNAIRES:
                return new Intent(context, MedicalQuestionnaireHome.class);
            case REWARDS:
                return new Intent(context, Rewards.class);
            case SETTINGS:
                return new Intent(context, SettingsMenu.class);
            // The braces give mapIntent and sendIntent a scope of their own, so they can't clash
            // with names declared in other cases.
            case SHARE_APP: {
                // An sms: URI with no number asks a messaging app to start a message with no
                // recipient. resolveActivity returns null when no installed app handles it, for
                // example on a device without messaging, and that selects the generic share branch
                // below.
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
                if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
                    // sms_body is the extra that messaging apps read to prefill the message text.
                    // It is set only after an app has been found to handle the URI.
                    mapIntent.putExtra("sms_body", context.getString(R.string.share_app_message));
                    return mapIntent;
                } else {
                    // If SMS is not supported do a generic share
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            context.getString(R.string.share_app_message));
                    sendIntent.setType("text/plain");
                    // The chooser lists every app that accepts plain text. With a null title the
                    // system's default chooser title is shown.
                    return Intent.createChooser(sendIntent, null);
                }
            }
            case SHARE_DOCUMENTS:
                return new Intent(context, ShareDocuments.class);
            case WEEKLY_SKILLS_AND_GOALS:
                return new Intent(context, ManageProgramSkillsAndGoals.class);
            case TRENDS:
                return new Intent(context, MoodDataTrends.class);
            case PRIVACY_POLICY:
                // Opens the same screen as ABOUT, and the boolean extra makes it start on the
                // privacy policy. Apart from their labels, the two rows differ only in this flag.
                Intent aboutIntent = new Intent(context, AboutUs.class);
                aboutIntent.putExtra("start_on_privacy_policy", true);
                return aboutIntent;
            case DBT_DIARY_CARDS:
                return new Intent(context, WeeklyDBTDiaryCards.class);
        }

        // Not reached while every constant has a case above. It is needed for the same reason as
        // the throw in getIcon, but here a constant without a case yields null rather than an
        // exception.
        return null;
    }

    /**
     * Returns the visible label for the entry. Most labels are resolved from string resources
     * through the given context. CLINICIAN_CONNECT, LESSONS, SHARE_APP, SHARE_DOCUMENTS,
     * PRIVACY_POLICY and DBT_DIARY_CARDS return literal text instead.
     */
    public String getText(Context context) {
        switch (this) {
            case ABOUT:
                return context.getString(R.string.activity_title_about);
            case ACCOUNT:
                return context.getString(R.string.account);
            case ANXIETY_EXPOSURES:
                return context.getString(R.string.anxiety_exposures);
            case AGREEMENTS:
                return context.getString(R.string.agreements);
            case APP_SUPPORT:
                return context.getString(R.string.menu_item_app_support_and_feedback);
            case CLINICIAN_CONNECT:
                return "Care Team Connect";
            case COPING_SKILLS:
                return context.getString(R.string.skills);
            case CRISIS_SUPPORT_NUMBERS:
                return context.getString(R.string.crisis_support_numbers);
            case DAILY_SCHEDULE:
                return context.getString(R.string.daily_schedule);
            case ENJOYABLE_ACTIVITIES:
                return context.getString(R.string.enjoyable_activities);
            case GOALS:
                return context.getString(R.string.goals);
            case LESSONS:
                return "Lessons";
            case LIKES:
                return context.getString(R.string.your_affirmation_collection);
            case MEDITATIONS:
                return context.getString(R.string.meditations);
            case MEDICATION_TRACKER:
                return context.getString(R.string.medication_tracker);
            case MESSAGES_FROM_CLINICIANS:
                return context.getString(R.string.messages_from_your_care_team);
            case MY_ANXIETY_TRIGGERS:
                return context.getString(R.string.my_anxiety_triggers);
            case PROFILE:
                return context.getString(R.string.sd_menu_item_profile);
            case SAFETY_PLAN:
                return context.getString(R.string.safety_plan);
            case QUESTIONNAIRES:
                return context.getString(R.string.menu_item_assessments);
            case REWARDS:
                return context.getString(R.string.menu_item_rewards);
            case SETTINGS:
                return context.getString(R.string.menu_item_settings);
            case SHARE_APP:
                return "Share App";
            case SHARE_DOCUMENTS:
                return "Share Documents";
            case WEEKLY_SKILLS_AND_GOALS:
                return context.getString(R.string.weekly_skills_and_goals);
            case PRIVACY_POLICY:
                return "Privacy Policy";
            case TRENDS:
                return context.getString(R.string.trends);
            case DBT_DIARY_CARDS:
                return "DBT Diary Cards";
        }

        // Like getIcon, this throws only for a constant that has no case above.
        throw new RuntimeException("String not found for " + this);
    }
}
