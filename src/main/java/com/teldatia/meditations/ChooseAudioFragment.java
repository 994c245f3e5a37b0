/*
 * One step of the meditation dialog, in which the user picks an audio track for the chosen scene
 * from the "audio_options_arg" list. Every button goes through next, which refuses to continue
 * without a selection. On success it hands the track to the parent listener as a result and then
 * switches step. In on-demand mode, a single button skips configuration and goes straight to the
 * audio and video preview.
 */
package com.teldatia.meditations;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldatia.databinding.ViewChooseMeditationBinding;
import com.teldatia.jsonmapped.meditation.MeditationAudioInfo;
import com.teldatia.util.dialog.RRDialogChildFragment;

import java.util.ArrayList;

/**
 * Lets the user pick the audio track of the chosen scene. Next goes on to the configuration (in
 * on-demand mode, straight to playing), Preview plays scene and track; both need a selection,
 * which is handed to the listener as "selected_audio" first.
 */
public class ChooseAudioFragment extends RRDialogChildFragment<MeditationDialogType> {
    /**
     * Bundle key for the list of tracks offered.
     */
    public static final String AUDIO_OPTIONS_ARG = "audio_options_arg";

    private ViewChooseMeditationBinding binding;
    private ChooseAudioAdapter mAdapter;
    /**
     * Read from the parent dialog's arguments; it decides which buttons are shown and where Next
     * leads.
     */
    private boolean mIsOnDemand = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, or without the key, the list stays empty.
        ArrayList<MeditationAudioInfo> options = new ArrayList<>();
        if (getArguments() != null) {
            if (getArguments().containsKey(AUDIO_OPTIONS_ARG)) {
                options = getArguments().getParcelableArrayList(AUDIO_OPTIONS_ARG);
            }
            // Bundle.getBoolean returns false when the key is missing, so the normal flow is the
            // default.
            mIsOnDemand = getArguments().getBoolean(MeditationParentDialogFragment.ON_DEMAND_MODE_ARG);
        }
        // Selection changes need no callback here; next() asks the adapter for the current choice
        // when a button is pressed.
        mAdapter = new ChooseAudioAdapter(getContext(), options, audioInfo -> { });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ViewChooseMeditationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbarLayout.toolbar.setTitle("Choose a sound");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(mAdapter);

        // On-demand mode shows only its own Next button and hides the bar that holds Next and
        // Preview.
        binding.onDemandNextButton.setVisibility(mIsOnDemand ? View.VISIBLE : View.GONE);
        binding.bottomBar.setVisibility(mIsOnDemand ? View.GONE : View.VISIBLE);

        binding.nextButton.setOnClickListener(v -> next(MeditationDialogType.CONFIGURE));
        binding.onDemandNextButton.setOnClickListener(v -> next(MeditationDialogType.PREVIEW_AUDIO_AND_VIDEO));
        binding.previewButton.setOnClickListener(v -> next(MeditationDialogType.PREVIEW_AUDIO_AND_VIDEO));
    }

    private void next(MeditationDialogType step) {
        // Every button passes through here, so no step is reached without a track.
        if (mAdapter.getSelectedAudioInfo() == null) {
            Toast.makeText(getContext(), "Please select a sound", Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle result = new Bundle();
        result.putParcelable(MeditationParentDialogFragment.SELECTED_AUDIO, mAdapter.getSelectedAudioInfo());
        // The result is delivered before the switch, so the track is already passed on when the
        // next step is shown.
        getListener().onResult(result);
        getListener().switchFragment(step);
    }

    @Override
    public MeditationDialogType getDialogType() {
        return MeditationDialogType.CHOOSE_AUDIO;
    }
}
