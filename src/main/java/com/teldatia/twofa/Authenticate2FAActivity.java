package com.teldatia.twofa;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityFragmentBinding;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;

/**
 * The code check of a login that needs two-factor authentication: the user picks how to get the
 * code, then enters it. A passed check returns RESULT_OK, with the approved secret token kept by
 * the app for the repeated login; cancelling closes the screen.
 */
public class Authenticate2FAActivity extends RRNoDrawActivity {

    @InjectExtra("two_factor_auth_info_extra") protected String twoFactorAuthInfo;
    @InjectExtra("two_factor_auth_secret_token_extra") protected String twoFactorAuthSecretToken;
    @InjectExtra("email_extra") protected String email;

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    private void handleVerifyState(VerifyState verifyState) {
        if (verifyState == VerifyState.CODE_SENT) {
            show(new EnterCodeFragment());
            return;
        }
        if (verifyState == VerifyState.VERIFIED) {
            setResult(RESULT_OK);
        }
        finish();
        transitionPopVertical();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFragmentBinding binding = ActivityFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        TwoFactorAuthViewModel viewModel = new ViewModelProvider(this, new AllFlavorsViewModelFactory(this))
                .get(TwoFactorAuthViewModel.class);
        viewModel.setupLoginVerification(twoFactorAuthInfo, twoFactorAuthSecretToken, email);
        if (savedInstanceState == null) {
            show(new SendTwoFactorAuthVerificationFragment());
        }
        viewModel.getVerifyState().observe(this, this::handleVerifyState);
    }
}
