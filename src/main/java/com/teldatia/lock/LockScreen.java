/*
 * Gates the app behind a four-digit passcode or a biometric prompt, and finishes once either
 * succeeds. Digits typed into a hidden field pass through passcodeWatcher to checkCode, which caps
 * input at four characters, redraws the four dots and, after 150 ms, hands a full code to
 * doCheckCode for comparison with the stored passcode. The biometric prompt is built lazily and
 * shown on create and on each resume when biometric login is on. Biometric success and both
 * passcode paths end in unlockApp. A dialog offers passcode entry as a fallback, and ten label
 * taps offer a full data reset.
 */
package com.teldatia.lock;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.teldatia.EntryActivity;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.LockScreenBinding;
import com.teldatia.db.DB;
import com.teldatia.photosofmeals.squarecamera.ImageUtility;
import com.teldatia.review7.ReviewNeededChecker;
import com.teldatia.util.LockScreenBackgroundFetcher;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.analytics.RRAnalytics;

import java.util.concurrent.Executor;

public class LockScreen extends RRNoDrawActivity {

    /**
     * Inflated in onCreate; every other method reads views through it, so nothing that touches
     * views can run before onCreate.
     */
    private LockScreenBinding binding;


    @Override
    protected boolean disableAutoLockForActivity() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the biometric prompt or keyboard reappears
        // after the user leaves and comes back; the dots are redrawn in case the field changed
        // meanwhile.
        if (BiometricUtil.useBiometricLogin(this)) {
            showBiometricPrompt();
        } else {
            forceShowKeyboard();
        }
        updatePassChars();
    }



    @Override
    public void onBackPressed() {
        // The extra is an optional Boolean and may be null, hence the null check before unboxing.
        // Coming from EntryActivity, back returns a dedicated result code to it; otherwise the
        // user is sent to the home screen, this activity finishes and the app's transition timer
        // starts.
        if (cameFromEntryActivity != null && cameFromEntryActivity) {
            setResult(EntryActivity.ENTRY_BACK_RESULT_CODE);
            finish();
        } else {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(startMain);
            finish();
            app.startActivityTransitionTimer();
        }

    }


    /**
     * Called from passcodeWatcher after each edit. Over-long input is cut to four characters and
     * the method returns; that setText fires the watcher again with the trimmed text. The
     * incorrect message is hidden only once a digit is typed, so it stays visible after the field
     * is auto-cleared. The length is re-read inside the delayed runnable, so a digit deleted
     * during the 150 ms cancels the check.
     */
    private void checkCode() {
        if (binding.editText.getText().length() > 4) {
            binding.editText.setText(binding.editText.getText().subSequence(0, 4));
            return;
        }
        if (binding.editText.getText().length() > 0) {
            binding.incorrectMessage.setVisibility(View.GONE);
        }
        updatePassChars();
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (binding.editText.getText().length() == 4) {
                    doCheckCode();
                }
            }
        }, 150);
    }

    /**
     * Compares the field with app.lockPasscode() by exact string equality; a length other than
     * four only redraws the dots.
     */
    private void doCheckCode() {
        binding.incorrectMessage.setVisibility(View.GONE);

        if (binding.editText.getText().length() != 4) {
            updatePassChars();
            return;
        }

        if (binding.editText.getText().toString().equals(app.lockPasscode())) {

            // The review check runs only when review7_enrolled is true and review7_is_control is
            // explicitly false; with either key missing, the defaults (false, true) skip it. It is
            // started before unlockApp finishes the activity.
            boolean inReview7Experiment = app.conf().getBoolean("review7_enrolled", false);

            if (inReview7Experiment) {
                boolean isInControl = app.conf().getBoolean("review7_is_control", true);
                if (!isInControl) {
                    ReviewNeededChecker reviewNeededChecker = new ReviewNeededChecker(app, this);
                    reviewNeededChecker.fetchShouldShowReview();
                }
            }

            unlockApp();
        } else {
            // On a mismatch the message names the backup passcode if biometrics are available. The
            // field is cleared two seconds later so the user sees the filled dots with the error;
            // that clear fires the watcher at length zero, which only redraws the dots.
            binding.incorrectMessage.setText(BiometricUtil.hasBiometricAuth(this) ? R.string.incorrect_backup_passcode : R.string.incorrect_passcode);
            binding.incorrectMessage.setVisibility(View.VISIBLE);
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.editText.setText("");
                    updatePassChars();
                }
            }, 2000);
        }
    }

    /**
     * Clears all preferences, destroys the database and deletes stored photos, then shows a
     * non-cancelable dialog whose only button kills the process, so no in-memory state carries
     * into the next launch.
     */
    private void doResetApp() {
        SharedPreferences.Editor ed = app.conf().edit();
        ed.clear();
        ed.apply();

        DB.destroy(this);
        ImageUtility.deleteAllPhotos(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("App reset complete");
        builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });
        AlertDialog alert = builder.create();
        safeShowDialog(alert);
    }

    private static final String TAG = LockScreen.class.getSimpleName();

    /**
     * Stays null when the launching intent does not carry this extra.
     */
    @InjectExtra(optional = true, value = "cameFromEntryActivity")
    Boolean cameFromEntryActivity;

    /**
     * Created during construction on the main thread, so posted runnables run on the UI thread and
     * may touch views.
     */
    private Handler delayHandler = new Handler();

    /**
     * These three biometric fields are built lazily by their getters and reused across prompts.
     */
    private Executor mMainExecutor;
    private BiometricPrompt mBiometricPrompt;
    private BiometricPrompt.PromptInfo mPromptInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LockScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity("");

        binding.toolbarLayout.toolbar.setVisibility(View.GONE);
        // Ten taps open the reset prompt and restart the count; taps are never reset otherwise, so
        // they accumulate for the life of this activity instance.
        binding.passcodeLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passcodeLabelTaps++;
                if (passcodeLabelTaps == 10) {
                    passcodeLabelTaps = 0;
                    promptResetApp();
                }
            }
        });
        // Shown only when biometric login is enabled, letting the user reopen the prompt after
        // dismissing it.
        binding.biometricsButton.setVisibility(BiometricUtil.useBiometricLogin(this) ? View.VISIBLE : View.GONE);
        binding.biometricsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBiometricPrompt();
            }
        });

        // Shows today's background image when the fetcher returns one; on null the layout's
        // default stays.
        LockScreenBackgroundFetcher lockScreenBackgroundFetcher = new LockScreenBackgroundFetcher(this, app);
        Uri uri = lockScreenBackgroundFetcher.getBackgroundForToday();
        if (uri != null) {
            binding.backgroundImage.setImageURI(uri);
        }

        binding.outerContainer.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                forceShowKeyboard();
            }
        });

        // Same choice as onResume, which also runs right after onCreate on first start.
        if (BiometricUtil.useBiometricLogin(this)) {
            showBiometricPrompt();
        } else {
            forceShowKeyboard();
        }

        // Any editor action, including Done, re-shows the keyboard; returning false leaves the
        // default handling of the action in place.
        binding.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                forceShowKeyboard();
                return false;
            }
        });


        binding.editText.addTextChangedListener(passcodeWatcher);

        // Opens the passcode dialog as an alternative to the biometric prompt.
        binding.showKeyboardBackupButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                fallbackToPasscodeFromDialog();
            }
        });
    }

    private int passcodeLabelTaps = 0;

    private void promptResetApp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage("Delete all app data?");
        builder.setTitle("App Reset");
        builder.setNeutralButton("Cancel", null);
        // Cancel has a null listener, so it only dismisses; Reset erases everything through
        // doResetApp.
        builder.setPositiveButton("Reset", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                doResetApp();
            }
        });
        AlertDialog alert = builder.create();
        safeShowDialog(alert);
    }

    /**
     * Hides the keyboard first so it does not sit over the system biometric UI.
     */
    private void showBiometricPrompt() {
        hideKeyboard();
        getBiometricPrompt().authenticate(getPromptInfo());
    }

    private Executor getBiometricExecutor() {
        if (mMainExecutor == null)  {
            mMainExecutor =  ContextCompat.getMainExecutor(this);
        }
        return mMainExecutor;
    }

    private BiometricPrompt getBiometricPrompt() {
        if (mBiometricPrompt == null) {
            // Callbacks run on the main executor, so unlockApp can touch views directly. Errors,
            // including a press on the backup-passcode negative button, are only logged, leaving
            // the user on the lock screen to type the code or use the backup button.
            mBiometricPrompt = new BiometricPrompt(LockScreen.this, getBiometricExecutor(), new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode,
                                                  @NonNull CharSequence errString) {
                    super.onAuthenticationError(errorCode, errString);
                    Log.d(TAG, "Biometric auth error: " + errString);
                }

                @Override
                public void onAuthenticationFailed() {
                    // Called for a rejected biometric while the prompt stays open, so only a toast
                    // is shown.
                    super.onAuthenticationFailed();
                    Log.d(TAG, "Biometric auth failed");
                    Toast.makeText(getApplicationContext(),
                            "Authentication failed", Toast.LENGTH_SHORT)
                            .show();
                }

                @Override
                public void onAuthenticationSucceeded(
                        @NonNull BiometricPrompt.AuthenticationResult result) {
                    super.onAuthenticationSucceeded(result);
                    Log.d(TAG, "Biometric auth succeeded");
                    unlockApp();
                }
            });
        }
        return mBiometricPrompt;
    }

    private BiometricPrompt.PromptInfo getPromptInfo() {
        if (mPromptInfo == null) {
            // BiometricPrompt requires negative button text when device credentials are not
            // allowed; here it points the user to the backup passcode.
            mPromptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle(getString(R.string.biometric_login))
                    .setSubtitle(getString(R.string.login_use_biometric_credential))
                    .setNegativeButtonText(getString(R.string.use_backup_passcode))
                    .build();
        }
        return mPromptInfo;
    }

    /**
     * Requests the keyboard now and again after 50, 100 and 150 ms, to cover calls made before the
     * window has focus, when a single request can be dropped.
     */
    private void forceShowKeyboard() {
        showKeyboard();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard();
            }
        }, 150);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard();
            }
        }, 100);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard();
            }
        }, 50);
    }
    /**
     * Focuses the hidden field first, as showSoftInput acts on a focused view; SHOW_FORCED keeps
     * the keyboard up.
     */
    private void showKeyboard() {
        binding.editText.requestFocus();
        InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mgr.showSoftInput(binding.editText, InputMethodManager.SHOW_FORCED);
    }

    private void hideKeyboard() {
        hideKeyboard(binding.editText);
    }

    /**
     * Uses the view's window token, so it works for the dialog's field as well as this activity's;
     * focus is cleared so the field does not pull the keyboard back.
     */
    private void hideKeyboard(View v) {
        InputMethodManager in = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(v.getWindowToken(), 0);
        v.clearFocus();
    }


    /**
     * Fills one dot per typed digit: with two digits, char1 and char2 are filled and char3 and
     * char4 are empty.
     */
    private void updatePassChars() {
        binding.char1.setImageResource(binding.editText.getText().length() >= 1 ? R.drawable.passchar_filled : R.drawable.passchar_empty);
        binding.char2.setImageResource(binding.editText.getText().length() >= 2 ? R.drawable.passchar_filled : R.drawable.passchar_empty);
        binding.char3.setImageResource(binding.editText.getText().length() >= 3 ? R.drawable.passchar_filled : R.drawable.passchar_empty);
        binding.char4.setImageResource(binding.editText.getText().length() < 4 ? R.drawable.passchar_empty : R.drawable.passchar_filled);
    }

    /**
     * Enforces the four-character cap before checkCode sees the text; the trimming setText
     * re-enters this method with four characters.
     */
    private TextWatcher passcodeWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            if (s.length() > 4) {
                binding.editText.setText(s.subSequence(0, 4));
            } else {
                checkCode();
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };

    /**
     * Shows a dialog for unlocking the app with the passcode.
     */
    private void fallbackToPasscodeFromDialog() {
        RRAnalytics.event(screenName(), "Info", "FallbackPasscode", "AAn5ieNa");

        // Inflated without a parent because the dialog supplies its own container.
        final View dialogView = getLayoutInflater().inflate(R.layout.prompt_passcode_unlock, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        builder.setCancelable(false);
        builder.setTitle("Passcode");
        // Done gets a null listener here and its real one in onShow, because a builder listener
        // always dismisses the dialog, even on a wrong code.
        builder.setPositiveButton(getString(R.string.done), null);
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                View button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

                final EditText passcodeEdit = dialogView.findViewById(R.id.passcodeEdit);
                // Focus and the keyboard are requested now and again 100 ms later, as the dialog
                // window may not yet accept input when shown.
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        passcodeEdit.requestFocus();
                        InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        mgr.showSoftInput(passcodeEdit, InputMethodManager.SHOW_FORCED);
                    }
                }, 100);
                passcodeEdit.requestFocus();
                InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                mgr.showSoftInput(passcodeEdit, InputMethodManager.SHOW_FORCED);


                passcodeEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Enter or the Done action checks the code; returning true consumes the
                        // action.
                        if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                            checkDialogCode(passcodeEdit);
                            return true;
                        }
                        return false;
                    }
                });

                passcodeEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Auto-submits 100 ms after the fourth character; a wrong code is cleared
                        // by checkDialogCode, which fires this watcher again at length zero
                        // without a check.
                        if (passcodeEdit.length() == 4) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!checkDialogCode(passcodeEdit)) {
                                        return;
                                    }
                                    dialog.dismiss();
                                }
                            }, 100);
                        }
                    }
                });

                // Replaces the default click handling so the dialog stays open on a short or wrong
                // code.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!checkDialogCode(passcodeEdit)) {
                            return;
                        }
                        dialog.dismiss();
                    }
                });
            }
        });

        safeShowDialog(dialog);
    }

    /**
     * Returns true only on a match, after unlocking. Short input gets an error and is kept; a
     * wrong four-digit code gets an error and is cleared.
     */
    private boolean checkDialogCode(EditText passcodeEdit) {
        if (passcodeEdit.getText().toString().length() != 4) {
            passcodeEdit.setError("4 digit passcode");
            return false;
        }

        if (passcodeEdit.getText().toString().equals(app.lockPasscode())) {
            unlockApp(passcodeEdit );
            return true;
        } else {
            passcodeEdit.setError("incorrect");
            passcodeEdit.setText("");
            return false;
        }
    }

    /**
     * Used by the main field's check and the biometric success callback.
     */
    private void unlockApp() {
        unlockApp(binding.editText);
    }

    /**
     * Final step of every unlock path: clears the background flag, marks the app unlocked, hides
     * the keyboard from whichever field was used (the main field if null), hides the backup button
     * and finishes, revealing the screen underneath.
     */
    private void unlockApp(View view) {
        app.wasInBackground = false;
        app.unlocked = true;
        hideKeyboard(view != null ? view : binding.editText);
        binding.showKeyboardBackupButton.setVisibility(View.GONE);
        finish();
    }

}
