package com.teldatia.audiolessons;

import android.view.View;

/**
 * The lessons screen of this flavour: the pace picker also offers the program choices.
 */
public class MLAudioLessons extends AudioLessons {

    @Override
    protected void setupFromStart() {
        super.setupFromStart();
        binding.moodLinksProgramOptions.setVisibility(View.VISIBLE);
    }

    @Override
    protected void startedOver() {
        super.startedOver();
        binding.moodLinksProgramOptions.setVisibility(View.VISIBLE);
    }
}
