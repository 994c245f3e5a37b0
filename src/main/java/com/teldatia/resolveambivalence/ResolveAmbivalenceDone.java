/*
 * Final screen of the exercise: shows the completion title, texts and button labels from the
 * exerciseCompleted part of the screen data, then either ends the flow or emails a printout. The
 * Done button returns RESULT_OK with go_to_home_screen and the exercise JSON; each earlier screen
 * that sees that flag passes it upward and finishes. The email button runs askEmail, which
 * validates an address and calls doPrintRequest. That method posts a print_request to the server,
 * shows a throbber until a callback arrives, and offers a retry on failure.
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
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityResolveAmbivalenceDoneBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.EmailValidator;
import com.teldatia.util.OnSingleClickListener;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class ResolveAmbivalenceDone extends RRNoDrawActivity {
    /**
     * The full set of screen texts; only its exerciseCompleted part is shown here, kept in
     * mThisScreenData.
     */
    private ResolveAmbivalenceData.ResolveAmbivalenceScreenData mScreenData;
    private ResolveAmbivalenceData.ResolveAmbivalenceScreen mThisScreenData;
    private ActivityResolveAmbivalenceDoneBinding binding;
    @InjectExtra("exercise_data_json") protected String mExerciseDataJSON;
    @InjectExtra("screen_data_json") protected String mScreenDataJSON;
    /**
     * Parsed in onCreate; supplies the rrId for the print request and the JSON returned by the
     * Done button.
     */
    private ResolveAmbivalenceData.ResolveAmbivalenceExercise mExerciseData;

    /**
     * Builds the email prompt, prefilled from the patient_email setting or empty when none is
     * stored.
     */
    private void askEmail() {
        final View dialogView = getLayoutInflater().inflate(R.layout.prompt_for_email, null);

        TextView message = dialogView.findViewById(R.id.message);
        message.setText(getString(R.string.print_request_resolve_ambivalance_enter_email));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setView(dialogView);
        builder.setCancelable(true);
        // The null listener is replaced in onShow, so the default handler cannot dismiss the
        // dialog before the address is validated.
        builder.setPositiveButton(getString(R.string.done), null);
        builder.setNegativeButton(getString(R.string.cancel), null);

        final EditText emailEdit = dialogView.findViewById(R.id.emailEdit);
        emailEdit.setHint(R.string.email);

        String defaultEmail = app.conf().getString("patient_email", "");
        emailEdit.setText(defaultEmail);

        final AlertDialog dialog = builder.create();

        // getButton only returns the button once the dialog is shown, which is why the listener is
        // attached inside OnShowListener.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialogInterface) {
                Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EditText emailEdit = dialogView.findViewById(R.id.emailEdit);

                        // On an invalid address the field shows an error and the method returns,
                        // leaving the dialog open for correction.
                        if (!EmailValidator.getInstance().isValid(emailEdit.getText().toString())) {
                            emailEdit.setError(getString(R.string.invalid_email_address));
                            return;
                        }

                        final String email = emailEdit.getText().toString().trim();

                        // The request starts before the dialog closes; its progress and outcome
                        // are shown on the activity, not in the dialog.
                        doPrintRequest(email);

                        dialog.dismiss();
                    }
                });
            }
        });

        safeShowDialog(dialog);
    }

    /**
     * Sends a body of the form {"print_configuration": {"is_resolve_ambivalence_exercise": true,
     * "resolve_ambivalence_exercise_id": rrId}, "send_to_email": email}. The throbber shown here
     * is hidden by whichever callback fires.
     */
    private void doPrintRequest(final String email) {
        binding.throbber.throbber.setVisibility(View.VISIBLE);

        ObjectMapper mapper = new ObjectMapper();

        ObjectNode params = mapper.createObjectNode();

        ObjectNode printConfiguration = mapper.createObjectNode();

        printConfiguration.put("is_resolve_ambivalence_exercise", true);
        printConfiguration.put("resolve_ambivalence_exercise_id",
            mExerciseData.rrId);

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
                            // A retry re-enters this method with the same email, so the throbber
                            // is shown again and a fresh request body is built.
                            doPrintRequest(email);
                        }
                    });
                }

                @Override
                public void requestSuccess(EmptyResponse response,
                                           int statusCode) {
                    binding.throbber.throbber.setVisibility(View.GONE);
                    // Success gives only a short toast; the screen stays open so the user can
                    // still tap Done.
                    Toast.makeText(ResolveAmbivalenceDone.this,
                        getString(R.string.sent),
                        Toast.LENGTH_SHORT).show();
                }
            },
            1,
            EmptyResponse.class,
            app);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityResolveAmbivalenceDoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity("");

        // Both JSON extras are parsed unconditionally, so a missing or malformed value fails here
        // before any label is set.
        mScreenData = ResolveAmbivalenceData.ResolveAmbivalenceScreenData.fromJSON(mScreenDataJSON);

        mThisScreenData = mScreenData.exerciseCompleted;

        mExerciseData = ResolveAmbivalenceData.ResolveAmbivalenceExercise.fromJSON(mExerciseDataJSON);

        // Every visible text on this screen comes from the server-provided screen data rather than
        // local resources.
        resetTitle(mThisScreenData.title);
        binding.primaryLabel.setText(mThisScreenData.primaryDescription);
        binding.secondaryLabel.setText(mThisScreenData.secondaryDescription);
        binding.doneButton.setText(mThisScreenData.doneButtonText);

        binding.emailButton.setText(mThisScreenData.emailPdfButtonText);

        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View v) {
                Intent resultIntent = new Intent();
                // The flag tells each screen above in the stack to finish and forward this result,
                // unwinding the flow back to the home screen.
                resultIntent.putExtra("go_to_home_screen", true);
                resultIntent.putExtra("exercise_data_json", mExerciseData.toJSON());
                setResult(RESULT_OK, resultIntent);
                // transitionNone precedes finish so the screen closes without animation while the
                // stack unwinds.
                transitionNone();
                finish();
            }
        });

        binding.emailButton.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View v) {
                askEmail();
            }
        });
    }
}
