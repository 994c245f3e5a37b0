/*
 * Code-entry screen for a two-factor setup that is waiting for authorization. It observes
 * getSetup() on the activity-scoped TwoFactorAuthViewModel and configures itself only from
 * TwoFASetup values whose state equals the PENDING_SETUP_AUTH string. From there the user can
 * submit the code, request a resend or cancel the pending setup. Resend and cancel both use the
 * setup's authChannel. A successful cancel asks the ViewModel to fetch setup data again, and each
 * network failure offers a retry of the same call.
 */
package com.teldatia.twofa;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.teldatia.R;
import com.teldatia.databinding.FragmentSetupPendingAuthBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.twofa.TwoFASetup;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;
import com.teldatia.viewmodel.RequestState;

public class SetupPendingAuthFragment extends Fragment {
  private TwoFactorAuthViewModel mViewModel;
  private FragmentSetupPendingAuthBinding binding;

  /**
   * Submits the field text as typed; handleRequestState receives the result and hides the
   * throbber.
   */
  private void authorizeCode() {
    binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
    mViewModel.authorizeCode(binding.passcode.getText().toString()).observe(getViewLifecycleOwner(),
            this::handleRequestState);
  }

  /**
   * On success it asks the ViewModel to fetch setup data again rather than changing screens here.
   * A null result is ignored once the throbber is hidden, and a failure offers to cancel again on
   * the same channel.
   */
  private void cancel(String channel) {
    binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
    mViewModel.cancel(channel).observe(getViewLifecycleOwner(), requestState -> {
      binding.throbberLayout.throbber.setVisibility(View.GONE);
      if (requestState == null) {
        return;
      }

      if (requestState.isSuccess) {
        mViewModel.fetchSetupData();
      } else {
        GenericNetworkFailureDialog.createDialog(getContext(),
                () -> cancel(channel)).show();
      }
    });
  }

  /**
   * Success only hides the throbber. Without an error code, a retry dialog resubmits through
   * authorizeCode; with one, the request's errorMessage appears in an OK dialog.
   */
  private void handleRequestState(RequestState requestState) {
    binding.throbberLayout.throbber.setVisibility(View.GONE);
    if (requestState.isSuccess) {
      return;
    }

    if (!requestState.hasErrorCode()) {
      GenericNetworkFailureDialog.createDialog(getContext(),
              this::authorizeCode).show();
    } else {// hasError
      new AlertDialog.Builder(getContext())
              .setMessage(requestState.errorMessage)
              .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
              .create()
              .show();
    }
  }

  /**
   * Calls the ViewModel's resendCode, not the sendCode used on the code-sent screen. Success shows
   * nothing, and a failure offers to resend on the same channel.
   */
  private void resendCode(String channel) {
    binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
    mViewModel.resendCode(channel).observe(getViewLifecycleOwner(), requestState -> {
      binding.throbberLayout.throbber.setVisibility(View.GONE);
      if (requestState == null) {
        return;
      }

      if (!requestState.isSuccess) {
        GenericNetworkFailureDialog.createDialog(getContext(),
                () -> resendCode(channel)).show();
      }
    });
  }

  private void setup(TwoFASetup setup) {
    // The null test comes first so equals never runs on null; any other state leaves the screen
    // and its listeners untouched.
    if (setup.state == null || !setup.state.equals(AuthSettingState.PENDING_SETUP_AUTH.getString())) {
      return;
    }

    binding.infoText.setText(setup.topInfoText);
    binding.didntReceiveButton.setText(setup.didntReceiveText);
    // Converts seconds to milliseconds, so 45 becomes 45000 ms before the hidden resend button
    // appears.
    binding.didntReceiveButton.postDelayed(() ->
            binding.didntReceiveButton.setVisibility(View.VISIBLE), setup.showDidntReceiveAfterSeconds * 1000);
    // The cancel button gets its listener only here, so it does nothing until a pending setup has
    // been received.
    binding.cancelButton.setOnClickListener(v -> cancel(setup.authChannel));
    binding.didntReceiveButton.setOnClickListener(v -> resendCode(setup.authChannel));
    binding.passcode.setHint(getString(R.string.x_digit_passcode, setup.expectedCodeLength));
    binding.passcode.setMaxCharacters(setup.expectedCodeLength);
    // Keyboard Done submits and consumes the action; other actions return false and fall through
    // to default handling.
    binding.passcode.setOnEditorActionListener((v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        authorizeCode();
        return true;
      }

      return false;
    });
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
  public View onCreateView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    binding = FragmentSetupPendingAuthBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    binding.toolbarLayout.toolbar.setTitle(R.string.enter_code);
    binding.didntReceiveButton.setVisibility(View.GONE);
    binding.doneButton.setOnClickListener(v -> authorizeCode());

    mViewModel.getSetup().observe(getViewLifecycleOwner(), this::setup);
  }
}
