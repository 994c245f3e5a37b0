/*
 * Hosts a MeditationFragment full screen to play one passed-in meditation. It puts the meditation
 * into an activity-scoped MeditationViewModel and finishes once that model reports the meditation
 * closed.
 */
package com.teldatia.meditations;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.jsonmapped.meditation.Meditation;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;

/**
 * Plays the meditation passed in "meditation_extra" (from a listened-to log or a care team
 * notification) full screen, and closes with the player's Close button.
 */
public class MeditationActivity extends RRNoDrawActivity {
    /**
     * Turned into MeditationVideoData below; as a saved meditation it keeps its ref and
     * configuration.
     */
    @InjectExtra("meditation_extra") protected Meditation meditation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The id gives the fragment transaction below a container to add into.
        container.setId(R.id.fragment_container);
        setContentView(container);

        // Scoped to this activity, so the model and its meditation outlive recreation, such as on
        // rotation.
        MeditationViewModel viewModel = new ViewModelProvider(this, new AllFlavorsViewModelFactory(this)).get(MeditationViewModel.class);
        // Only on first creation; after recreation the fragment manager restores the fragment and
        // the model still holds the meditation, so neither is set twice.
        if (savedInstanceState == null) {
            viewModel.setMeditation(new MeditationVideoData(meditation));
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new MeditationFragment()).commit();
        }
        // Re-registered on every creation, so Close still works after recreation.
        viewModel.isMeditationClosed().observe(this, closed -> {
            if (closed) {
                finish();
            }
        });
    }
}
