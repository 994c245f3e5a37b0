/*
 * Backs the settings list with two caller-owned lists and a mode flag that picks which list
 * getCount, getItem and getView read. Rows reuse recycled views through the More menu row binding.
 * Each row shows the entry's icon, its label and an annotation: On or Off for three toggle
 * entries, empty for the rest.
 */
package com.teldatia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.teldatia.databinding.MoreMenuItemBinding;
import com.teldatia.more.MoreMenuItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists settings entries in More menu rows. It shows entries, or filteredEntries while in filtered
 * mode; both lists are the callers' own and are read as they change. The in-place toggles show
 * their state as the annotation.
 */
public class SettingsMenuAdapter extends ArrayAdapter<SettingsMenu.SettingsMenuEntry> {
    private final Application mApp;
    private final ArrayList<SettingsMenu.SettingsMenuEntry> mEntries;
    private final ArrayList<SettingsMenu.SettingsMenuEntry> mFilteredEntries;
    private boolean mModeFiltered = false;

    public SettingsMenuAdapter(Context context, Application app, int resource,
                               ArrayList<SettingsMenu.SettingsMenuEntry> entries,
                               ArrayList<SettingsMenu.SettingsMenuEntry> filteredEntries) {
        // The full list is also handed to ArrayAdapter, but counting and lookup go through
        // getEntries. So in filtered mode, positions index into the filtered list.
        super(context, resource, entries);
        mApp = app;
        mEntries = entries;
        mFilteredEntries = filteredEntries;
    }

    public List<SettingsMenu.SettingsMenuEntry> getEntries() {
        return mModeFiltered ? mFilteredEntries : mEntries;
    }

    public void setModeFiltered(boolean modeFiltered) {
        // Setting the same mode again does nothing, so this is not a way to redraw after the
        // lists' contents change.
        if (mModeFiltered != modeFiltered) {
            mModeFiltered = modeFiltered;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return getEntries().size();
    }

    @Override
    public SettingsMenu.SettingsMenuEntry getItem(int position) {
        return getEntries().get(position);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled row is rebound rather than inflated again, which keeps scrolling cheap on
        // long lists.
        MoreMenuItemBinding row = convertView != null ? MoreMenuItemBinding.bind(convertView)
                : MoreMenuItemBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        SettingsMenu.SettingsMenuEntry entry = getItem(position);
        MoreMenuItemViewHolder.bindRow(row, entry.getIconRes(), getContext().getString(entry.getLabel()), annotation(entry));
        return row.getRoot();
    }

    private String annotation(SettingsMenu.SettingsMenuEntry entry) {
        switch (entry.getEntryId()) {
            case PASSCODE:
                return onOff(mApp.hasPasscodeLock());
            case PHOTOS_OF_MEALS:
                // The stored flag says photos are disabled, so it is inverted: the entry reads On
                // while photos are allowed.
                return onOff(!mApp.isPhotosOfFoodDisabled());
            case DISABLE_FOOD_AND_ENTRY_REQUIRED:
                return onOff(mApp.conf().getBoolean("disable_food_and_drink_required", false));
            default:
                return "";
        }
    }

    private String onOff(boolean on) {
        return getContext().getString(on ? R.string.on : R.string.off);
    }
}
