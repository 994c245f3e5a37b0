/*
 * Tests the More > Settings screens end to end. It opens entries from the settings list, changes a
 * control and checks where the app stores the choice: the app's conf, the backend account data, a
 * global AppCompat mode or the screen the app shows next. Shared helpers cover opening an entry by
 * its EntryId, opening the search, setting a passcode, and turning off a checkbox preference and
 * reading it back from a fresh screen. A last test opens the hidden development screen from the
 * home screen.
 */
package com.teldatia.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.BackendTest;
import com.teldatia.EntryActivity;
import com.teldatia.LogEntry;
import com.teldatia.R;
import com.teldatia.SettingsCustomizeLogForm;
import com.teldatia.SettingsCustomizeLogSection;
import com.teldatia.SettingsLockScreen;
import com.teldatia.SettingsMenu;
import com.teldatia.SettingsSelectWallpaper;
import com.teldatia.SettingsWallpapers;
import com.teldatia.helpers.ServerSetting;
import com.teldatia.home.Wallpaper;
import com.teldatia.lock.LockScreen;
import com.teldatia.more.MoreMenuItemType;
import com.teldatia.moodlinks.MLHome;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** More > Settings: each entry changes its setting and the app reads it back; the settings search. */
public class SettingsTest extends BackendTest {

    private SettingsMenu openSettings() {
        return start(MoreMenuItemType.SETTINGS.getIntent(app));
    }

    /** Taps entry in the settings list; returns the screen it opens, of type. */
    private <T extends Activity> T openEntry(SettingsMenu menu, SettingsMenu.EntryId entry, Class<T> type) {
        // Scans the adapter for the row whose entry id matches rather than relying on a fixed
        // position, since search and flavour can change the list.
        ListView list = menu.findViewById(R.id.menuList);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((SettingsMenu.SettingsMenuEntry) list.getAdapter().getItem(i)).getEntryId() == entry) {
                // The row view is built by the adapter and passed to performItemClick, as a real
                // tap would do, and the activity that row starts is returned.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return next(menu, type);
            }
        }
        // Reached only when no row carries the entry, so a missing setting fails the test with its
        // id named.
        throw new AssertionError(entry + " not in the settings list");
    }

    private SettingsMenu searchSettings() {
        SettingsMenu menu = openSettings();
        // Waits until the keyword mapping has been stored in conf before opening the search, so
        // queries match against it.
        waitFor("search keywords", () -> app.conf().contains("keyword_search_mapping"));
        ShadowLooper.idleMainLooper();
        // clickMenuItem returns false when the menu has no item with this id, so the assertion
        // catches a missing search action.
        assertTrue(shadowOf(menu).clickMenuItem(R.id.action_search));
        return menu;
    }

    @Test
    public void settingsSearchFindsEntry() {
        SettingsMenu menu = searchSettings();
        ((SearchView) menu.findViewById(R.id.searchView)).setQuery("backgr", false);
        ListView list = menu.findViewById(R.id.menuList);
        // The partial word "backgr" matches one entry only, and tapping it opens the wallpapers
        // screen.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        next(menu, SettingsWallpapers.class);
        // The query is also recorded at the backend, with the text exactly as typed.
        waitFor("search recorded", () -> account().data.path("settings").path("searches").size() == 1);
        assertEquals("backgr", account().data.get("settings").get("searches").get(0).get("search_term").asText());
    }

    @Test
    public void searchWithoutMatchShowsNoResults() {
        SettingsMenu menu = searchSettings();
        ((SearchView) menu.findViewById(R.id.searchView)).setQuery("zebra", false);
        assertEquals(0, ((ListView) menu.findViewById(R.id.menuList)).getAdapter().getCount());
        // With no match the list is empty and a label says so.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.noResultsLabel).getVisibility());
    }

    @Test
    public void logSectionTurnedOffLeavesLogForm() {
        MlConfigureLoggingAndTracking logging = openEntry(openSettings(), SettingsMenu.EntryId.LOGGING_AND_TRACKING, MlConfigureLoggingAndTracking.class);
        click(logging.findViewById(R.id.feelingsConfigureButton));
        SettingsCustomizeLogForm form = next(logging, SettingsCustomizeLogForm.class);
        ListView rows = form.findViewById(R.id.menuList);
        // Walks every row and taps the one whose text equals the sad feeling string; rows that are
        // not TextViews are skipped.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (row instanceof android.widget.TextView && app.getString(R.string.feeling_sad).equals(((android.widget.TextView) row).getText().toString())) {
                rows.performItemClick(row, i, i);
            }
        }
        SettingsCustomizeLogSection section = next(form, SettingsCustomizeLogSection.class);
        ((RadioButton) section.findViewById(R.id.onOff_Off)).setChecked(true);
        // Turning the section off writes its conf flag at once, before any sync.
        assertFalse(app.conf().getBoolean("full_form_enable_sadSection", true));
        // The upload is finished once the unsaved-changes flag is cleared; the line after checks
        // that the server got sad = false.
        waitFor("saved", () -> !app.conf().getBoolean("has_unsaved_log_config_changes", true));
        assertFalse(account().data.get("settings").get("log_question_configuration").get("sad").asBoolean());

        // The log form as the log menu's meal entry opens it.
        LogEntry log = start(new Intent(app, LogEntry.class).putExtra("fullForm", true).putExtra("FeelingsOnly", false));
        View sad = log.findViewById(R.id.sadCheckbox);
        // The sad checkbox may be left out of the layout or only hidden, and both count as turned
        // off.
        assertTrue(sad == null || !sad.isShown());
        // The happy checkbox must still show, so only the one section was removed.
        assertTrue(log.findViewById(R.id.happyCheckbox).isShown());
    }

    /** Settings > Passcode with code and repeat typed and saved. */
    private SettingsLockScreen setPasscode(SettingsMenu menu, String code, String repeat) {
        // Switches the passcode on, types both fields and saves; what happens next depends on the
        // two codes, so the screen is returned for checking.
        SettingsLockScreen lock = openEntry(menu, SettingsMenu.EntryId.PASSCODE, SettingsLockScreen.class);
        ((RadioButton) lock.findViewById(R.id.onOffSwitch_On)).setChecked(true);
        ((EditText) lock.findViewById(R.id.passcodeEdit)).setText(code);
        ((EditText) lock.findViewById(R.id.repeatEdit)).setText(repeat);
        click(lock.findViewById(R.id.saveButton));
        return lock;
    }

    @Test
    public void passcodeSetLocksTheApp() {
        SettingsMenu menu = openSettings();
        SettingsLockScreen lock = setPasscode(menu, "2468", "2468");
        // Hands the lock screen's result back to the menu, which then shows a dialog confirming
        // that the lock is enabled.
        returnResult(lock, menu);
        assertEquals(menu.getString(R.string.biometric_lock_screen_with_backup_enabled), message(dialog()));

        // A fresh entry activity is started to check the setting from cold: with a passcode set it
        // goes on to LockScreen.
        Activity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(LockScreen.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passcodeMustBeFourMatchingDigits() {
        SettingsMenu menu = openSettings();
        // "12" has two digits and fails the four-digit rule before the codes are compared.
        SettingsLockScreen lock = setPasscode(menu, "12", "12");
        assertEquals(lock.getString(R.string.backup_passcode_must_be_4_digits), message(dialog()));
        ((EditText) lock.findViewById(R.id.passcodeEdit)).setText("1234");
        ((EditText) lock.findViewById(R.id.repeatEdit)).setText("4321");
        click(lock.findViewById(R.id.saveButton));
        assertEquals(lock.getString(R.string.backup_passcodes_don_t_match), message(dialog()));
        assertFalse(lock.isFinishing());
        // After both refusals the screen stays open and the app has no passcode lock.
        assertFalse(app.hasPasscodeLock());
    }

    @Test
    public void wallpaperChosenShowsOnHome() throws Exception {
        // Wallpaper 07 as this flavour downloads it (from outside the app) to its files.
        Bitmap picture = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        // Writes the PNG under the file name the app uses for downloaded wallpaper 07, so the
        // picker finds it as already downloaded.
        try (FileOutputStream out = new FileOutputStream(new Wallpaper(app).getDownloadedWallpaperFileName("07"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SettingsWallpapers days = openEntry(openSettings(), SettingsMenu.EntryId.WALLPAPERS, SettingsWallpapers.class);
        // Joda numbers the days from Monday = 1 to Sunday = 7, so on a Wednesday this gives 2, the
        // third row.
        int today = new DateTime().getDayOfWeek() - 1;
        ListView list = days.findViewById(R.id.list);
        list.performItemClick(list.getAdapter().getView(today, null, list), today, today);
        SettingsSelectWallpaper select = next(days, SettingsSelectWallpaper.class);
        RecyclerView grid = select.findViewById(R.id.recycler_view);
        // Adapter positions run one past the index in the ordered wallpaper list, hence the + 1.
        int position = new Wallpaper(app).getOrderedWallpaperNums().indexOf("07") + 1;
        // Without a measure and layout the RecyclerView binds no view holders and the lookup below
        // returns null; the 8000-pixel height makes room for the wanted position.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 8000);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Picking a wallpaper finishes the screen at once.
        assertTrue(select.isFinishing());
        returnResult(select, days);

        MLHome home = start(new Intent(app, MLHome.class));
        Drawable shown = ((ImageView) home.findViewById(R.id.wallpaper_image)).getDrawable();
        assertTrue(shown instanceof BitmapDrawable);
        // The home image is the 30-pixel-wide bitmap written above.
        assertEquals(30, ((BitmapDrawable) shown).getBitmap().getWidth());
    }

    @Test
    public void darkModeSwitches() {
        DarkMode dark = openEntry(openSettings(), SettingsMenu.EntryId.DARK_MODE, DarkMode.class);
        // AppCompatDelegate's default night mode is static for the whole process, so the finally
        // block resets it to follow the system and keeps it from carrying into later tests.
        try {
            ((RadioButton) dark.findViewById(R.id.radio_dark)).setChecked(true);
            // The choice is stored in conf as "Dark" and applied globally as night mode.
            assertEquals("Dark", app.conf().getString("dark_mode_setting", null));
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        } finally {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    /** Turns box off in the screen entry opens, then reopens it: the server keeps the choice. */
    private void preferenceKept(SettingsMenu.EntryId entry, Class<? extends Activity> type, int box, String kind, String key) {
        SettingsMenu menu = openSettings();
        Activity screen = openEntry(menu, entry, type);
        // Waits until the box shows checked, which means the server's values have loaded, before
        // turning it off.
        waitFor("preferences loaded", () -> ((CheckBox) screen.findViewById(box)).isChecked());
        ((CheckBox) screen.findViewById(box)).setChecked(false);
        // Polls the backend until the key appears under the given kind, then checks that it was
        // saved as false.
        waitFor("saved", () -> account().data.path("settings").path(kind).has(key));
        assertFalse(account().data.get("settings").get(kind).get(key).asBoolean());
        // A new instance of the same screen, so the unchecked box must come from the server and
        // not from this screen's state.
        Activity again = start(new Intent(app, type));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The throbber hides when loading ends, so the box is read only after the server's values
        // are shown.
        waitFor("preferences loaded", () -> again.findViewById(R.id.throbber).getVisibility() != View.VISIBLE);
        assertFalse(((CheckBox) again.findViewById(box)).isChecked());
    }

    @Test
    public void notificationPreferenceIsKept() {
        preferenceKept(SettingsMenu.EntryId.NOTIFICATIONS, SettingsNotificationPreferences.class, R.id.push_on_logs_reviewed,
                "notification_preferences", "push_on_logs_reviewed");
    }

    @Test
    public void affirmationPreferenceIsKept() {
        preferenceKept(SettingsMenu.EntryId.AFFIRMATIONS, SettingsAffirmations.class, R.id.image_check,
                "affirmation_preferences", "image_affirmations");
    }

    @Test
    public void developerSettingPointsAppAtLocalhost() {
        // Starts from production so the switch to localhost is a real change.
        new ServerSetting(app).setServerSetting(ServerSetting.PROD);
        MLHome home = start(new Intent(app, MLHome.class));
        // Ten taps on this box open the development settings screen.
        for (int i = 0; i < 10; i++) {
            home.findViewById(R.id.dev_settings_ee_box).performClick();
        }
        SettingsDevelopment development = next(home, SettingsDevelopment.class);
        ((RadioButton) development.findViewById(R.id.button_localhost)).setChecked(true);
        assertTrue(new ServerSetting(app).isLocalhost());
        // Choosing localhost points the app's base URL at the test backend's port on 127.0.0.1.
        assertEquals("http://127.0.0.1:" + backend.port(), app.serverBaseUrl());
    }
}
