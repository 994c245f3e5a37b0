/*
 * Hosts the two-factor setup flow and chooses the fragment in fragment_container from the
 * AuthSettingState emitted by its TwoFactorAuthViewModel. The hosted fragments obtain that same
 * ViewModel through their activity-scoped ViewModelProvider. A null state shows the throbber and
 * requests setup data, and a failed setup request offers a retry of that fetch. Only the setup
 * fragment goes on the back stack, and pressing back finishes the activity with RESULT_OK.
 */
package com.teldatia.twofa;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ActivityFragmentBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;

public class SetupTwoFactorAuthActivity extends RRNoDrawActivity {

  private TwoFactorAuthViewModel mViewModel;
  private ActivityFragmentBinding binding;

  /**
   * Null means there is no state yet, so the throbber stays up and a fetch is requested. Any
   * non-null state hides the throbber, and a state other than the four checked here leaves the
   * current fragment in place.
   */
  private void handleAuthState(AuthSettingState authState) {
    binding.throbber.throbber.setVisibility(authState == null ? View.VISIBLE : View.GONE);
    if (authState == null) {
      mViewModel.fetchSetupData();
      return;
    }

    if (authState.equals(AuthSettingState.NOT_ENABLED)) {
      showInfoFragment();
    } else if (authState.equals(AuthSettingState.SETUP)) {
      showSetupFragment();
    } else if (authState.equals(AuthSettingState.PENDING_SETUP_AUTH)) {
      showPendingAuthFragment();
    } else if (authState.equals(AuthSettingState.ENABLED)) {
      showEnabledFragment();
    }
  }

  /**
   * popBackStackImmediate returns false once nothing is left to pop, so the loop empties the whole
   * back stack.
   */
  private void popAll() {
    FragmentManager fragmentManager = getSupportFragmentManager();
    //noinspection StatementWithEmptyBody
    while (fragmentManager.popBackStackImmediate()) {
    }
  }

  private void showEnabledFragment() {
    TwoFactorAuthEnabledFragment enabledFrag = new TwoFactorAuthEnabledFragment();
    getSupportFragmentManager().beginTransaction()
            .replace(R.id.fragment_container, enabledFrag)
            .commit();
  }

  private void showInfoFragment() {
    TwoFactorAuthInfoFragment infoFragment = new TwoFactorAuthInfoFragment();
    getSupportFragmentManager().beginTransaction()
            .replace(R.id.fragment_container, infoFragment)
            .commit();
  }

  /**
   * Clears the back stack first, so the setup fragment that showSetupFragment added does not
   * remain beneath the pending screen.
   */
  private void showPendingAuthFragment() {
    popAll();
    SetupPendingAuthFragment pendingFrag = new SetupPendingAuthFragment();

    getSupportFragmentManager().beginTransaction()
            .replace(R.id.fragment_container, pendingFrag)
            .commit();
  }

  private void showSetupFragment() {
    TwoFactorAuthSetupFragment setupFragment = new TwoFactorAuthSetupFragment();

    // The only transaction that adds a back-stack entry; it slides in from the bottom on enter and
    // slides out to the bottom when popped.
    getSupportFragmentManager().beginTransaction()
            .setCustomAnimations(R.anim.slide_in_bottom, R.anim.nothing,
                    R.anim.nothing, R.anim.slide_out_bottom)
            .replace(R.id.fragment_container, setupFragment)
            .addToBackStack(null)
            .commit();
  }

  /**
   * Finishes directly instead of popping fragments, so back never returns to an earlier step of
   * the flow.
   */
  @Override
  public void onBackPressed() {
    setResult(RESULT_OK);
    finish();
    transitionPopVertical();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = ActivityFragmentBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    binding.throbber.throbber.setVisibility(View.VISIBLE);
    mViewModel = new ViewModelProvider(this,
            new AllFlavorsViewModelFactory(this))
            .get(TwoFactorAuthViewModel.class);

    // Only failures are acted on, and the retry repeats fetchSetupData.
    mViewModel.setupRequestState().observe(this, requestState -> {
      if (!requestState.isSuccess) {
        GenericNetworkFailureDialog.createDialog(this,
                () -> mViewModel.fetchSetupData()).show();
      }
    });

    mViewModel.getAuthSettingState().observe(this, this::handleAuthState);
  }
}
