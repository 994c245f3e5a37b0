/*
 * Shows the enabled moods in a four-column selectable grid above a date and time section. Continue
 * requires at least one mood, then hands the host the picked time, the moods, and whether that
 * time is not now, before moving to activity selection. The picks are kept in mSelectedMoods
 * across trips away: they are captured on Edit and in onPause, and restored in onResume after the
 * grid is reloaded from CheckInActivityHelper.
 */
package com.teldatia.checkin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.teldatia.LogEntry;
import com.teldatia.R;
import com.teldatia.activity.ViewHasNameAndIconAdapter;
import com.teldatia.databinding.FragmentHowAreYouBinding;

import java.util.ArrayList;
import java.util.Date;

/**
 * First step of the check-in: when it was and which moods. The optional "entry_date_time"
 * argument (ms) presets the time.
 */
public class HowAreYouFragment extends Fragment {

    private static final int MOOD_SPAN_COUNT = 4;

    private FragmentHowAreYouBinding binding;
    private CheckInEventsListener mListener;
    private ViewHasNameAndIconAdapter<Mood> mAdapter;
    /**
     * Starts empty, so the first onResume restores no picks.
     */
    private ArrayList<Mood> mSelectedMoods = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof CheckInEventsListener) {
            mListener = (CheckInEventsListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHowAreYouBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbarLayout.toolbar.setTitle(R.string.check_in);
        binding.howAreYouLabel.setText(R.string.how_are_you_feeling_overall_);
        // The time is preset only when the key is present; without it, getLong would give 0.
        if (getArguments() != null && getArguments().containsKey("entry_date_time")) {
            binding.whenSection.setPickedDate(new Date(getArguments().getLong("entry_date_time")));
        }

        binding.moodRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), MOOD_SPAN_COUNT));
        // The adapter starts empty; onResume, which runs after onViewCreated, fills it.
        mAdapter = new ViewHasNameAndIconAdapter<>(getContext(), new ArrayList<>(), null);
        mAdapter.setSelectable(true);
        binding.moodRecyclerView.setAdapter(mAdapter);

        binding.editMoodsButton.setOnClickListener(v -> {
            // Captured before leaving, because onResume replaces the grid's items when the
            // fragment returns.
            mSelectedMoods = mAdapter.getSelected();
            mListener.switchToEditMoods();
        });
        binding.feelingsInDetailButton.setOnClickListener(v -> {
            // Opens a separate LogEntry screen with its own extras; no mood picked here is passed
            // to it.
            Intent intent = new Intent(getContext(), LogEntry.class);
            intent.putExtra("fullForm", true);
            intent.putExtra("FeelingsOnly", true);
            startActivity(intent);
        });
        binding.continueButton.setOnClickListener(v -> {
            mSelectedMoods = mAdapter.getSelected();
            if (mSelectedMoods.isEmpty()) {
                Toast.makeText(getContext(), "Please select at least one mood", Toast.LENGTH_SHORT).show();
                return;
            }
            // The check-in counts as in the past whenever the picked time is not now.
            mListener.updateSelectedMoods(binding.whenSection.getPickedDate(), mSelectedMoods, !binding.whenSection.isNow());
            mListener.switchToSelectActivities();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.whenSection.onResume();
        // Moods may have been edited or added meanwhile; the earlier picks stay picked.
        mAdapter.setHasNameAndIcons(new CheckInActivityHelper(requireContext()).getEnabledMoods());
        // Selection is restored after the items are set, because setting the items comes first.
        mAdapter.setSelected(mSelectedMoods);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving the picks here lets onResume restore them after any pause, not only after Edit.
        mSelectedMoods = mAdapter.getSelected();
    }
}
