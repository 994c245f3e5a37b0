package com.teldatia.settings;

import android.os.Bundle;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ActivityDarkModeBinding;

/**
 * Picks light, dark or the system's mode. The choice is kept under "dark_mode_setting" ("Light",
 * "Dark" or "System", the values Application.updateDarkModeFromConf reads) and applied at once.
 */
public class DarkMode extends RRNoDrawActivity {
    private ActivityDarkModeBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDarkModeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.dark_mode));

        String mode = app.conf().getString("dark_mode_setting", "System");
        binding.radioGroup.check("Dark".equals(mode) ? R.id.radio_dark : "Light".equals(mode) ? R.id.radio_light : R.id.radio_system);

        // Attached after the stored mode is checked, so opening the screen writes nothing.
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            String newMode = checkedId == R.id.radio_dark ? "Dark" : checkedId == R.id.radio_light ? "Light" : "System";
            app.conf().edit().putString("dark_mode_setting", newMode).apply();
            app.updateDarkModeFromConf();
        });
    }
}
