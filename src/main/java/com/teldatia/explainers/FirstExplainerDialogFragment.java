/*
 * Shows the first-use explainer for one log type as an alert dialog. The type comes from the
 * "type_arg" argument, read as an ordinal of LogExplainerType.
 */
package com.teldatia.explainers;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.teldatia.R;
import com.teldatia.navbar.LogMenuItemType;

/**
 * Explains a log type (the "type_arg" argument, by ordinal) the first time it is chosen. Either
 * button marks the explainer as seen; the log button then goes on to the log.
 */
public class FirstExplainerDialogFragment extends DialogFragment {

    public interface OnButtonPressedListener {
        void logButtonPressed(LogExplainerType type);

        void otherButtonPressed(LogExplainerType type);
    }

    /**
     * Can be null; the buttons then only mark the explainer as seen.
     */
    private OnButtonPressedListener mListener;

    public void setOnButtonPressedListener(OnButtonPressedListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireArguments throws if no arguments were set, and an ordinal outside
        // LogExplainerType's range throws. A missing "type_arg" key reads as 0, the first type.
        final LogExplainerType type = LogExplainerType.values()[requireArguments().getInt("type_arg")];
        return new AlertDialog.Builder(requireContext())
                .setTitle(type.titleRes)
                .setMessage(type.textRes)
                .setPositiveButton(R.string.got_it, (dialog, which) -> {
                    // The explainer is marked done before the listener runs, so it isn't shown
                    // again even if the listener leaves the screen.
                    LogMenuItemType.setExplainerDone(requireContext(), type);
                    if (mListener != null) {
                        mListener.logButtonPressed(type);
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    LogMenuItemType.setExplainerDone(requireContext(), type);
                    if (mListener != null) {
                        mListener.otherButtonPressed(type);
                    }
                })
                .create();
    }
}
