/*
 * Screen for entering a verification code that has already been sent, using a
 * TwoFactorAuthViewModel scoped to the host activity. Once the view exists it observes
 * getCodeSentInfo(), and each CodeSentInfo fills in the prompt, the code field's hint and maximum
 * length, and a resend button that appears after a delay. The Done button or keyboard Done calls
 * tryAuthorizeCode, and the result goes to handleRequestState. Resend calls sendCode with the
 * channel from CodeSentInfo, and cancel only sets VerifyState.CANCEL. Each request shows the
 * throbber until its result arrives.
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
import com.teldatia.jsonmapped.twofa.CodeSentInfo;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;
import com.teldatia.viewmodel.RequestState;

public class EnterCodeFragment extends Fragment {
  private TwoFactorAuthViewModel mViewModel;
  private FragmentSetupPendingAuthBinding binding;

  /**
   * Sends the field's current text as typed, with no length check here; handleRequestState hides
   * the throbber once a result arrives.
   */
  private void authorizeCode() {
    binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
    mViewModel.tryAuthorizeCode(binding.passcode.getText().toString()).observe(getViewLifecycleOwner(),
            this::handleRequestState);
  }

  /**
   * Leaves the throbber visible and only sets CANCEL; whatever observes VerifyState decides what
   * follows.
   */
  private void cancel() {
    binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
    mViewModel.setVerifyState(VerifyState.CANCEL);
  }

  /**
   * Success only hides the throbber. A failure without an error code is treated as a network
   * problem, and its retry reruns authorizeCode, which rereads the field. A failure with an error
   * code shows the request's errorMessage in an OK dialog.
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

  private void resendCode(String channel) {
    binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
    mViewModel.sendCode(channel).observe(getViewLifecycleOwner(), requestState -> {
      binding.throbberLayout.throbber.setVisibility(View.GONE);
      // A null result is ignored once the throbber is hidden; success shows nothing, and a failure
      // offers to resend on the same channel.
      if (requestState == null) {
        return;
      }

      if (!requestState.isSuccess) {
        GenericNetworkFailureDialog.createDialog(getContext(),
                () -> resendCode(channel)).show();
      }
    });
  }

  private void setup(CodeSentInfo codeSentInfo) {
    binding.infoText.setText(codeSentInfo.topInfoText);
    binding.didntReceiveButton.setText(codeSentInfo.didntReceiveButtonText);
    // The resend button starts hidden and appears after the delay, converted from seconds to
    // milliseconds; for example, 30 becomes 30000 ms.
    binding.didntReceiveButton.postDelayed(() ->
            binding.didntReceiveButton.setVisibility(View.VISIBLE), codeSentInfo.showDidntReceiveAfterSeconds * 1000);
    binding.didntReceiveButton.setOnClickListener(v -> resendCode(codeSentInfo.authChannel));
    binding.passcode.setHint(getString(R.string.x_digit_passcode, codeSentInfo.expectedCodeLength));
    binding.passcode.setMaxCharacters(codeSentInfo.expectedCodeLength);
    // Keyboard Done submits the code and consumes the action; any other action returns false so
    // default handling still runs.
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

    // Scoped to the activity rather than the fragment, so this fragment gets the same ViewModel
    // instance as the activity and any sibling fragment that requests it the same way.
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
    // Stays hidden until setup schedules it to appear.
    binding.didntReceiveButton.setVisibility(View.GONE);
    binding.cancelButton.setOnClickListener(v -> cancel());
    binding.doneButton.setOnClickListener(v -> authorizeCode());

    mViewModel.getCodeSentInfo().observe(getViewLifecycleOwner(), this::setup);
  }
}
