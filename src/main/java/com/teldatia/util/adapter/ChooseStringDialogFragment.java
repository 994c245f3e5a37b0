package com.teldatia.util.adapter;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Lets the user pick one string of the array resource in the "string_array" argument.
 */
public class ChooseStringDialogFragment extends DialogFragment {
    private OnStringItemChosenListener mListener;

    public void setOnStringItemChosenListener(OnStringItemChosenListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener does not survive the activity being recreated; the choice would go nowhere.
        if (mListener == null) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final String[] strings = getResources().getStringArray(requireArguments().getInt("string_array"));
        return new AlertDialog.Builder(requireContext())
                .setItems(strings, (dialog, which) -> {
                    if (mListener != null) {
                        mListener.onStringItemChosen(strings[which]);
                    }
                })
                .create();
    }
}
