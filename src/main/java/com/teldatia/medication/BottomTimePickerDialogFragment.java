/*
 * Shows a time picker dialog with a Done button and, depending on its arguments, a Cancel or a
 * Delete button. The listener set with setListener receives the picked time or a delete. Done and
 * Delete call the listener when one is set and then dismiss; Cancel only dismisses. onStart pins
 * the dialog window to the bottom of the screen at full width.
 */
package com.teldatia.medication;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.teldatia.databinding.DialogFragmentBottomTimePickerBinding;

/**
 * A time picker at the bottom of the screen, starting at "hour_arg"/"min_arg" when given. With
 * "has_cancel_arg" it offers Cancel; otherwise it offers Delete, unless "can_delete_arg" is false.
 */
public class BottomTimePickerDialogFragment extends DialogFragment {

    public interface EventListener {
        /**
         * hh is the picker's 24-hour value, 0 to 23; mm is 0 to 59.
         */
        void onDone(int hh, int mm);

        void onDelete();
    }

    /**
     * Null until setListener is called; both buttons check for null before calling it.
     */
    private EventListener mListener;

    public void setListener(EventListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogFragmentBottomTimePickerBinding binding = DialogFragmentBottomTimePickerBinding.inflate(inflater, container, false);
        // With no arguments an empty Bundle applies the defaults: no Cancel, Delete shown, picker
        // at its own starting time.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        boolean hasCancel = args.getBoolean("has_cancel_arg", false);
        boolean canDelete = args.getBoolean("can_delete_arg", true);
        binding.cancelButton.setVisibility(hasCancel ? View.VISIBLE : View.GONE);
        // Cancel replaces Delete. has_cancel_arg true shows only Cancel; false with can_delete_arg
        // false shows neither.
        binding.deleteButton.setVisibility(!hasCancel && canDelete ? View.VISIBLE : View.GONE);
        // Both keys must be present; with only one, the picker keeps its own starting time.
        if (args.containsKey("hour_arg") && args.containsKey("min_arg")) {
            binding.timePicker.setHour(args.getInt("hour_arg"));
            binding.timePicker.setMinute(args.getInt("min_arg"));
        }

        binding.cancelButton.setOnClickListener(v -> dismiss());
        binding.deleteButton.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onDelete();
            }
            dismiss();
        });
        binding.doneButton.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onDone(binding.timePicker.getHour(), binding.timePicker.getMinute());
            }
            dismiss();
        });
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window can be null, for instance when the fragment is not shown as a dialog, so the
        // layout is changed only when one exists.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
