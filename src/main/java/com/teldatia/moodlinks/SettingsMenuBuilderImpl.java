/*
 * Builds the fixed list of six settings menu entries in a fixed order. Each entry pairs an entry
 * id with a title string resource and an icon. The only choice made at run time is the title of
 * the passcode entry.
 */
package com.teldatia.moodlinks;

import android.content.Context;

import com.teldatia.R;
import com.teldatia.SettingsMenu;
import com.teldatia.lock.BiometricUtil;

import java.util.ArrayList;

public class SettingsMenuBuilderImpl implements SettingsMenu.SettingsMenuBuilder {

    @Override
    public ArrayList<SettingsMenu.SettingsMenuEntry> buildSettingsMenuEntries(Context context) {
        ArrayList<SettingsMenu.SettingsMenuEntry> items = new ArrayList<>();
        items.add(new SettingsMenu.SettingsMenuEntry(SettingsMenu.EntryId.LOGGING_AND_TRACKING,
                R.string.logging_and_tracking, R.drawable.settings_menu_logging_and_tracking));
        items.add(new SettingsMenu.SettingsMenuEntry(SettingsMenu.EntryId.NOTIFICATIONS,
                R.string.notification_preferences, R.drawable.settings_menu_notifications));
        items.add(new SettingsMenu.SettingsMenuEntry(SettingsMenu.EntryId.WALLPAPERS,
                R.string.wallpapers, R.drawable.settings_menu_wallpapers));
        items.add(new SettingsMenu.SettingsMenuEntry(SettingsMenu.EntryId.AFFIRMATIONS,
                R.string.affirmation_preferences, R.drawable.settings_menu_affirmation_preferences));
        // The passcode entry's title depends on the device. When BiometricUtil reports that
        // biometric authentication is available, it uses the privacy lock screen string; otherwise
        // it uses the plain passcode string. The id and icon are the same in both cases.
        items.add(new SettingsMenu.SettingsMenuEntry(SettingsMenu.EntryId.PASSCODE,
                BiometricUtil.hasBiometricAuth(context) ? R.string.privacy_lock_screen : R.string.passcode, R.drawable.settings_menu_passcode));
        items.add(new SettingsMenu.SettingsMenuEntry(SettingsMenu.EntryId.DARK_MODE,
                R.string.dark_mode, R.drawable.settings_menu_dark_mode));
        return items;
    }
}
