/*
 * Collects an invitation to a clinician by one of two routes, chosen with a yes/no radio group: a
 * known link code, or the clinician's email address. Next, from the button or the menu, runs
 * validate on whichever section is visible and checks the entry against the maps of existing codes
 * and emails passed in. It then asks the user to confirm the entry in a dialog. For email, a
 * MailCheck typo suggestion may come first, and either answer re-enters next(false) so the
 * suggestion is not offered again. A confirmed entry is bundled into an inviteData map for
 * ClinicianLinkTOS, and when that returns a "linkData" extra it is passed back to this screen's
 * caller.
 */
package com.teldatia.linking;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.intercognition.mailcheck.EmailAddress;
import com.intercognition.mailcheck.MailCheck;
import com.intercognition.mailcheck.config.DefaultConfiguration;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.InviteClinicianBinding;
import com.teldatia.helpers.TreatmentTeamHelper;
import com.teldatia.util.EmailValidator;

import java.util.HashMap;

public class InviteClinician extends RRNoDrawActivity {
    private InviteClinicianBinding binding;

    /**
     * Maps a link code to its status; next recognises "outstanding", "waiting_to_accept" and
     * "linked". Both maps are forwarded unchanged to ClinicianLinkTOS.
     */
    @InjectExtra("existingLinkCodes")
    private HashMap<String, String> existingLinkCodes;
    /**
     * Looked up by lower-cased email; any non-null value blocks a new invite to that address.
     */
    @InjectExtra("existingLinkPhysicianEmails")
    private HashMap<String, String> existingLinkPhysicianEmails;
    /**
     * Selects the exit animation: horizontal on back when true, vertical otherwise; when a link
     * finishes and this is true, no pop transition is run.
     */
    @InjectExtra("cameFromPreReq")
    private Boolean cameFromPreReq;

    /**
     * Built in onCreate before setupActivity; supplies the team-member wording used in the title,
     * the prompt and the field errors.
     */
    private TreatmentTeamHelper mTeamHelper;

    // Min: 4, Max: 5
    private boolean isValidLinkCode(String linkCode) {
        // Only the length is tested, on text the callers have trimmed: "ABCD" and "ABCDE" pass,
        // "ABC" and "ABCDEF" fail, and the characters themselves are not inspected.
        if (linkCode.length() == 4) return true;
        if (linkCode.length() == 5) return true;
        return false;
    }

    // ======
    // = UI =
    // ======

    private void next(boolean AllowFurtherEmailValidation) {
        // Invalid input leaves the field errors from validate on screen and stops here, before the
        // keyboard is hidden.
        if (!validate()) return;
        hideKeyboard();

        // The visible section decides the route; whenever the code section is not visible, the
        // email route runs.
        if (binding.linkCodeContent.getVisibility() == View.VISIBLE) {
            // ---------
            // By Code
            // ---------

            // Get code
            String linkCode = binding.linkCodeEdit.getText().toString().trim();

            // Already?
            String errorMessage = null;
            String errorTitle = null;
            String already = this.existingLinkCodes.get(linkCode);
            // A status outside these three cases still blocks below, with the title and message
            // left null.
            if (already != null) {
                switch (already) {
                    case "outstanding":
                        errorTitle = getString(R.string.oustanding_invite);
                        errorMessage = String.format(getString(R.string.already_an_invite_edit_it), linkCode);
                        break;
                    case "waiting_to_accept":
                        errorTitle = getString(R.string.already_have_invite);
                        errorMessage = String.format(getString(R.string.already_have_invite_detail), linkCode);
                        break;
                    case "linked":
                        errorTitle = getString(R.string.already_linked);
                        errorMessage = String.format(getString(R.string.already_linked_detail), linkCode);
                        break;
                }
            }
            // Any existing entry ends the flow with an OK-only alert; nothing is passed on.
            if (already != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(InviteClinician.this);
                builder.setCancelable(true);
                builder.setMessage(errorMessage);
                builder.setTitle(errorTitle);
                builder.setPositiveButton(R.string.ok, null);
                builder.create().show();
                return;
            }

            // Review for user
            AlertDialog.Builder builder = new AlertDialog.Builder(InviteClinician.this);
            builder.setCancelable(true);
            builder.setMessage(linkCode);
            builder.setTitle(getString(R.string.does_the_link_code_look_right));
            // Only "Looks good" moves on. The captured linkCode is the trimmed value checked
            // above, while the message and name are read from their fields at the moment of the
            // tap.
            builder.setPositiveButton(R.string.looks_good, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    // ------
                    // Next
                    // ------

                    // Build hash
                    HashMap<String, String> inviteData = new HashMap<>();
                    // The map's keys are what ClinicianLinkTOS receives; this route sets
                    // link_code, and the email route sets physician_email instead.
                    inviteData.put("link_code", linkCode);
                    inviteData.put("custom_message", binding.linkCodeCustomMessageEdit.getText().toString());
                    inviteData.put("physician_name", binding.linkCodeClinicianFirstNameEdit.getText().toString());

                    // Pass on...
                    Intent newIntent = new Intent(InviteClinician.this, ClinicianLinkTOS.class);
                    newIntent.putExtra("inviteData", inviteData);
                    newIntent.putExtra("isAcceptWorkflow", Boolean.FALSE);
                    newIntent.putExtra("existingLinkCodes", existingLinkCodes);
                    newIntent.putExtra("existingLinkPhysicianEmails", existingLinkPhysicianEmails);
                    // Both routes use the same request code; onActivityResult does not check it.
                    startActivityForResult(newIntent, 34234);
                    transitionPushHorizontal();
                }
            });

            // Neutral = change the code
            builder.setNeutralButton(R.string.change, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Change only refocuses the code field; the dialog closes, and the user
                    // presses Next again to start over from validate.
                    binding.linkCodeEdit.setFocusableInTouchMode(true);
                    binding.linkCodeEdit.requestFocus();
                }
            });

            // Go
            AlertDialog dialog = builder.create();
            dialog.show();
            // The message, the bare code, is centred after the dialog has been shown.
            centerDialogMessage(dialog);
        } else {
            // --------------
            // By Physician
            // --------------
            String email = binding.emailInviteEmailEdit.getText().toString().trim();

            // Already have for THIS email?
            String emailLC = email.toLowerCase();
            String already = this.existingLinkPhysicianEmails.get(emailLC);
            if (already != null) {
                String errorTitle = getString(R.string.outstanding_invite);
                String errorMessage = String.format(getString(R.string.outstanding_invite_detail), email);
                AlertDialog.Builder builder = new AlertDialog.Builder(InviteClinician.this);
                builder.setCancelable(true);
                builder.setMessage(errorMessage);
                builder.setTitle(errorTitle);
                builder.setPositiveButton(R.string.ok, null);
                builder.create().show();
                return;
            }

            // Check for common errors with MailCheck
            final EmailAddress suggestedAddress;
            // MailCheck runs only on the first pass and never for addresses ending in ".de"; later
            // passes come from the typo dialog with false.
            if (AllowFurtherEmailValidation && !email.endsWith(".de")) {
                MailCheck mailCheck = new MailCheck(new DefaultConfiguration());
                suggestedAddress = mailCheck.suggest(email);
            } else {
                // No suggestion for .de addresses or on a second pass
                suggestedAddress = null;
            }
            // A null suggestion means no likely typo was found, so the address goes straight to
            // the confirmation dialog; a non-null one is offered in the typo dialog instead.
            if (suggestedAddress == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(InviteClinician.this);
                builder.setCancelable(true);
                builder.setMessage(email);
                builder.setTitle(getString(R.string.does_this_email_look_right));
                builder.setPositiveButton(R.string.looks_good, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // ------
                        // Next
                        // ------

                        // Build hash
                        HashMap<String, String> inviteData = new HashMap<>();
                        inviteData.put("physician_email", binding.emailInviteEmailEdit.getText().toString());
                        inviteData.put("custom_message", binding.emailInviteCustomMessageEdit.getText().toString());
                        inviteData.put("physician_name", binding.emailInviteClinicianNameEdit.getText().toString());

                        // Pass on...
                        Intent newIntent = new Intent(InviteClinician.this, ClinicianLinkTOS.class);
                        newIntent.putExtra("inviteData", inviteData);
                        newIntent.putExtra("existingLinkCodes", existingLinkCodes);
                        newIntent.putExtra("isAcceptWorkflow", Boolean.FALSE);
                        newIntent.putExtra("existingLinkPhysicianEmails", existingLinkPhysicianEmails);
                        startActivityForResult(newIntent, 34234);
                        transitionPushHorizontal();
                    }
                });

                // Neutral = change the email
                builder.setNeutralButton(R.string.change, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        binding.emailInviteEmailEdit.setFocusableInTouchMode(true);
                        binding.emailInviteEmailEdit.requestFocus();
                    }
                });

                // Go
                builder.create().show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(InviteClinician.this);
                builder.setCancelable(true);
                builder.setTitle("Possible Typo");
                builder.setMessage(String.format("Did you mean %s?", suggestedAddress.toString()));
                builder.setPositiveButton("Yes, change it", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Accepting writes the suggestion into the field and re-enters
                        // next(false), so validation and the existing-email check run on the new
                        // text while MailCheck is skipped.
                        binding.emailInviteEmailEdit.setText(suggestedAddress.toString());
                        next(false);
                    }
                });
                builder.setNeutralButton("No, keep it", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Keeping the address also re-enters next(false), so the same text reaches
                        // the confirmation dialog without another suggestion.
                        next(false);
                    }
                });
                safeShowDialog(builder.create());
            }
        }
    }

    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Every input field in both sections is asked to drop the keyboard, since either section
        // may be the one in use.
        inputManager.hideSoftInputFromWindow(binding.linkCodeClinicianFirstNameEdit.getApplicationWindowToken(), 0);
        inputManager.hideSoftInputFromWindow(binding.linkCodeEdit.getApplicationWindowToken(), 0);
        inputManager.hideSoftInputFromWindow(binding.linkCodeCustomMessageEdit.getApplicationWindowToken(), 0);
        inputManager.hideSoftInputFromWindow(binding.emailInviteClinicianNameEdit.getApplicationWindowToken(), 0);
        inputManager.hideSoftInputFromWindow(binding.emailInviteEmailEdit.getApplicationWindowToken(), 0);
        inputManager.hideSoftInputFromWindow(binding.emailInviteCustomMessageEdit.getApplicationWindowToken(), 0);
    }

    /**
     * Only the visible section is checked, and every failing field gets its own error, so all
     * problems show at once rather than one per tap.
     */
    private boolean validate() {
        boolean valid = true;

        // -------
        // Email
        // -------

        if (binding.emailInviteContent.getVisibility() == View.VISIBLE) {
            // Email section: the raw field text goes to EmailValidator, and the name must be
            // non-blank after trimming, so spaces alone fail.
            valid = true;

            // Verify email address
            if (!EmailValidator.getInstance().isValid(binding.emailInviteEmailEdit.getText().toString())) {
                binding.emailInviteEmailEdit.setError(getString(R.string.please_enter_a_valid_email));
                valid = false;
            }
            if (binding.emailInviteClinicianNameEdit.getText().toString().trim().isEmpty()) {
                binding.emailInviteClinicianNameEdit.setError(getString(R.string.please_enter_clinicians_name, mTeamHelper.ucYourSingTeamMember(app)));
                valid = false;
            }
            return valid;
        }

        // ------
        // Code
        // ------

        if (binding.linkCodeContent.getVisibility() == View.VISIBLE) {
            // Code section: the trimmed code must be 4 or 5 characters long, so " ABCD " passes,
            // and the first name must be non-blank after trimming.
            valid = true;

            // Verify code
            if (!isValidLinkCode(binding.linkCodeEdit.getText().toString().trim())) {
                binding.linkCodeEdit.setError(getString(R.string.enter_link_code_error, mTeamHelper.ucYourSingPossessiveTeamMember()));
                valid = false;
            }

            // Name
            if (binding.linkCodeClinicianFirstNameEdit.getText().toString().trim().isEmpty()) {
                binding.linkCodeClinicianFirstNameEdit.setError(getString(R.string.please_enter_clinicians_first_name, mTeamHelper.lcYourSingPossessiveTeamMember(app)));
                valid = false;
            }
            return valid;
        }

        // Reached only when neither section is visible; nothing was checked, so true is returned.
        return valid;
    }

    // =========
    // = Hooks =
    // =========

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a returned "linkData" extra counts as finished; a cancelled result or one without
        // the extra leaves this screen open for another try.
        if (data != null) {
            if (data.hasExtra("linkData")) {
                // Pass the finished link back to the caller
                setResult(RESULT_OK, data);
                finish();

                // From the pre-requisite flow no pop animation runs here, unlike onBackPressed,
                // which uses a horizontal one.
                if (!cameFromPreReq) {
                    transitionPopVertical();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Back uses a horizontal pop from the pre-requisite flow and a vertical one otherwise.
        if (cameFromPreReq) {
            transitionPopHorizontal();
        } else {
            transitionPopVertical();
        }
    }

    // ===================
    // = AppCompatActivity =
    // ===================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InviteClinicianBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        this.mTeamHelper = new TreatmentTeamHelper(this);
        setupActivity(getString(R.string.button_text_invite_clinician, mTeamHelper.ucYourSingTeamMember(app)));

        // Hide content until a choice is made
        binding.linkCodeContent.setVisibility(View.GONE);
        // Both sections and the Next button stay hidden until a radio choice is made; the menu's
        // next action is still available meanwhile.
        binding.emailInviteContent.setVisibility(View.GONE);
        binding.nextButton.setVisibility(View.GONE);

        // Set Know what boolean question's text
        binding.knowCodeQuestion.setText(getString(R.string.know_link_code, mTeamHelper.lcYourSingPossessiveTeamMember(app)));

        // Wire up the "do you know the link code" chooser
        binding.knowsLinkCodeYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the No button shows the code section, and the email
                // section always gets the opposite visibility.
                binding.linkCodeContent.setVisibility(checkedId == R.id.knowsLinkCodeYesNo_No ? View.GONE : View.VISIBLE);
                binding.emailInviteContent.setVisibility(checkedId == R.id.knowsLinkCodeYesNo_No ? View.VISIBLE : View.GONE);
                // Once either choice is made, Next stays visible.
                binding.nextButton.setVisibility(View.VISIBLE);
            }
        });

        // Wire up Next
        binding.nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Passing true allows the MailCheck suggestion; only the typo dialog passes false.
                next(true);
            }
        });

    }

    // ========
    // = Menu =
    // ========

    // Options Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.next_menu, menu);
        return true;
    }

    // An item was selected
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // The menu's Next runs the same path as the button, MailCheck included.
        if (id == R.id.action_next) {
            next(true);
            return true;
        }
        // Every other item is also reported as handled, so it never reaches the superclass.
        return true;
    }

}
