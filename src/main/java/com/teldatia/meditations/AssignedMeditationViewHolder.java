package com.teldatia.meditations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.teldatia.databinding.ListItemAudioInfoBinding;
import com.teldatia.jsonmapped.meditation.Meditation;

/**
 * One saved meditation: its scene and sound, and its message. A tap marks the row and hands it
 * to the listener, which opens the actions dialog; the mark goes when that dialog is dismissed.
 */
class AssignedMeditationViewHolder extends AudioInfoViewHolder {
    private Meditations.AssignedMeditationRowData mRowData;

    private AssignedMeditationViewHolder(ListItemAudioInfoBinding binding,
                                         Meditations.OnAssignedMeditationClickListener listener) {
        super(binding);
        setOnClickListener(v -> {
            itemView.setActivated(true);
            listener.onClick(mRowData, dialog -> itemView.setActivated(false));
        });
    }

    static AssignedMeditationViewHolder create(Context context, ViewGroup parent,
                                               Meditations.OnAssignedMeditationClickListener listener) {
        return new AssignedMeditationViewHolder(
                ListItemAudioInfoBinding.inflate(LayoutInflater.from(context), parent, false), listener);
    }

    void bind(Meditations.AssignedMeditationRowData rowData) {
        mRowData = rowData;
        Meditation meditation = rowData.getPackagedMediation();
        String name = meditation.video == null ? meditation.videoId : meditation.video.name;
        if (meditation.audio != null) {
            name += " - " + meditation.audio.name;
        }
        bind(name, meditation.infoText, false);
    }
}
