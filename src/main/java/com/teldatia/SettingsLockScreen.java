/*
 * Lets the user switch a four-digit lock passcode on or off and pick between biometrics and
 * passcode-only unlock. onCreate sets the screen from the stored passcode state, then wires its
 * listeners. The on/off group shows or hides the passcode fields and clears the stored passcode
 * when switched off. The biometric selector saves its choice as soon as it changes. The save
 * button checks both fields before storing the passcode and finishing, and every failure goes
 * through errorDialog.
 */
package com.teldatia;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.databinding.SettingsScreenLockBinding;
import com.teldatia.lock.BiometricUtil;
import com.teldatia.surveyandroid.util.SimpleTextWatcher;
import com.teldatia.util.KeyboardUtil;
import com.teldatia.util.OnSingleClickListener;

public class SettingsLockScreen extends RRNoDrawActivity {

    private SettingsScreenLockBinding binding;


    /**
     * Empties both passcode fields before showing the message, so after any failed save the user
     * must type both the code and its repeat again.
     */
    private void errorDialog(String error) {
        binding.passcodeEdit.setText("");
        binding.repeatEdit.setText("");

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setMessage(error);
        dialogBuilder.setTitle("Woops");
        dialogBuilder.setNeutralButton("Ok", null);
        safeShowDialog(dialogBuilder.create());
    }

    private boolean hasBiometricAuth() {
        return BiometricUtil.hasBiometricAuth(this);
    }

    //**********************************************************************************************
    //** Lifecycle
    //**********************************************************************************************
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SettingsScreenLockBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The title and the two texts below switch between privacy-lock wording and plain passcode
        // wording, depending on whether biometric authentication is available.
        setupActivity(getString(hasBiometricAuth() ? R.string.privacy_lock_screen : R.string.title_passcode));

        binding.enableText.setText(hasBiometricAuth() ? R.string.enable_privacy_lock : R.string.enable_passcode);
        binding.enabledInfoText.setText(hasBiometricAuth() ? R.string.privacy_lock_explainer_para : R.string.passcode_explainer_para);

        // The on and off buttons are set to opposite states from the same stored flag, so exactly
        // one starts checked.
        binding.onOffSwitchOn.setChecked(app.hasPasscodeLock());
        binding.onOffSwitchOff.setChecked(!app.hasPasscodeLock());
        binding.biometricSelector.check(BiometricUtil.useBiometricLogin(this) ? R.id.use_biometrics : R.id.only_passcode);
        binding.selectionInfoText.setText(BiometricUtil.useBiometricLogin(this) ? R.string.biometrics_choice_info : R.string.passcode_choice_info);

        // This listener is added only after check() on the line above, so setting the initial
        // selection does not write the biometric setting back.
        binding.biometricSelector.setOnCheckedChangeListener((group, checkedId) -> {
            BiometricUtil.setBiometricLockScreen(this, checkedId == R.id.use_biometrics);
            binding.selectionInfoText.setText(checkedId == R.id.use_biometrics ? R.string.biometrics_choice_info : R.string.passcode_choice_info);
        });

        binding.biometricSelector.setVisibility(app.hasPasscodeLock() ? View.VISIBLE : View.GONE);

        // Both fields start with the stored passcode, so saving without edits passes the match
        // check.
        binding.passcodeEdit.setText(app.lockPasscode());
        binding.repeatEdit.setText(app.lockPasscode());
        binding.passcodeSection.setVisibility(app.hasPasscodeLock() ? View.VISIBLE : View.GONE);

        // This listener accepts digits and a decimal point, so the save handler still tests each
        // character with Character.isDigit.
        NumberKeyListener keyListener = new DigitsKeyListener(false, true);
        binding.passcodeEdit.setKeyListener(keyListener);
        binding.repeatEdit.setKeyListener(keyListener);

        TextWatcher passcodeTextWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Once four characters are in, focus jumps to the repeat field; typing "1234"
                // moves the cursor there after the 4.
                if (s.length() == 4) binding.repeatEdit.requestFocus();
            }
        };
        binding.passcodeEdit.addTextChangedListener(passcodeTextWatcher);

        TextWatcher repeatTextWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // A complete four-character repeat hides the soft keyboard, which leaves the save
                // button in view.
                if (s.length() == 4) {
                    KeyboardUtil.hideKeyboard(SettingsLockScreen.this, binding.repeatEdit);
                }
            }
        };
        binding.repeatEdit.addTextChangedListener(repeatTextWatcher);

        binding.onOffSwitch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Switching on empties both fields so a new code has to be entered. Switching off
                // clears the stored passcode at once, with no need to press save.
                if (checkedId == R.id.onOffSwitch_On) {
                    binding.passcodeSection.setVisibility(View.VISIBLE);
                    binding.biometricSelector.setVisibility(View.VISIBLE);
                    binding.passcodeEdit.setText("");
                    binding.repeatEdit.setText("");

                } else {

                    app.setLockPasscode("");
                    binding.passcodeSection.setVisibility(View.GONE);
                    binding.biometricSelector.setVisibility(View.GONE);
                }
            }
        });

        binding.saveButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View arg0) {
                String code1 = binding.passcodeEdit.getText().toString();
                String code2 = binding.repeatEdit.getText().toString();
                // Picks the backup-passcode wording when biometrics are available, because the
                // passcode then backs up biometric unlock.
                int errorStringId = hasBiometricAuth() ? R.string.backup_passcode_must_be_4_digits : R.string.passcode_must_be_4_digits;

                // The length is checked before charAt, so indexes 0 to 3 are always in range. For
                // example, "12" fails here, while "12.4" passes this check but fails the digit
                // test and shows the same error.
                if (code1.length() != 4) {

                    errorDialog(getString(errorStringId));

                } else if (
                        Character.isDigit(code1.charAt(0)) &&
                                Character.isDigit(code1.charAt(1)) &&
                                Character.isDigit(code1.charAt(2)) &&
                                Character.isDigit(code1.charAt(3))) {

                    if (code1.equals(code2)) {

                        // Hides the keyboard for both fields before the activity closes.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(binding.passcodeEdit.getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(binding.repeatEdit.getWindowToken(), 0);

                        app.setLockPasscode(code1);
                        // Passes result code 444 back to the activity that started this screen.
                        setResult(444);
                        finish();
                        transitionPopHorizontal();

                    } else {

                        // Reached when both fields hold four digits that differ, such as "1234"
                        // and "1243".
                        int noMatchErrorStringId = hasBiometricAuth() ? R.string.backup_passcodes_don_t_match : R.string.passcodes_don_t_match;
                        errorDialog(getString(noMatchErrorStringId));
                    }

                } else errorDialog(getString(errorStringId));
            }
        });

    }

}
