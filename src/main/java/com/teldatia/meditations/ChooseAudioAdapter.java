/*
 * Adapts a list of audio options to a RecyclerView with single selection. Each row is bound with
 * whether it is the selected one. Tapping a different row records its position, reports the chosen
 * MeditationAudioInfo to the listener and redraws both the old and the new row. The current choice
 * can be read back at any time and is null until a row is tapped.
 */
package com.teldatia.meditations;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.jsonmapped.meditation.MeditationAudioInfo;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

class ChooseAudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final ArrayList<MeditationAudioInfo> mAudioOptions;
    private final OnAudioInfoSelectedListener mListener;
    /**
     * Null means nothing has been chosen yet; otherwise it is an index into mAudioOptions.
     */
    private Integer selectedIndex = null;

    public ChooseAudioAdapter(
            Context context,
            ArrayList<MeditationAudioInfo> audioOptions,
            OnAudioInfoSelectedListener listener) {
        this.mContext = context;
        this.mAudioOptions = audioOptions;
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mAudioOptions.size();
    }

    public MeditationAudioInfo getSelectedAudioInfo() {
        if (selectedIndex == null) {
            return null;
        } else {
            return mAudioOptions.get(selectedIndex);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AudioInfoViewHolder audioInfoViewHolder = (AudioInfoViewHolder) holder;

        MeditationAudioInfo audioInfo = mAudioOptions.get(position);
        // The null check comes first because comparing a null Integer with an int would unbox it
        // and throw.
        audioInfoViewHolder.bind(audioInfo, selectedIndex != null && selectedIndex == position);
        audioInfoViewHolder.setOnClickListener((v) -> {
            Integer previousSelection = selectedIndex;
            // Reads the holder's current binding position rather than the position captured at
            // bind time, which can be out of date after the list changes.
            selectedIndex = audioInfoViewHolder.getBindingAdapterPosition();
            // Tapping the row that is already selected does nothing. For example, tapping row 3
            // while row 1 is selected notifies the listener once and rebinds rows 1 and 3.
            if (!selectedIndex.equals(previousSelection)) {
                mListener.audioInfoSelected(mAudioOptions.get(selectedIndex));
                if (previousSelection != null) {
                    notifyItemChanged(previousSelection);
                }
                notifyItemChanged(selectedIndex);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return AudioInfoViewHolder.create(mContext, parent);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    interface OnAudioInfoSelectedListener {
        void audioInfoSelected(MeditationAudioInfo audioInfo);
    }
}
