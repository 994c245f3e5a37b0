/*
 * First verification step: the user picks a text message or a phone call, and the fragment asks
 * the activity-scoped TwoFactorAuthViewModel to send a code on that channel. The send button runs
 * validate, then sendCode, whose result goes to handleRequestState. On success that method sets
 * VerifyState.CODE_SENT on the ViewModel. A failure shows either a retry dialog or the request's
 * message.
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
import com.teldatia.databinding.FragmentSendAuthVerificationBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;
import com.teldatia.viewmodel.RequestState;

public class SendTwoFactorAuthVerificationFragment extends Fragment {
  private TwoFactorAuthViewModel mViewModel;
  private FragmentSendAuthVerificationBinding binding;

  private void handleRequestState(RequestState requestState) {
    binding.throbberLayout.throbber.setVisibility(View.GONE);
    if (requestState.isSuccess) {
      mViewModel.setVerifyState(VerifyState.CODE_SENT);
      return;
    }

    // Without an error code the failure is treated as network-level; the retry calls sendCode,
    // which rereads the current selection.
    if (!requestState.hasErrorCode()) {
      GenericNetworkFailureDialog.createDialog(getContext(),
              this::sendCode).show();
      return;
    }

    // Reached only when hasErrorCode() is true. For this code the selector switches to the call
    // option before the message appears, so pressing send again requests a call instead of a text.
    boolean cannotSendTextDueToLandline = requestState.errorCode.equals(
            "sms_not_supported_by_landline_number");
    if (cannotSendTextDueToLandline) {
      binding.verificationSelector.check(R.id.auto_call_button);
    }

    new AlertDialog.Builder(getContext())
            .setMessage(requestState.errorMessage)
            .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
            .create()
            .show();
  }

  private void sendCode() {
    // The text-message button gives "sms" and any other checked button gives "call"; validate has
    // already rejected the case with nothing selected.
    String channel = binding.verificationSelector.getCheckedRadioButtonId() ==
                     R.id.text_msg_button ? "sms" : "call";
    binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
    mViewModel.sendCode(channel).observe(getViewLifecycleOwner(),
            this::handleRequestState);
  }

  private boolean validate() {
    String errorText = null;
    // RadioGroup reports -1 when no button is checked.
    if (binding.verificationSelector.getCheckedRadioButtonId() == -1) {
      errorText = getString(R.string.please_choose_a_verification_method);
    }

    if (errorText == null) {
      return true;
    }

    new AlertDialog.Builder(getContext())
            .setMessage(errorText)
            .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
            .create()
            .show();
    return false;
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
    binding = FragmentSendAuthVerificationBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    binding.toolbarLayout.toolbar.setTitle(R.string.two_factor_auth);
    binding.infoText.setText(mViewModel.getVerifyAuthInfo());
    binding.sendButton.setOnClickListener(v -> {
      boolean isValid = validate();
      if (isValid) {
        sendCode();
      }
    });
  }
}
