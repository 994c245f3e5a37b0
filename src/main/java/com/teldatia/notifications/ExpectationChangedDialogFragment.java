package com.teldatia.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.teldatia.R;
import com.teldatia.databinding.DialogExpectationChangedBinding;

/**
 * Tells the patient that a clinician changed their expectation policy, and shows the new text.
 */
public class ExpectationChangedDialogFragment extends DialogFragment {
    private static final String ARG_PHYSICIAN_NAME = "physician_name";
    private static final String ARG_EXPECTATION_TEXT = "expectation_text";

    public static ExpectationChangedDialogFragment newInstance(String physicianName, String expectationText) {
        ExpectationChangedDialogFragment fragment = new ExpectationChangedDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PHYSICIAN_NAME, physicianName);
        args.putString(ARG_EXPECTATION_TEXT, expectationText);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogExpectationChangedBinding binding = DialogExpectationChangedBinding.inflate(inflater, container, false);
        Bundle args = requireArguments();
        binding.toolbarLayout.toolbar.setVisibility(View.GONE);
        binding.expectationHeader.setText(getString(R.string.expectation_policy_set_by, args.getString(ARG_PHYSICIAN_NAME)));
        binding.expectationText.setText(args.getString(ARG_EXPECTATION_TEXT));
        binding.okButton.setText(R.string.ok);
        binding.okButton.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }
}
