package com.teldatia.accountv2;

import android.view.View;
import android.widget.Button;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.teldatia.databinding.ActivityAccountV2ReauthBinding;

/**
 * Asked for by the server ("needs_reauth"): the login screen with only a password field, for the
 * account's stored email. Back does nothing; leaving through login (or a password reset) tells the
 * app that reauthing is complete.
 */
public class AccountV2Reauth extends AccountV2Login {
    private ActivityAccountV2ReauthBinding reauthBinding;
    private MaterialEditText emailEdit;

    @Override
    protected void createBinding() {
        reauthBinding = ActivityAccountV2ReauthBinding.inflate(getLayoutInflater());
        setContentView(reauthBinding.getRoot());
        emailEdit = new MaterialEditText(this);
        emailEdit.setText(app.conf().getString("patient_email", ""));
    }

    @Override
    protected View throbber() {
        return reauthBinding.throbber.throbber;
    }

    @Override
    protected Button forgotPasswordButton() {
        return reauthBinding.forgotPasswordButton;
    }

    @Override
    protected Button loginButton() {
        return reauthBinding.loginButton;
    }

    @Override
    protected MaterialEditText passwordEdit() {
        return reauthBinding.passwordEdit;
    }

    @Override
    protected MaterialEditText emailAddressEdit() {
        return emailEdit;
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void finish() {
        app.setReauthingComplete();
        super.finish();
    }
}
