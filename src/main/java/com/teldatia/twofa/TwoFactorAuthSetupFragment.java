/*
 * Checks the form, posts the setup through the activity-scoped TwoFactorAuthViewModel, and shows a
 * throbber until the request ends. Success needs no action here, since the reply updates the
 * shared state; a failure without an error code offers a retry, and one with a code shows the
 * server's message.
 */
package com.teldatia.twofa;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.teldatia.R;
import com.teldatia.databinding.FragmentTwoFactorAuthSetupBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;
import com.teldatia.viewmodel.RequestState;

/**
 * Takes the phone number (country and number), how the code should come (text or call) and the
 * account password, and starts the setup. The server's new state (pending the code) then moves
 * the host activity on.
 */
public class TwoFactorAuthSetupFragment extends Fragment {
    private TwoFactorAuthViewModel mViewModel;
    private FragmentTwoFactorAuthSetupBinding binding;

    /**
     * Checks run in order and stop at the first gap, so only one problem is reported per tap:
     * first the channel, then the phone number, then the password.
     */
    private boolean validate() {
        // -1 is the RadioGroup value for no checked button.
        if (binding.verificationSelector.getCheckedRadioButtonId() == -1) {
            new AlertDialog.Builder(getContext())
                    .setMessage(R.string.please_choose_a_verification_method)
                    .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
            return false;
        }
        // Trimmed, so a number of only spaces counts as empty; the password below is not trimmed,
        // so spaces there pass.
        if (binding.phoneEdit.getText().toString().trim().isEmpty()) {
            binding.phoneEdit.setError(getString(R.string.required));
            return false;
        }
        if (binding.password.getText().toString().isEmpty()) {
            binding.password.setError(getString(R.string.required));
            return false;
        }
        return true;
    }

    private void setup() {
        // Any checked button other than the text one maps to call.
        String channel = binding.verificationSelector.getCheckedRadioButtonId() ==
                         R.id.text_msg_button ? "sms" : "call";
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        // Each tap observes a new LiveData returned by setup, so replies to earlier taps still
        // reach handleRequestState.
        mViewModel.setup(binding.ccp.getSelectedCountryCode(), binding.phoneEdit.getText().toString().trim(),
                channel, binding.password.getText().toString())
                .observe(getViewLifecycleOwner(), this::handleRequestState);
    }

    private void handleRequestState(RequestState requestState) {
        // Hidden on every outcome, before the branches.
        binding.throbberLayout.throbber.setVisibility(View.GONE);
        if (requestState.isSuccess) {
            return;
        }
        if (!requestState.hasErrorCode()) {
            // The retry runs setup again, which reads the fields as they are then rather than the
            // values first sent.
            GenericNetworkFailureDialog.createDialog(getContext(), this::setup).show();
            return;
        }
        new AlertDialog.Builder(getContext())
                .setMessage(requestState.errorMessage)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(getActivity(),
                new AllFlavorsViewModelFactory(getActivity()))
                .get(TwoFactorAuthViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentTwoFactorAuthSetupBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbarLayout.toolbar.setTitle(R.string.two_factor_auth);
        // Starts at the phone's own country (SIM, network, then locale) rather than the picker's default.
        binding.ccp.setAutoDetectedCountry(true);
        // setup is reached only when validate passes.
        binding.nextButton.setOnClickListener(v -> {
            if (validate()) {
                setup();
            }
        });
    }
}
