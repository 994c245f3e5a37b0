/*
 * Shows the settings list and lets the user search it. A flavor-specific builder creates the
 * entries, SettingsMenuAdapter displays them, and a tap either opens that entry's screen or
 * toggles a preference in place. A keyword mapping, cached in app.conf() and refreshed from the
 * server, decides whether the search menu item appears. Typing fills
 * mSearchFilteredSettingsMenuItems, a list the adapter shares, and each query is reported with a
 * session id that is renewed on every resume. onCreate must run first, since it creates entries,
 * adapter and binding, which every other method uses.
 */
package com.teldatia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;

import com.teldatia.databinding.SettingsMenuBinding;
import com.teldatia.goals.ManageGoals;
import com.teldatia.jsonmapped.AllowDisableFoodAndDrinkRequired;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.PatientMenuSearchKeywordsResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.lock.BiometricUtil;
import com.teldatia.medication.MedicationReminderActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.settings.DarkMode;
import com.teldatia.settings.SettingsAffirmations;
import com.teldatia.settings.SettingsComplianceRegion;
import com.teldatia.settings.SettingsMealPhotoAutoDetect;
import com.teldatia.settings.SettingsMealPhotoChecklist;
import com.teldatia.settings.SettingsNotificationPreferences;
import com.teldatia.settings.StorageManagementActivity;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;

public class SettingsMenu extends RRNoDrawActivity {

    /**
     * Each constant carries the id the server keyword mapping uses to name it; the constants
     * marked "n/a" all share one string.
     */
    public enum EntryId {
        CONDITIONS("settings_conditions"),
        SURGERY_DATE("n/a"),
        LOGGING_AND_TRACKING("settings_check_in_settings"),
        CUSTOMIZE_LOG_FORM("settings_log_form"),
        PAIR_UP("settings_pair_up"),
        NOTIFICATIONS("settings_notification_preferences"),
        DISCREET_REMINDERS("settings_discreet_reminders"),
        REMINDER_TIMES("settings_reminder_times"),
        REMINDER_SOUNDS("settings_reminder_sounds"),
        MEAL_NAMES("settings_meal_names"),
        WALLPAPERS("settings_wallpapers"),
        PASSCODE("settings_passcode"),
        STANDARD_QUESTIONNAIRES("n/a"),
        PHOTOS_OF_MEALS("settings_photos_on_off"),
        DISABLE_FOOD_AND_ENTRY_REQUIRED("n/a"),
        AFFIRMATIONS("settings_affirmations"),
        MEAL_LOGGING_GOALS("settings_logging_goals"),
        MEAL_PHOTO_AUTO_DETECT("settings_meal_photo_auto_detection"),
        MEAL_PHOTO_CHECKLIST("settings_meal_photo_checklist_options"),
        STORAGE("settings_storage_management"),
        COMPLIANCE_REGION("settings_compliance_region"),
        CONFIGURE_CHECKIN_QUESTIONS("settings_rp_checkin_questions"),
        SOBRIETY_CALENDAR("settings_sobriety_calendar"),
        SOBRIETY_CLOCK("settings_sobriety_clock"),
        MEDICATION_TRACKER("settings_medications"),
        DARK_MODE("settings_dark_mode")
        ;

        private final String mSearchEntryId;

        EntryId(String searchEntryId) {
            mSearchEntryId = searchEntryId;
        }

        /**
         * Linear scan in declaration order where the first equal id wins, so a server id of "n/a"
         * resolves to SURGERY_DATE. An unknown or null id returns null, which searchFor skips.
         */
        public static EntryId fromSearchEntryId(String searchEntryId) {
            for (EntryId entryId : EntryId.values()) {
                if (entryId.mSearchEntryId.equals(searchEntryId)) {
                    return entryId;
                }
            }
            return null;
        }

        /**
         * Most cases fall through to the horizontal push transition after the switch. CONDITIONS,
         * CONFIGURE_CHECKIN_QUESTIONS, and REMINDER_TIMES when isBrimeVan() is true return early
         * after a vertical push instead. The two toggle cases open no screen and still reach the
         * horizontal transition call.
         */
        public static void startEntryActivity(RRBaseActivity activity, Application app,
                                               ArrayAdapter adapter, EntryId entryId) {
            switch (entryId) {
                case CONDITIONS:
                    activity.startActivity(new Intent(activity, FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.SETTINGS_CONDITION)));
                    activity.transitionPushVertical();
                    return; // to avoid running transitionPushHorizontal

                case SURGERY_DATE:
                    activity.startActivity(new Intent(activity, FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.SETTINGS_SURGERY_DATE)));
                    break;

                case LOGGING_AND_TRACKING:
                    activity.startActivity(new Intent(activity, FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.LOGGING_AND_TRACKING)));
                    break;

                case CUSTOMIZE_LOG_FORM:
                    activity.startActivity(new Intent(activity, SettingsCustomizeLogForm.class));
                    break;

                case MEAL_LOGGING_GOALS:
                    Intent intent = new Intent(activity, ManageGoals.class);
                    intent.putExtra("showJustLoggingGoals", true);
                    activity.startActivity(intent);
                    break;

                case PAIR_UP:
                    Intent pairIntent = new Intent(activity, SettingsPairUp.class);
                    pairIntent.putExtra("isPartOfWizard", false);
                    activity.startActivity(pairIntent);
                    break;

                case DISCREET_REMINDERS:
                    // Request code 40 is shared with the medication and reminder-sound screens;
                    // onActivityResult only refreshes the list for it.
                    activity.startActivityForResult(new Intent(activity, SettingsDiscreetReminders.class), 40);
                    break;

                case MEDICATION_TRACKER:
                    activity.startActivityForResult(new Intent(activity, MedicationReminderActivity.class), 40);
                    break;

                case REMINDER_TIMES:
                    activity.startActivity((new Intent(activity, FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.SETTINGS_REMINDER_TIMES))));
                    if (FlavorHelper.isBrimeVan()) {
                        // Recovery Path opens reminder times with a vertical transition.
                        activity.transitionPushVertical();
                        return; // Do not fire the transitionPushHorizontal() below if this ran
                    }
                    break;

                case REMINDER_SOUNDS:
                    activity.startActivityForResult(new Intent(activity, SettingsReminderSounds.class), 40);
                    break;

                case MEAL_NAMES:
                    activity.startActivity(new Intent(activity, SettingsMealNames.class));
                    break;

                case MEAL_PHOTO_AUTO_DETECT:
                    activity.startActivity(new Intent(activity, SettingsMealPhotoAutoDetect.class));
                    break;

                case MEAL_PHOTO_CHECKLIST:
                    activity.startActivity(new Intent(activity, SettingsMealPhotoChecklist.class));
                    break;

                case WALLPAPERS:
                    Intent wallpapersIntent = new Intent(activity, SettingsWallpapers.class);
                    wallpapersIntent.putExtra("day", Integer.valueOf(6));
                    activity.startActivity(wallpapersIntent);
                    break;

                case AFFIRMATIONS:
                    activity.startActivity(new Intent(activity, SettingsAffirmations.class));
                    break;

                case NOTIFICATIONS:
                    activity.startActivity(new Intent(activity, SettingsNotificationPreferences.class));
                    break;

                case PASSCODE:
                    // Request code 44 with result 444 makes onActivityResult show the passcode or
                    // biometric enabled dialog.
                    activity.startActivityForResult(new Intent(activity, SettingsLockScreen.class), 44);
                    break;

                case PHOTOS_OF_MEALS:
                    // Flips the stored flag; notifyDataSetChanged makes the row redraw with its
                    // new state without leaving the screen.
                    app.setPhotosOfFoodDisabled(!app.isPhotosOfFoodDisabled());
                    adapter.notifyDataSetChanged();
                    break;

                case DISABLE_FOOD_AND_ENTRY_REQUIRED:
                    SharedPreferences.Editor edit = app.conf().edit();
                    // Reads the current value with a default of false and writes its negation.
                    // Once this is true, onCreate adds the entry on later launches without asking
                    // the server.
                    edit.putBoolean("disable_food_and_drink_required", !app.conf().getBoolean("disable_food_and_drink_required", false));
                    edit.apply();
                    adapter.notifyDataSetChanged();
                    break;

                case STORAGE:
                    activity.startActivity(new Intent(activity, StorageManagementActivity.class));
                    break;

                case COMPLIANCE_REGION:
                    // Its REQUEST_CODE paired with result NEEDS_ACCOUNT_RESPONSE_CODE makes this
                    // screen pass that result up to its caller and close.
                    activity.startActivityForResult(new Intent(activity, SettingsComplianceRegion.class), SettingsComplianceRegion.REQUEST_CODE);
                    break;

                case CONFIGURE_CHECKIN_QUESTIONS:
                    activity.startActivity(new Intent(activity, FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.CONFIGURE_CHECKIN_QUESTIONS)));
                    activity.transitionPushVertical();
                    return; // to avoid running transitionPushHorizontal

                case SOBRIETY_CALENDAR:
                    activity.startActivity(new Intent(activity, FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.SETTINGS_SOBRIETY_CALENDAR)));
                    break;

                case SOBRIETY_CLOCK:
                    Intent sobrietyClockIntent = new Intent(activity, FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.SETTINGS_SOBRIETY_CLOCK));
                    sobrietyClockIntent.putExtra("modeFromSettings", true);
                    activity.startActivity(sobrietyClockIntent);
                    break;
                case DARK_MODE:
                    activity.startActivity(new Intent(activity, DarkMode.class));
                    break;
                default:
                    break;
            }
            activity.transitionPushHorizontal();
        }
    }

    /**
     * Plain holder of an entry id plus label and icon resource ids. Equality is object identity,
     * which the duplicate check in searchFor relies on.
     */
    public static class SettingsMenuEntry {

        private int label;
        private EntryId entryId;
        private int iconRes;

        public SettingsMenuEntry(EntryId entryId, int label, int iconRes) {
            this.label = label;
            this.entryId = entryId;
            this.iconRes = iconRes;
        }

        public EntryId getEntryId() {
            return entryId;
        }

        /**
         * Returns the same field as getEntryId; searchFor compares through this one.
         */
        public EntryId getEntryType() {
            return entryId;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getLabel() {
            return label;
        }
    }

    /**
     * Supplied per flavor through FlavorConfig; onCreate calls it once to get the base list of
     * entries.
     */
    public interface SettingsMenuBuilder {
        abstract ArrayList<SettingsMenuEntry> buildSettingsMenuEntries(Context context);
    }

    private SettingsMenuBinding binding;

    /**
     * Stays null until the cache or the server provides a non-empty mapping; the search menu item
     * is offered only after that.
     */
    private ArrayList<PatientMenuSearchKeywordsResponse.Entry> mSearchKeywordEntries;
    /**
     * Regenerated on every onResume, so queries typed after returning from a sub-screen are
     * reported under a new session.
     */
    private String mSearchSessionId;
    /**
     * Increases by one per reported non-empty query and is never reset, so it keeps counting
     * across sessions.
     */
    private int mSearchSequenceNumber = 0;

    /**
     * Also passed to the adapter as its full list, so appending here shows after a
     * notifyDataSetChanged.
     */
    private ArrayList<SettingsMenuEntry> entries = null;
    private SettingsMenuAdapter adapter = null;

    /**
     * The same list object is handed to the adapter, so it is only cleared and refilled, never
     * reassigned.
     */
    private ArrayList<SettingsMenuEntry> mSearchFilteredSettingsMenuItems = new ArrayList<>();

    /**
     * Adds the extra entry only when allow is exactly true; a null flag or a failed request leaves
     * it hidden. The entry is appended at the end of the list.
     */
    private SAHTTPDelegate<AllowDisableFoodAndDrinkRequired> extraEntrySetupHandler = new SAHTTPDelegate<AllowDisableFoodAndDrinkRequired>() {
        @Override
        public void requestSuccess(AllowDisableFoodAndDrinkRequired response, int tag) {
            if (response.allow != null && response.allow) {
                addDisableFoodAndDrinkRequiredEntry();
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void requestFailed(SAHTTPDelegate.FailureType failureType, String failureDescription, int tag, HashMap<String, Object> passthroughValues) {}
    };

    /**
     * Loads the keyword mapping from the cache when possible and fetches it from the server
     * otherwise.
     */
    private void checkAndGetSearchEntryKeywords() {
        String lang = Locale.getDefault().getLanguage();
        if (lang.equals("de") || lang.equals("da")) {
            // Keyword search is skipped for German and Danish locales
            return;
        }

        String lastRefreshTimestamp = app.conf().getString("last_keyword_search_refresh_timestamp", null);
        Date lastTimestampDate = null;
        try {
            // A missing timestamp or one that fails to parse leaves lastTimestampDate null, which
            // forces a server fetch below.
            lastTimestampDate = DateHelper.dateTimeFromString(lastRefreshTimestamp);
        } catch(Exception e) {/**/}

        String serializedSearchKeywordsMapping = app.conf().getString("keyword_search_mapping", null);
        if (lastTimestampDate != null && serializedSearchKeywordsMapping != null) {
            TypeReference<ArrayList<PatientMenuSearchKeywordsResponse.Entry>> type = new TypeReference<ArrayList<PatientMenuSearchKeywordsResponse.Entry>>() {};
            // Loads the cached mapping and rebuilds the options menu at once, so the search icon
            // can appear before any network reply.
            mSearchKeywordEntries = new SAMapper<ArrayList<PatientMenuSearchKeywordsResponse.Entry>>().fromJSON(serializedSearchKeywordsMapping, type);
            invalidateOptionsMenu();

            // Check if the last time the value was refreshed was within the last 2 days
            if (DateHelper.daysAgo(lastTimestampDate) < 2 && (DateHelper.daysAgo(new Date(2022, 9, 20)) > 0)) {
                return;
            }
        }

        new SAHTTPRequest<PatientMenuSearchKeywordsResponse>("get_patient_more_and_settings_search_keywords", null, new SAHTTPDelegate<PatientMenuSearchKeywordsResponse>() {
            @Override
            public void requestSuccess(PatientMenuSearchKeywordsResponse response, int tag) {
                // A null or empty reply keeps the previous mapping and leaves the timestamp
                // untouched, so the next screen creation tries again.
                if (response.entries != null && !response.entries.isEmpty()) {
                    mSearchKeywordEntries = response.entries;
                    invalidateOptionsMenu();

                    SharedPreferences.Editor edit = app.conf().edit();
                    edit.putString("last_keyword_search_refresh_timestamp", DateHelper.dateTimeNoTString(new Date()));
                    edit.putString("keyword_search_mapping", new SAMapper<ArrayList<PatientMenuSearchKeywordsResponse.Entry>>().toJSON(response.entries));
                    edit.apply();
                }
            }

            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String failureDescription, int tag, HashMap<String, Object> passthroughValues) {

            }
        }, 1, PatientMenuSearchKeywordsResponse.class, app);
    }

    /**
     * An empty query switches the adapter back to the full list and sends no report, so the
     * sequence number only advances for real queries.
     */
    private void searchFor(final String unfilteredSearchTerm) {
        if (unfilteredSearchTerm.isEmpty()) {
            binding.noResultsLabel.setVisibility(View.GONE);
            adapter.setModeFiltered(false);
            return;
        }
        adapter.setModeFiltered(true);
        binding.menuList.setVisibility(View.VISIBLE);

        mSearchFilteredSettingsMenuItems.clear();
        String searchTerm = unfilteredSearchTerm.toLowerCase();

        // Tokenize search term
        ArrayList<String> tokenizedSearchTerms = new ArrayList(Arrays.asList(searchTerm.split("\\W+")));
        for (String tokenizedSearchTerm : tokenizedSearchTerms) {
            if (tokenizedSearchTerm.isEmpty()) {
                continue;
            }
            for (PatientMenuSearchKeywordsResponse.Entry entry : mSearchKeywordEntries) {
                for (String keyword : entry.keywords) {
                    // Prefix match on whole keywords, e.g. "rem" matches "reminders". Keywords are
                    // not lowercased here, so a keyword with capitals never matches a prefix that
                    // includes them. A hit on any token includes the entry.
                    if (keyword.startsWith(tokenizedSearchTerm)) {
                        EntryId searchEntryId = EntryId.fromSearchEntryId(entry.entryId);
                        if (searchEntryId != null) {
                            // Matches only entries already in the built list, so keywords for
                            // entries this flavor lacks, or the extra entry before it is added,
                            // produce nothing.
                            for (SettingsMenuEntry settingsMenuEntry : entries) {
                                // Add each matching menu entry only once
                                if (settingsMenuEntry.getEntryType() == searchEntryId && !mSearchFilteredSettingsMenuItems.contains(settingsMenuEntry)) {
                                    mSearchFilteredSettingsMenuItems.add(settingsMenuEntry);
                                }
                            }
                        }
                    }
                }
            }
        }

        adapter.notifyDataSetChanged();

        // Reports the lowercased query and its match count, fire-and-forget; both success and
        // failure are ignored.
        ObjectMapper objectMapper = new ObjectMapper();
        ObjectNode payload = objectMapper.createObjectNode();
        payload.put("search_term", searchTerm);
        payload.put("session_id", mSearchSessionId);
        payload.put("sequence_number", mSearchSequenceNumber);
        payload.put("entries_matched_count", mSearchFilteredSettingsMenuItems.size());

        new SAHTTPRequest<EmptyResponse>("record_more_and_settings_search_term", payload, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int tag) {}

            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String failureDescription, int tag, HashMap<String, Object> passthroughValues) {}
        }, 1, EmptyResponse.class, app);

        // Incremented after sending, so the first report in a process carries 0.
        mSearchSequenceNumber += 1;
        // An empty result shows the no-results label while the adapter stays in filtered mode.
        binding.noResultsLabel.setVisibility(mSearchFilteredSettingsMenuItems.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    protected void addDisableFoodAndDrinkRequiredEntry() {
        // Appended after the builder's entries; it reuses the wallpapers icon.
        entries.add(new SettingsMenuEntry(EntryId.DISABLE_FOOD_AND_ENTRY_REQUIRED, R.string.food_and_drink_question_required, R.drawable.settings_menu_wallpapers));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The list is refreshed for every returning screen, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);

        // Refresh the list in case a setting changed.
        adapter.notifyDataSetChanged();

        // NEEDS_ACCOUNT_RESPONSE_CODE from the compliance-region screen is passed on to this
        // screen's caller, and this screen finishes without a transition.
        if (requestCode == SettingsComplianceRegion.REQUEST_CODE && resultCode == SettingsComplianceRegion.NEEDS_ACCOUNT_RESPONSE_CODE) {
            setResult(SettingsComplianceRegion.NEEDS_ACCOUNT_RESPONSE_CODE);
            finish();
            transitionNone();
        } else if (requestCode == 44 && resultCode == 444) {
            // Both texts switch together on whether biometric auth is available, so title and
            // description always describe the same lock type.
            int titleTextId = BiometricUtil.hasBiometricAuth(this) ? R.string.privacy_screen_lock_enabled : R.string.passcode_enabled;
            int descTextId = BiometricUtil.hasBiometricAuth(this) ? R.string.biometric_lock_screen_with_backup_enabled : R.string.password_now_required;

            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setCancelable(true);
            alert.setMessage(getString(descTextId)).setTitle(getString(titleTextId));
            alert.setPositiveButton(getString(R.string.ok), null);

            safeShowDialog(alert.create());
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        binding = SettingsMenuBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity(getString(R.string.title_settings));

        // Built before the extra entry and before the adapter, so the adapter starts with the
        // complete list it has at this point.
        entries = FlavorConfig.getInstance().getSettingsMenuBuilder().buildSettingsMenuEntries(this);

        // With the flag already on, the entry is added locally; otherwise the server decides
        // asynchronously through extraEntrySetupHandler.
        if (app.conf().getBoolean("disable_food_and_drink_required", false)) {
            addDisableFoodAndDrinkRequiredEntry();
        } else {
            new SAHTTPRequest<AllowDisableFoodAndDrinkRequired>("allow_disable_food_and_drink_required",
                    null, extraEntrySetupHandler, 1, AllowDisableFoodAndDrinkRequired.class, app);
        }

        adapter = new SettingsMenuAdapter(this, app, R.layout.more_tab, entries, mSearchFilteredSettingsMenuItems);
        binding.menuList.setAdapter(adapter);

        binding.menuList.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The position is resolved through adapter.getEntries() rather than the entries
                // field.
                SettingsMenuEntry clickedEntry = adapter.getEntries().get(position);
                EntryId.startEntryActivity(SettingsMenu.this, app, adapter, clickedEntry.entryId);
            }
        });

        checkAndGetSearchEntryKeywords();

        // While the query field has focus, the nav bar is hidden and the bottom padding dropped,
        // and both are restored on blur. The 60 dp padding converts by screen density, e.g. 120 px
        // at density 2.0.
        binding.searchView.setOnQueryTextFocusChangeListener((view, hasFocus) -> {
            binding.navBar.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
            int nextPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
            binding.mainLayout.setPadding(0, 0, 0, hasFocus ? 0 : nextPadding);
        });

        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the default handling; filtering already happens
                // on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Keeps the view expanded while typing so it does not collapse back to an icon
                // mid-query.
                binding.searchView.setIconified(false);
                searchFor(newText);
                return true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Runs again after each invalidateOptionsMenu call, so the search item appears as soon as
        // keywords load.
        if (mSearchKeywordEntries != null && !mSearchKeywordEntries.isEmpty()) {
            getMenuInflater().inflate(R.menu.menu_search, menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int idx = item.getItemId();
        if (idx == R.id.action_search) {
            // Toggle the search view
            binding.searchView.setVisibility(binding.searchView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            // Showing the view expands it for typing straight away.
            if (binding.searchView.getVisibility() == View.VISIBLE) {
                binding.searchView.setIconified(false);
            } else {
                // Hiding the view clears the query and filtered results, restores full-size layout
                // params, and hides the no-results label before collapsing the view.
                binding.searchView.setQuery("", false);
                mSearchFilteredSettingsMenuItems.clear();
                adapter.notifyDataSetChanged();
                binding.menuList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                binding.noResultsLabel.setVisibility(View.GONE);

                binding.searchView.setIconified(true);
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onResume() {
        // Reset happens only while the list is visible, returning the screen to its unfiltered
        // state with the search view hidden.
        super.onResume();

        // Start a new search session and reset the search state
        mSearchSessionId = Application.createUuid();
        if (binding.menuList.getVisibility() == View.VISIBLE) {
            binding.searchView.setQuery("", false);
            binding.searchView.setVisibility(View.GONE);
            binding.searchView.clearFocus();
            mSearchFilteredSettingsMenuItems.clear();
            adapter.notifyDataSetChanged();
            binding.noResultsLabel.setVisibility(View.GONE);
        }
    }
}
