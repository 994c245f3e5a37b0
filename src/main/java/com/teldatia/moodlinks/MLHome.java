/*
 * Home activity for this flavor. onCreate wires the check-in card, the logging-and-tracking
 * settings button and a hidden tap counter. onResume reloads the wallpaper and rebuilds the button
 * bar: it walks BUTTON_BAR_TYPES in order, skips disabled types, fills at most four buttons, hides
 * the rest, and hides the whole bar when none is filled. After each notification poll, the NPS
 * dialog may show, and the trigger tag is saved so each tag is asked only once.
 */
package com.teldatia.moodlinks;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.teldatia.CheckInAble;
import com.teldatia.FlavorConfig;
import com.teldatia.FlavorConfigInterface;
import com.teldatia.NpsDialogFragment;
import com.teldatia.R;
import com.teldatia.RRActivityWithRatingCard;
import com.teldatia.checkin.CheckInActivity;
import com.teldatia.databinding.ActivityMlHomeBinding;
import com.teldatia.home.Wallpaper;
import com.teldatia.navbar.LogMenuItemType;
import com.teldatia.settings.SettingsDevelopment;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.universal.UniversalString;

/**
 * Home screen of this flavor: today's wallpaper, the check-in, quick buttons for the first four
 * log types that are switched on, and care team notifications above them.
 */
public class MLHome extends RRActivityWithRatingCard implements CheckInAble {
    /**
     * Log types the button bar offers, in order. Types switched off in logging and tracking are
     * skipped.
     */
    private static final LogMenuItemType[] BUTTON_BAR_TYPES = {
            LogMenuItemType.THOUGHTS, LogMenuItemType.FEELINGS, LogMenuItemType.TRIGGER,
            LogMenuItemType.EXPOSURES, LogMenuItemType.EPISODE, LogMenuItemType.QUICK_JOURNAL,
            LogMenuItemType.SLEEP, LogMenuItemType.EXERCISE, LogMenuItemType.LOG_MEDICATION,
            LogMenuItemType.MEDITATIONS, LogMenuItemType.TAKE_A_BREATH, LogMenuItemType.COPING_SKILLS
    };
    /** Taps on the hidden box that open the developer settings. */
    private static final int DEV_SETTINGS_TAPS = 10;

    private ActivityMlHomeBinding binding;
    /**
     * Held only in memory, so recreating the activity starts the count again.
     */
    private int mDevSettingsTaps = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMlHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(UniversalString.getString(this, R.string.short_app_name), binding.smileyCardLayout);

        binding.checkInContainerWrapper.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                doCheckinNow();
            }
        });
        binding.configureLoggingAndTrackingButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The opened screen is whichever class the flavor configuration maps to the
                // logging-and-tracking variant.
                startActivity(new Intent(MLHome.this, FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.LOGGING_AND_TRACKING)));
                transitionPushHorizontal();
            }
        });
        binding.devSettingsEeBox.setOnClickListener(v -> {
            // Pre-increment: the tenth tap opens the settings and resets the count, so another ten
            // taps are needed to open them again.
            if (++mDevSettingsTaps == DEV_SETTINGS_TAPS) {
                mDevSettingsTaps = 0;
                startActivity(new Intent(this, SettingsDevelopment.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Drawable wallpaper = new Wallpaper(this).getWallpaperDrawable();
        // A null wallpaper leaves the image the view already shows.
        if (wallpaper != null) {
            binding.wallpaperImage.setImageDrawable(wallpaper);
        }
        setupButtonBar();
    }

    /**
     * Refilled on every resume, since logging and tracking may have changed which types are on.
     */
    private void setupButtonBar() {
        // The four fixed buttons cap how many types can be shown.
        Button[] buttons = {binding.buttonBarButton0, binding.buttonBarButton1, binding.buttonBarButton2, binding.buttonBarButton3};
        int used = 0;
        for (final LogMenuItemType type : BUTTON_BAR_TYPES) {
            // Stops once four are filled. For example, with THOUGHTS and TRIGGER off, the buttons
            // get FEELINGS, EXPOSURES, EPISODE and QUICK_JOURNAL.
            if (used == buttons.length) {
                break;
            }
            if (!type.isEnabled(this)) {
                continue;
            }
            Button button = buttons[used++];
            // Made visible again, because an earlier resume may have hidden this button.
            button.setVisibility(View.VISIBLE);
            button.setText(type.getText(this));
            // The second argument places the icon above the text.
            button.setCompoundDrawablesWithIntrinsicBounds(0, type.getIcon(), 0, 0);
            button.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    startActivity(type.getIntent(MLHome.this));
                    transitionPushVertical();
                }
            });
        }
        // Buttons left over from an earlier, longer list are hidden.
        for (int i = used; i < buttons.length; i++) {
            buttons[i].setVisibility(View.GONE);
        }
        binding.buttonBar.setVisibility(used > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void doCheckinNow() {
        startActivity(new Intent(this, CheckInActivity.class));
        transitionPushVertical();
    }

    @Override
    protected boolean showClinicianNotifications() {
        // This screen opts in to care team notifications.
        return true;
    }

    /**
     * A trigger tag brought by the poll asks the NPS question, once for each tag.
     */
    @Override
    protected void notificationPollComplete() {
        String tag = app.npsTriggerTag();
        // All three must hold: a tag came with the poll, it differs from the last tag asked, and a
        // fragment transaction is allowed now.
        if (tag != null && !tag.equals(app.conf().getString("nps_asked_trigger_tag", null)) && !isBadStateForFragmentTransaction()) {
            // Stored before the dialog shows, so the same tag is not asked again even if the
            // dialog is closed without an answer.
            app.conf().edit().putString("nps_asked_trigger_tag", tag).apply();
            NpsDialogFragment nps = new NpsDialogFragment();
            nps.setNpsTriggerTag(tag);
            nps.show(getSupportFragmentManager(), "nps");
        }
    }
}
