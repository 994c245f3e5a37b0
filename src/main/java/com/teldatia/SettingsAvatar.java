/*
 * Lets the user pick one of 27 avatar images. Each image view and its drawable are found by name,
 * so the layout needs views avatar1 to avatar27 and drawables avatar_no_bg_1 to avatar_no_bg_27.
 */
package com.teldatia;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.teldatia.databinding.SettingsAvatarBinding;

/**
 * Shows the avatars avatar1 to avatar27 and returns the tapped one's number as "avatar_id".
 */
public class SettingsAvatar extends RRNoDrawActivity {
    private static final int AVATAR_COUNT = 27;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingsAvatarBinding binding = SettingsAvatarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.please_pick_an_avatar));

        for (int i = 1; i <= AVATAR_COUNT; i++) {
            // The lambda needs an effectively final value, so each listener holds its own copy and
            // returns its own number, 1 to 27.
            final int avatarId = i;
            ImageView avatar = binding.getRoot().findViewById(getResources().getIdentifier("avatar" + i, "id", getPackageName()));
            avatar.setImageResource(getResources().getIdentifier("drawable/avatar_no_bg_" + i, null, getPackageName()));
            avatar.setOnClickListener(v -> {
                setResult(RESULT_OK, new Intent().putExtra("avatar_id", avatarId));
                finish();
                transitionPopHorizontal();
            });
        }
    }
}
