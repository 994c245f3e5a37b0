/*
 * Supplies this build flavor's settings to the shared app code through one lazily created
 * instance. getInstance() creates the instance, and callers then read from it: configurators that
 * override selected defaults (tutorial hidden, about-patient section off, which full-form log
 * sections start enabled, which feelings appear in log settings), a table from VariantType to the
 * concrete screen class, a do-nothing React setup and a fixed server domain. The only state kept
 * between calls is the singleton itself and the class table, which is built on first lookup.
 */
package com.teldatia;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.teldatia.linking.ClinicianLinks;
import com.teldatia.linking.MlClinicianLinks;
import com.teldatia.logs.ViewLogs;
import com.teldatia.logs.modelview.AngerLogView;
import com.teldatia.logs.modelview.ExposureLearningsView;
import com.teldatia.logs.modelview.ExposurePlanView;
import com.teldatia.messages.ClinicianMessages;
import com.teldatia.moodlinks.MLHome;
import com.teldatia.moodlinks.SettingsMenuBuilderImpl;
import com.teldatia.moodlinks.ViewLogsConfigurator;
import com.teldatia.safetyplan.SafetyPlanActivity;
import com.teldatia.settings.MlConfigureLoggingAndTracking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FlavorConfig extends FlavorConfigInterface {
    /**
     * Static, so it lives for the whole process once getInstance() first creates it.
     */
    private static FlavorConfig instance = null;
    /**
     * Stays null until the first getVariantClass() call fills it, and is then reused for every
     * later lookup.
     */
    private Map<VariantType, Class> mClassMap = null;

    /**
     * Returns the base type, so callers depend only on FlavorConfigInterface and not on this
     * flavor's class.
     */
    public static FlavorConfigInterface getInstance() {
        if(instance == null) {
            instance = new FlavorConfig();
        }
        return instance;
    }

    /**
     * Return anonymous inner classes which override the default methods making changes to the appearance or behavior.
     */
    @Override
    public ClinicianLinks.Configurator getClinicianLinksConfigurator() {
        // A new anonymous configurator is built on each call; it overrides only hideTutorial(), so
        // every other Configurator method keeps its inherited behavior.
        return new ClinicianLinks.Configurator() {
            @Override
            public boolean hideTutorial() {
                return true;
            }
        };
    }

    @Override
    public LogEntry.Configurator getLogEntryConfigurator() {
        // Like the links configurator, this overrides a single method and leaves the rest of
        // LogEntry.Configurator as inherited.
        return new LogEntry.Configurator() {
            @Override
            public boolean aboutPatientSectionEnabled() {
                return false;
            }
        };
    }

    @Override
    public Application.LogQuestionsConfigurator getLogQuestionConfigurator() {
        // overrideDefaults only writes into the editor it is given and never calls apply() or
        // commit(), so these values take effect only when the caller applies that editor.
        return new Application.LogQuestionsConfigurator() {
            @Override
            public void overrideDefaults(SharedPreferences.Editor e) {
                e.putBoolean("full_form_enable_angrySection", true);
                e.putBoolean("full_form_enable_happySection", true);
                e.putBoolean("full_form_enable_guiltSection", true);
                e.putBoolean("full_form_enable_anxiousSection", true);
                e.putBoolean("full_form_enable_sadSection", true);
                e.putBoolean("full_form_enable_shameSection", true);
                e.putBoolean("full_form_enable_tiredSection", true);
                e.putBoolean("full_form_enable_cravingsSection", true);
                e.putBoolean("full_form_enable_urgesSection", true);
                e.putBoolean("full_form_enable_self_confidenceSection", true);
                e.putBoolean("full_form_enable_self_hateSection", true);
                e.putBoolean("full_form_enable_resentmentSection", true);
                e.putBoolean("full_form_enable_paranoiaSection", true);
                e.putBoolean("full_form_enable_despairSection", true);
                // Four sections are turned off (energetic, dizzyHeadache, intrusiveThoughts and
                // disgust); every other key in this method is set to true.
                e.putBoolean("full_form_enable_energeticSection", false);
                e.putBoolean("full_form_enable_irritableSection", true);
                e.putBoolean("full_form_enable_dizzyHeadacheSection", false);
                e.putBoolean("full_form_enable_intrusiveThoughtsSection", false);
                e.putBoolean("full_form_enable_hopefulSection", true);
                e.putBoolean("full_form_enable_boredSection", true);
                e.putBoolean("full_form_enable_joySection", true);
                e.putBoolean("full_form_enable_disgustSection", false);
                e.putBoolean("full_form_enable_depressedSection", true);
                e.putBoolean("full_form_enable_motivatedSection", true);
                e.putBoolean("full_form_enable_lonelySection", true);
                e.putBoolean("full_form_enable_proudSection", true);
                e.putBoolean("full_form_enable_lovedSection", true);
                e.putBoolean("full_form_enable_stressedSection", true);
            }
        };
    }

    @Override
    public SettingsCustomizeLogForm.Configurator getLogSettingsConfigurator(final Application app) {
        // The anonymous class captures app so it can resolve the localized labels when
        // configureLogSettings runs.
        return new SettingsCustomizeLogForm.Configurator() {
            /**
             * moodlinks configure which log settings are used.
             */
            @Override
            public void configureLogSettings(ArrayList<SettingsCustomizeLogForm.AbstractEntry> adapter, boolean isPatient) {
                // Entries are appended in call order, so this order is the display order: one
                // heading, then one SettingEntry per feeling, each pairing a localized label with
                // the key it controls; isPatient is not read, so patients and others get the same
                // list.
                adapter.add(new SettingsCustomizeLogForm.HeadingEntry(app.getString(R.string.feelings_)));
                adapter.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_overall), "feeling"));
                adapter.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_cravings), "cravings"));
                adapter.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_urges), "urges"));
                adapter.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_self_confidence), "self_confidence"));
                adapter.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_self_hate), "self_hate"));
                adapter.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_resentment), "resentment"));
                adapter.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_paranoia), "paranoia"));
                adapter.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_despair), "despair"));
                adapter.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_energetic), "energetic"));
                adapter.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_happy), "happy"));
                adapter.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_tired), "tired"));
                adapter.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_anxious), "anxious"));
                adapter.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_sad), "sad"));
                adapter.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_lonely), "lonely"));
                adapter.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_proud), "proud"));
                adapter.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_hopeful), "hopeful"));
                adapter.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_frustrated), "frustrated"));
                adapter.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_guilt), "guilt"));
                adapter.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_shame), "shame"));
                adapter.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_disgust), "disgust"));
                adapter.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_numb), "numb"));
                adapter.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_bored), "bored"));
                adapter.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_stressed), "stressed"));
                adapter.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_irritable), "irritable"));
                adapter.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_angry), "angry"));
                adapter.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_depressed), "depressed"));
                adapter.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_motivated), "motivated"));
                adapter.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_excited), "excited"));
                adapter.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.grateful), "grateful"));
                adapter.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_joy), "joy"));
                adapter.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_loved), "loved"));
                adapter.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_impulsive), "impulsive"));
                adapter.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_satisfied), "satisfied"));
                adapter.add(new SettingsCustomizeLogForm.SettingEntry(app.getString(R.string.feeling_fearful), "fearful"));
            }
        };
    }

    @Override
    public SettingsMenu.SettingsMenuBuilder getSettingsMenuBuilder() {
        // A new builder is returned on every call, so no builder state carries over between
        // settings menus.
        return new SettingsMenuBuilderImpl();
    }

    @Nullable
    @Override
    public Class getVariantClass(VariantType type) {
        // The table is built only once, on the first lookup; later calls skip straight to the get.
        if (mClassMap == null) {
            mClassMap = new HashMap<>();

            mClassMap.put(VariantType.HOME, MLHome.class);
            mClassMap.put(VariantType.SETTINGS_LOG_CONFIGURATION, SettingsCustomizeLogForm.class);
            mClassMap.put(VariantType.LOGGING_AND_TRACKING, MlConfigureLoggingAndTracking.class);
            mClassMap.put(VariantType.CLINICIAN_LINKS, MlClinicianLinks.class);
            mClassMap.put(VariantType.CLINICIAN_MESSAGES, ClinicianMessages.class);
            mClassMap.put(VariantType.ANGER_LOG_VIEW, AngerLogView.class);
            mClassMap.put(VariantType.EXPOSURE_PLAN_VIEW, ExposurePlanView.class);
            mClassMap.put(VariantType.EXPOSURE_LEARNINGS_VIEW, ExposureLearningsView.class);
            mClassMap.put(VariantType.SAFETY_PLAN_ACTIVITY, SafetyPlanActivity.class);
        }
        // A type that has no entry returns null, which is why the method is @Nullable. For
        // example, HOME returns MLHome.class.
        return mClassMap.get(type);
    }

    @Override
    public ViewLogs.Configurator getViewLogsConfigurator() {
        return new ViewLogsConfigurator();
    }

    @Override
    public ReactSetup reactSetup() {
        // needsOverlayPermission reports false, and initReactApplication and
        // askForOverlayPermission have empty bodies.
        return new ReactSetup() {
            @Override
            public void initReactApplication(android.app.Application app) { }
            @Override
            public void askForOverlayPermission(EntryActivity activity) { }
            @Override
            public boolean needsOverlayPermission(Context c) { return false; }
        };
    }

    @Override
    public boolean enableReview7() {
        // Returning false keeps whatever the shared code gates on enableReview7() switched off for
        // this flavor.
        return false;
    }


    @Override
    public String getServerDomain() {
        // A fixed domain string, not read from configuration, so changing it requires a code
        // change.
        return "moodlinks.com";
    }

    @Override
    public void invokeMethod(String methodName, Object... args) {
    }
}
