/*
 * Shows the activity-selection step of the check-in as a four-column grid, with an optional note
 * panel. The Done button checks that at least one activity is selected. It then pushes the
 * selection and the note text to the host and asks the host to submit the check-in. The host is
 * taken as the listener in onAttach only if it implements CheckInEventsListener; otherwise the
 * edit and Done actions do nothing.
 */
package com.teldatia.checkin;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.teldatia.FlavorHelper;
import com.teldatia.R;
import com.teldatia.activity.SelectActivityAdapter;
import com.teldatia.databinding.FragmentWhatHaveYouBeenUpToBinding;
import com.teldatia.util.KeyboardUtil;
import com.teldatia.util.OnSingleClickListener;

public class WhatHaveYouBeenUpToFragment
        extends Fragment
{
    private static final int ACTIVITY_SPAN_COUNT = 4;

    /**
     * Stays null when the host does not implement CheckInEventsListener, and every use checks for
     * null first.
     */
    private CheckInEventsListener mListener;
    private SelectActivityAdapter mAdapter;
    /**
     * Must be set through setIsInPast before the view is created, since onViewCreated is the only
     * place it is read.
     */
    private boolean mIsInPast;

    private FragmentWhatHaveYouBeenUpToBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentWhatHaveYouBeenUpToBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (FlavorHelper.isMoodLinks()) {
            binding.toolbarLayout.toolbar.setTitle(R.string.check_in);
        } else {
            binding.toolbarLayout.toolbar.setTitle("Activity");
        }

        binding.activityRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), ACTIVITY_SPAN_COUNT));
        CheckInActivityHelper helper = new CheckInActivityHelper(getContext());
        // The adapter holds the selection state that isValid and the Done button read.
        mAdapter = new SelectActivityAdapter(getContext(), helper);
        binding.activityRecyclerView.setAdapter(mAdapter);

        binding.addNoteButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                editNote();
            }
        });

        // Only the past case changes the header text; otherwise the layout's own text is kept.
        if (mIsInPast) {
            binding.headerLabel.setText(getString(R.string.what_were_you_up_to_));
        }

        // Closing the note panel brings back the Done button that editNote hid. The label shows
        // "edit" only when the trimmed note is not blank.
        binding.noteDone.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                binding.noteContainer.setVisibility(View.GONE);
                if (binding.noteText.getText().toString().trim().isEmpty()) {
                    binding.addNoteButton.setText(R.string.add_note);
                } else {
                    binding.addNoteButton.setText(R.string.edit_note);
                }
                binding.doneButton.setVisibility(View.VISIBLE);
                if (getContext() == null) {
                    return;
                }
                KeyboardUtil.hideKeyboard(getContext(), binding.noteText);
            }
        });

        binding.editActivitiesButton.setOnClickListener(v -> {
            if(mListener != null) {
                mListener.switchToEditActivities();
            }
        });

        // The selection and note are sent before addCheckIn, because the host builds the request
        // from the values it has already stored.
        binding.doneButton.setOnClickListener(v -> {
            if(isValid()) {
                if(mListener != null) {
                    mListener.updateSelectedActivities(mAdapter.getSelectedActivities());
                    mListener.updateNote(binding.noteText.getText().toString());
                    mListener.addCheckIn();
                }
            }
        });
    }

    private void editNote() {
        binding.noteContainer.setVisibility(View.VISIBLE);
        binding.doneButton.setVisibility(View.GONE);
        forceShowKeyboard();
    }

    /**
     * Asks for the keyboard three times: at once, then again after 50 ms and 100 ms through
     * Handlers on the current thread's looper.
     */
    private void forceShowKeyboard() {
        showKeyboard();
        new Handler().postDelayed(() -> showKeyboard(), 100);
        new Handler().postDelayed(() -> showKeyboard(), 50);
    }

    /**
     * An empty selection shows a toast and blocks submission, but only while a context is
     * attached; with no context the check passes.
     */
    private boolean isValid() {

        if(mAdapter.getSelectedActivities().isEmpty() && getContext() != null) {
            Toast.makeText(getContext(), R.string.please_select_at_least_one_activity, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    private void showKeyboard() {
        if (getContext() == null) {
            return;
        }

        KeyboardUtil.showKeyboard(getContext(), binding.noteText);
        // Focus is requested after the keyboard call so typed text goes into the note field.
        binding.noteText.requestFocus();
    }

    public void setIsInPast(boolean isInPast) {
        this.mIsInPast = isInPast;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CheckInEventsListener) {
            mListener = (CheckInEventsListener) context;
        }
    }
}
