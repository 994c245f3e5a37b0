package com.teldatia;

import android.content.Context;

import com.teldatia.linking.ClinicianLinks;
import com.teldatia.logs.ViewLogs;

/**
 * What a flavor decides: the screen class behind each VariantType and the configurators that change
 * shared screens. FlavorConfig.getInstance() returns this build's flavor.
 */
public abstract class FlavorConfigInterface {

    /**
     * Screens whose class differs between flavors. A flavor without such a screen maps it to null.
     */
    public enum VariantType {
        HOME,
        ONBOARDING,
        ONBOARDING_BARIATRIC,
        ONBOARDING_DIABETES,
        RP_ONBOARDING_ASK_USED_APP_BEFORE,
        RP_ONBOARDING_NAME,
        RP_ONBOARDING_DESIRES,
        RP_ONBOARDING_DESIRES_COVERAGE,
        FODMAP_LOOKUP,
        CLINICIAN_LINKS,
        CLINICIAN_MESSAGES,
        ANGER_LOG_ENTRY,
        ANGER_LOG_VIEW,
        EXPOSURE_PLAN_VIEW,
        EXPOSURE_LEARNINGS_VIEW,
        SAFETY_PLAN_ACTIVITY,
        LOGGING_AND_TRACKING,
        SETTINGS_LOG_CONFIGURATION,
        SETTINGS_CONDITION,
        SETTINGS_SURGERY_DATE,
        SETTINGS_REMINDER_TIMES,
        SETTINGS_SOBRIETY_CALENDAR,
        SETTINGS_SOBRIETY_CLOCK,
        CONFIGURE_CHECKIN_QUESTIONS,
        DIABETES_FOOT_CARE,
        NY_GROUP_HOME,
        REVIEW_SHARED_LOGS,
        WEEKLY_MEAL_PLAN_ACTIVITY,
        WHY_NEAR_OR_AT_PLACE_ACTIVITY
    }

    /**
     * Hooks for flavors that embed a React Native part.
     */
    public interface ReactSetup {
        void initReactApplication(android.app.Application app);

        void askForOverlayPermission(EntryActivity activity);

        boolean needsOverlayPermission(Context c);
    }

    public abstract ClinicianLinks.Configurator getClinicianLinksConfigurator();

    public abstract LogEntry.Configurator getLogEntryConfigurator();

    public abstract Application.LogQuestionsConfigurator getLogQuestionConfigurator();

    public abstract SettingsCustomizeLogForm.Configurator getLogSettingsConfigurator(Application app);

    public abstract SettingsMenu.SettingsMenuBuilder getSettingsMenuBuilder();

    public abstract Class getVariantClass(VariantType type);

    public abstract ViewLogs.Configurator getViewLogsConfigurator();

    public abstract ReactSetup reactSetup();

    public abstract boolean enableReview7();

    public abstract String getServerDomain();

    public abstract void invokeMethod(String methodName, Object... args);
}
