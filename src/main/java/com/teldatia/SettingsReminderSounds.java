package com.teldatia;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.RadioButton;

import com.teldatia.databinding.SettingsReminderSoundsBinding;

/**
 * The sound of reminder notifications, stored as "notification_sound_id": 0 to 5 for alert_0 to
 * alert_5 (5 when unset), -1 for no sound, as AlarmReceiver reads it. A picked sound plays once.
 */
public class SettingsReminderSounds extends RRNoDrawActivity {
    private static final int[] SOUNDS = {R.raw.alert_0, R.raw.alert_1, R.raw.alert_2, R.raw.alert_3, R.raw.alert_4, R.raw.alert_5};

    private SettingsReminderSoundsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsReminderSoundsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("Reminder Sounds");

        final RadioButton[] buttons = {binding.reminderSound0, binding.reminderSound1, binding.reminderSound2,
                binding.reminderSound3, binding.reminderSound4, binding.reminderSound5};
        int soundId = app.conf().getInt("notification_sound_id", 5);
        binding.reminderSoundOpts.check(soundId >= 0 && soundId < buttons.length ? buttons[soundId].getId() : binding.reminderSoundOff.getId());

        // Attached after the stored sound is checked, so opening the screen plays nothing.
        binding.reminderSoundOpts.setOnCheckedChangeListener((group, checkedId) -> {
            int newSoundId = -1;
            for (int i = 0; i < buttons.length; i++) {
                if (buttons[i].getId() == checkedId) {
                    newSoundId = i;
                }
            }
            app.conf().edit().putInt("notification_sound_id", newSoundId).apply();
            if (newSoundId != -1) {
                MediaPlayer player = MediaPlayer.create(this, SOUNDS[newSoundId]);
                if (player != null) {
                    player.setOnCompletionListener(MediaPlayer::release);
                    player.start();
                }
            }
        });
    }
}
