/*
 * Binds one row of the shared audio-info layout: a name, an info line, and a tick with the
 * activated state to mark the selected row. Subclasses for scenes and saved meditations reuse this
 * layout and call the three-argument bind.
 */
package com.teldatia.meditations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.teldatia.R;
import com.teldatia.databinding.ListItemAudioInfoBinding;
import com.teldatia.jsonmapped.meditation.MeditationAudioInfo;
import com.teldatia.logs.viewholders.ViewHolderWithClickListeners;

/**
 * One audio track to choose: its name and default message, with a tick when it is the chosen one.
 */
class AudioInfoViewHolder extends ViewHolderWithClickListeners {
    /**
     * Package-visible so subclasses in this package can reach the same views.
     */
    final ListItemAudioInfoBinding binding;

    AudioInfoViewHolder(ListItemAudioInfoBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    static AudioInfoViewHolder create(Context context, ViewGroup parent) {
        return new AudioInfoViewHolder(ListItemAudioInfoBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * Shows the track's default message as the info line.
     */
    void bind(MeditationAudioInfo audioInfo, boolean selected) {
        bind(audioInfo.name, audioInfo.defaultInfoText, selected);
    }

    /**
     * Common entry point for every row type built on this layout; info may be null, as for library
     * scenes.
     */
    void bind(String name, String info, boolean selected) {
        binding.trackName.setText(name);
        binding.trackInfo.setText(info);
        // Resource 0 clears the icon, so a row reused after being selected loses its tick.
        binding.audioIcon.setImageResource(selected ? R.drawable.black_tick : 0);
        // The activated state lets the row background show the selection alongside the tick.
        itemView.setActivated(selected);
    }
}
