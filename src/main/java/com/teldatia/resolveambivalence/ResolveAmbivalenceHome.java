/*
 * Entry screen for the exercise. onCreate hides the text and buttons and fetches screen data from
 * the server; on success it finalizes the strings and reveals the text and the start button. Each
 * onResume reloads the latest exercise log from the local encrypted database. When one exists, the
 * text lists its formatted reasons, the email button appears and the start button reads Edit. The
 * start button opens ResolveAmbivalenceIntroduction when no exercise is saved, and otherwise opens
 * ResolveAmbivalenceStep at step 1 with the saved exercise. The email flow validates an address
 * and posts a print_request for the saved exercise.
 */
package com.teldatia.resolveambivalence;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.FailureRetryHandler;
import com.teldatia.FlavorHelper;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ActivityResolveAmbivalenceBinding;
import com.teldatia.db.ResolveAmbivalenceExercise;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.EmailValidator;
import com.teldatia.util.OnSingleClickListener;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class ResolveAmbivalenceHome extends RRNoDrawActivity {
    /**
     * Reloaded on every onResume; null means no saved exercise, which makes the start button begin
     * a new exercise instead of editing.
     */
    ResolveAmbivalenceExercise mCurrentExercise;

    /**
     * Shared by the start and edit launches; onActivityResult does not branch on it.
     */
    private static final int REQUEST_CODE_INTRO = 13;

    private boolean mCompleted = false;
    private boolean mIsFromNotification = false;

    private ResolveAmbivalenceData.ResolveAmbivalenceScreenData mScreenData;
    private ActivityResolveAmbivalenceBinding binding;

    /**
     * Prompt prefilled from the patient_email setting; the positive button is rewired in onShow so
     * an invalid address keeps the dialog open with an error.
     */
    private void askEmail() {
        final View dialogView = getLayoutInflater().inflate(R.layout.prompt_for_email, null);

        TextView message = dialogView.findViewById(R.id.message);
        message.setText(getString(R.string.print_request_resolve_ambivalance_enter_email));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setView(dialogView);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.done), null);
        builder.setNegativeButton(getString(R.string.cancel), null);

        final EditText emailEdit = dialogView.findViewById(R.id.emailEdit);
        emailEdit.setHint(R.string.email);

        String defaultEmail = app.conf().getString("patient_email", "");
        emailEdit.setText(defaultEmail);

        final AlertDialog dialog = builder.create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialogInterface) {
                Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EditText emailEdit = dialogView.findViewById(R.id.emailEdit);

                        if (!EmailValidator.getInstance().isValid(emailEdit.getText().toString())) {
                            emailEdit.setError(getString(R.string.invalid_email_address));
                            return;
                        }

                        // Validation checks the untrimmed text, and the trimmed text is what gets
                        // sent.
                        final String email = emailEdit.getText().toString().trim();

                        doPrintRequest(email);

                        dialog.dismiss();
                    }
                });
            }
        });

        safeShowDialog(dialog);
    }

    /**
     * Same request shape as on the completion screen, but the exercise id comes from the saved
     * database record; the email button is only visible when that record exists.
     */
    private void doPrintRequest(final String email) {
        binding.throbber.throbber.setVisibility(View.VISIBLE);

        ObjectMapper mapper = new ObjectMapper();

        ObjectNode params = mapper.createObjectNode();

        ObjectNode printConfiguration = mapper.createObjectNode();

        printConfiguration.put("is_resolve_ambivalence_exercise", true);
        printConfiguration.put("resolve_ambivalence_exercise_id",
            mCurrentExercise.rrId());

        params.put("print_configuration", printConfiguration);

        params.put("send_to_email", email);

        new SAHTTPRequest<>("print_request",
            params,
            new SAHTTPDelegate<EmptyResponse>() {
                @Override
                public void requestFailed(FailureType type, String failMsg, int statusCode, HashMap<String, Object> addlInfo) {
                    binding.throbber.throbber.setVisibility(View.GONE);
                    genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                        @Override
                        public void retry() {
                            doPrintRequest(email);
                        }
                    });
                }

                @Override
                public void requestSuccess(EmptyResponse response,
                                           int statusCode) {
                    binding.throbber.throbber.setVisibility(View.GONE);
                    Toast.makeText(ResolveAmbivalenceHome.this,
                        getString(R.string.sent),
                        Toast.LENGTH_SHORT).show();
                }
            },
            1,
            EmptyResponse.class,
            app);
    }

    /**
     * Skips the introduction and description screens, going straight to step 1 with an editable
     * copy of the saved exercise. mScreenData is set here because the start button only becomes
     * visible after the fetch succeeds.
     */
    private void edit() {
        Intent intent = new Intent(this,
            ResolveAmbivalenceStep.class);
        intent.putExtra("screen_data_json",
            mScreenData.toJSON());
        intent.putExtra("exercise_data_json", mCurrentExercise.exerciseForEditing().toJSON());
        intent.putExtra("exercise_step", 1);
        startActivityForResult(intent,
            REQUEST_CODE_INTRO);
        transitionPushVertical();
    }

    /**
     * Fetches the screen texts used by every screen in the flow; a failure offers a retry that
     * repeats the whole fetch.
     */
    private void getResolveAmbivalenceData() {
        binding.throbber.throbber.setVisibility(View.VISIBLE);

        new SAHTTPRequest<>("get_resolve_ambivalence_data",
            null,
            new SAHTTPDelegate<ResolveAmbivalenceData>() {
                @Override
                public void requestFailed(FailureType type, String failMsg, int statusCode, HashMap<String, Object> addlInfo) {
                    binding.throbber.throbber.setVisibility(View.GONE);
                    genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                        @Override
                        public void retry() {
                            getResolveAmbivalenceData();
                        }
                    });
                }

                @Override
                public void requestSuccess(ResolveAmbivalenceData response,
                                           int statusCode) {
                    binding.throbber.throbber.setVisibility(View.GONE);
                    mScreenData = response.screenData.screens;
                    // Strings are finalized once here, before setup reveals the start button, so
                    // every child screen receives them in their final form through
                    // screen_data_json.
                    mScreenData.finalizeStrings(app);

                    setup();
                }
            },
            0,
            ResolveAmbivalenceData.class,
            app);
    }

    /**
     * Nothing is refreshed here; onResume runs after the result is delivered and reloads the saved
     * exercise, which picks up any changes from the flow.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((data != null) && data.hasExtra("go_to_home_screen") ) {
            return;
        }
    }

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = ActivityResolveAmbivalenceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity(getString(R.string.ambivalence_exercise));

        // Hidden until the screen data arrives, so no button can launch a child screen before
        // mScreenData exists.
        binding.startButton.setVisibility(View.GONE);
        binding.topText.setVisibility(View.GONE);
        binding.emailButton.setVisibility(View.GONE);

        binding.startButton.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View v) {
                if (mCurrentExercise == null) {
                    start();
                } else {
                    edit();
                }
            }
        });

        binding.emailButton.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View v) {
                askEmail();
            }
        });

        // Fetched only in onCreate; the result is kept in mScreenData for later launches.
        getResolveAmbivalenceData();

        // When FlavorHelper.isTeldaTia() is true, visiting this screen turns on the homework menu
        // entry setting.
        if (FlavorHelper.isTeldaTia()) {
            app.conf().edit().putBoolean("homework_enable_menu_entry_resolve_ambivalence", true).
                apply();
        }
    }

    @Override protected void onResume() {
        super.onResume();

        // Runs on every resume, including the return from the exercise flow, so a newly saved or
        // edited exercise is shown right away.
        mCurrentExercise = ResolveAmbivalenceExercise.latestResolveAmbivalenceExerciseLog(
            app.db(),
            app.dbCryptoKey(),
            FlavorHelper.tenantId());

        if (mCurrentExercise != null) {
            setupExerciseMatrix();
        } else {
            // With no saved exercise there is nothing to email, so the button is hidden.
            binding.emailButton.setVisibility(View.GONE);
        }
    }

    /**
     * The early return skips revealing the controls when both flags are true; otherwise it shows
     * the text and the start button.
     */
    private void setup() {
        if (mCompleted && mIsFromNotification) {
            return;
        }

        binding.topText.setVisibility(View.VISIBLE);
        binding.startButton.setVisibility(View.VISIBLE);
    }

    private void setupExerciseMatrix() {
        // Replaces the top text with the saved exercise's reasons and relabels the start button,
        // so the same button now leads to edit.
        binding.topText.setText(mCurrentExercise.formattedReasons(this, app, false));
        binding.emailButton.setVisibility(View.VISIBLE);
        binding.startButton.setText(getString(R.string.edit));
    }

    /**
     * Begins a new exercise at the introduction, passing only the screen data.
     */
    private void start() {
        Intent intent = new Intent(this,
            ResolveAmbivalenceIntroduction.class);
        intent.putExtra("screen_data_json",
            mScreenData.toJSON());
        startActivityForResult(intent,
            REQUEST_CODE_INTRO);
        transitionPushVertical();
    }
}
