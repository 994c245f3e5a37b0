/*
 * Lists the seven weekdays with the wallpaper thumbnail chosen for each. An ArrayAdapter over the
 * day numbers 0 to 6 draws each row and reads the thumbnail from Wallpaper every time the row is
 * drawn. Tapping a row starts SettingsSelectWallpaper for that day; on its return the adapter is
 * told to redraw, so any new choice appears.
 */
package com.teldatia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teldatia.databinding.SettingsWallpapersBinding;
import com.teldatia.databinding.SettingsWallpapersEntryBinding;
import com.teldatia.home.Wallpaper;
import com.teldatia.util.OnSingleItemClickListener;

/**
 * The week's wallpapers: one row per weekday, Monday (0) to Sunday (6), with the thumbnail of the
 * wallpaper set for that day. A tapped row opens SettingsSelectWallpaper for its day; the list is
 * redrawn when it returns.
 */
public class SettingsWallpapers extends RRNoDrawActivity {
    /**
     * Indexed by row position, which equals the day number, so Monday must come first and Sunday
     * last.
     */
    private static final int[] DAY_NAMES = {R.string.monday, R.string.tuesday, R.string.wednesday,
            R.string.thursday, R.string.friday, R.string.saturday, R.string.sunday};

    private SettingsWallpapersBinding binding;
    private Wallpaper mWallpaper;
    private ArrayAdapter<Integer> mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsWallpapersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.wallpapers));

        mWallpaper = new Wallpaper(this);
        // Positions and values coincide. For example, row 2 is Wednesday and draws DAY_NAMES[2]
        // and the thumbnail for day 2.
        Integer[] days = {0, 1, 2, 3, 4, 5, 6};
        mAdapter = new ArrayAdapter<Integer>(this, R.layout.settings_wallpapers_entry, days) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // Recycled rows are reused as they are. The day label and thumbnail are looked up
                // by tag and overwritten on every call, so no row keeps an old day.
                View row = convertView != null ? convertView
                        : SettingsWallpapersEntryBinding.inflate(getLayoutInflater(), parent, false).getRoot();
                ((TextView) row.findViewWithTag("day")).setText(DAY_NAMES[position]);
                ((ImageView) row.findViewWithTag("thumbnail"))
                        .setImageDrawable(mWallpaper.drawableThumbnailForDayOfWeek(position));
                return row;
            }
        };
        binding.list.setAdapter(mAdapter);
        binding.list.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SettingsWallpapers.this, SettingsSelectWallpaper.class);
                // The day goes as a boxed Integer under "day". Request code 1 is the only one this
                // screen starts, and onActivityResult does not check it.
                intent.putExtra("day", Integer.valueOf(position));
                startActivityForResult(intent, 1);
                transitionPushHorizontal();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Redrawn whatever the result, as a deleted custom wallpaper also resets the days it was
        // set for.
        mAdapter.notifyDataSetChanged();
    }
}
