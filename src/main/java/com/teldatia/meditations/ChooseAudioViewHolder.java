/*
 * Creates the fixed heading row from its layout; the row has no data to bind.
 */
package com.teldatia.meditations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.databinding.ListItemChooseAudioBinding;

/**
 * The fixed heading row at the top of a choice list.
 */
class ChooseAudioViewHolder extends RecyclerView.ViewHolder {

    private ChooseAudioViewHolder(ListItemChooseAudioBinding binding) {
        super(binding.getRoot());
    }

    static ChooseAudioViewHolder create(Context context, ViewGroup parent) {
        // Inflated with attachToRoot false, because the RecyclerView adds the row itself.
        return new ChooseAudioViewHolder(ListItemChooseAudioBinding.inflate(LayoutInflater.from(context), parent, false));
    }
}
