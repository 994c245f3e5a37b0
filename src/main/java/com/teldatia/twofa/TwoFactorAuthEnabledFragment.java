/*
 * Shows the screen for an account with two-factor authentication turned on, letting the user
 * restart setup or turn it off after entering a password. It shares a TwoFactorAuthViewModel with
 * its host activity and re-renders the info text whenever the view model's setup data emits.
 * Turning it off runs as a chain: password dialog, throbber, view model request, then one of three
 * outcomes. A success refetches setup data, an error code shows its message, and any other failure
 * offers a retry. The binding is created in onCreateView and must exist before onViewCreated
 * attaches observers and click handlers.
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
import com.teldatia.databinding.DialogEnterPasswordBinding;
import com.teldatia.databinding.FragmentTwoFactorAuthEnabledBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.twofa.TwoFASetup;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;
import com.teldatia.viewmodel.RequestState;

public class TwoFactorAuthEnabledFragment extends Fragment {

    /**
     * Obtained from the activity's ViewModelProvider in onCreate, so every fragment of the same
     * activity that asks for this class gets the same instance.
     */
    private TwoFactorAuthViewModel mViewModel;
    private FragmentTwoFactorAuthEnabledBinding binding;


    private void setup(TwoFASetup setup) {
        binding.infoText.setText(setup.topInfoText);
    }

    private void showDisableDialog() {
        // This local binding shadows the field and belongs to the dialog's own layout, so the
        // password is read from the dialog's edit field, not from the fragment's views.
        DialogEnterPasswordBinding binding = DialogEnterPasswordBinding.inflate(LayoutInflater.from(getContext()));
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.please_enter_your_password_to_disable_two_factor_authentication)
                .setView(binding.getRoot())
                .setPositiveButton(R.string.button_text_disable, (dialog, which) -> {
                    // The password is read when the button is clicked, after the dialog is
                    // dismissed, and passed on as a plain string.
                    dialog.dismiss();
                    disable(binding.passwordEdit.getText().toString());
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    private void disable(String password) {
        // The throbber shown here is hidden again in handleDisableRequestState as soon as a
        // request state arrives, whatever its outcome.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        // Each call observes the LiveData returned for this request, tied to the view lifecycle so
        // delivery stops once the view is destroyed.
        mViewModel.disable(password)
                .observe(getViewLifecycleOwner(), requestState -> handleDisableRequestState(requestState, password));
    }

    private void handleDisableRequestState(RequestState requestState, String password) {
        binding.throbberLayout.throbber.setVisibility(View.GONE);
        // On success the screen is not changed directly; it asks the view model to fetch setup
        // data again.
        if (requestState.isSuccess) {
            mViewModel.fetchSetupData();
        } else if (requestState.hasErrorCode()) {
            new AlertDialog.Builder(getContext())
                    .setMessage(requestState.errorMessage)
                    .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
        } else {
            // The retry callback calls disable again with the same password, which shows the
            // throbber and observes a fresh request.
            GenericNetworkFailureDialog.createDialog(getContext(), () -> disable(password)).show();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AllFlavorsViewModelFactory viewModelFactory = new AllFlavorsViewModelFactory(getActivity());
        mViewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(TwoFactorAuthViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentTwoFactorAuthEnabledBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbarLayout.toolbar.setTitle(R.string.two_factor_authentication);

        // setup copies topInfoText into infoText on each emission, and the observer is removed
        // with the view.
        mViewModel.getSetup().observe(getViewLifecycleOwner(), this::setup);

        binding.disableButton.setOnClickListener(v -> showDisableDialog());
        // Changing the number only calls startSetup on the shared view model; this fragment makes
        // no UI change itself.
        binding.changeNumberButton.setOnClickListener(v -> mViewModel.startSetup());
    }

}
