package com.teldatia.meditations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.teldatia.databinding.ListItemAudioInfoBinding;
import com.teldatia.jsonmapped.meditation.MeditationLibraryEntry;

/**
 * One scene of the meditation library to choose, with a tick when it is the chosen one.
 */
class LibraryVideoViewHolder extends AudioInfoViewHolder {

    private LibraryVideoViewHolder(ListItemAudioInfoBinding binding) {
        super(binding);
    }

    static LibraryVideoViewHolder create(Context context, ViewGroup parent) {
        return new LibraryVideoViewHolder(ListItemAudioInfoBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    void bind(MeditationLibraryEntry scene, boolean selected) {
        bind(scene.name, null, selected);
    }
}
