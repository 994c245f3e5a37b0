/*
 * Reviews a pending link invite the patient sent to a physician and lets them resend it through
 * the server, send it from the device's email app, or cancel it. Both resend routes end in
 * saveInviteToServer, and cancelInvite posts a delete. Those two requests report to this activity
 * as SAHTTPDelegate and are told apart by TAG_INVITE_PHYSICIAN and TAG_CANCEL_INVITE. The device
 * route runs inviteLocalEmail, a role choice in one flavor, an email check, doInviteLocalEmail and
 * the mail chooser, then a "did you send" prompt in onActivityResult that records the invite
 * without asking the server to mail. Every successful request finishes through allDone with the
 * returned LinkData as a "linkData" extra.
 */
package com.teldatia.linking;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.FlavorHelper;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.LinkInviteReviewBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.FormattedEmailResponse;
import com.teldatia.jsonmapped.InviteToPhysician;
import com.teldatia.jsonmapped.LinkData;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.EmailValidator;
import com.teldatia.util.universal.UniversalString;

import java.util.Date;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.ocpsoft.pretty.time.PrettyTime;

public class LinkInviteReview extends RRNoDrawActivity implements SAHTTPDelegate<LinkData> {

    @InjectExtra("inviteJSON")
    private String inviteJSON;

    private LinkInviteReviewBinding binding;
    /**
     * Parsed once in onCreate; it supplies the initial name, email and message, and the ref used
     * to cancel.
     */
    private InviteToPhysician theInvite;

    /**
     * EMAIL_REQUEST_CODE tags the mail chooser for onActivityResult. The two TAG values are passed
     * to SAHTTPRequest and come back as requestCode, where they pick the retry and the toast.
     */
    private static final int EMAIL_REQUEST_CODE = 4323;
    private static final int TAG_INVITE_PHYSICIAN = 8605;
    private static final int TAG_CANCEL_INVITE = 1343;

    /**
     * When FlavorHelper.isBrimeVan() is true, the server formats the text instead, through
     * getEmailCopy. Otherwise the gentle_reminder_compose_local template has [NAME] replaced by
     * the physician's name and [YOUR NAME] by the stored patient name. Each of those placeholders
     * stays in the body as written when its value is null or blank.
     */
    private void doInviteLocalEmail(){

        if(FlavorHelper.isBrimeVan()){
            getEmailCopy();
            return;
        }

        String subject;
        String appName = UniversalString.getString(this, R.string.app_name);
        String body;

        body = getString(R.string.gentle_reminder_compose_local, appName);
        String physName = theInvite.physicianName;
        if(physName!=null && physName.length()>0)
            body = body.replace("[NAME]", physName);

        String patName = app.conf().getString("patient_name", null);
        if(patName!=null && patName.trim().length()>0)
            body = body.replace("[YOUR NAME]", patName);

        String message = binding.customMessageEdit.getText().toString();
        // [MESSAGE] is always replaced. For example, "See you" becomes "See you\r\n\r\n", while an
        // empty or whitespace-only message removes the placeholder entirely.
        if(message.trim().length()>0)
            body = body.replace("[MESSAGE]", message+"\r\n\r\n");
        else
            body = body.replace("[MESSAGE]", "");

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");

        subject = this.getString(R.string.gental_reminder_email_subject, appName);
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(android.content.Intent.EXTRA_TEXT, body);
        intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{binding.emailEdit.getText().toString()});
        try {

            // The chooser's result returns to onActivityResult under EMAIL_REQUEST_CODE. With no
            // app to handle it, only the toast is shown and nothing is recorded.
            Intent chooser = Intent.createChooser(intent, getString(R.string.send_mail_));
            startActivityForResult(chooser, EMAIL_REQUEST_CODE);

        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(LinkInviteReview.this, R.string.there_are_no_email_clients_installed_,
                    Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * PrettyTime phrases times after its reference as "... from now", which happens when
     * invitedSecondsAgo is negative; such text is shown as moments ago instead.
     */
    private String fixFuture(String httpJDate){
        if(httpJDate.contains("from now"))
            return(getString(R.string.moments_ago));
        else
            return(httpJDate);
    }

    /**
     * Asks the server to format the email. The rp_invite_type preference, written by the role
     * picker, picks the endpoint suffix: "mentor" and "sponsor" each get their own, and anything
     * else, including "clinician" or no value, gets the clinician one. On success the returned
     * subject and body go to the mail chooser; on failure the throbber is hidden and nothing else
     * happens.
     */
    private void getEmailCopy(){

        String rpInviteType = "rp_invite_from_patient_to_clinician";
        if(app.conf().getString("rp_invite_type","").equals("mentor"))
            rpInviteType = "rp_invite_from_patient_to_mentor";
        if(app.conf().getString("rp_invite_type","").equals("sponsor"))
            rpInviteType = "rp_invite_from_patient_to_sponsor";

        // An empty name label is sent as "?", the same fallback fromName gets when no patient name
        // is stored.
        String toName = binding.nameLabel.getText().toString();
        if(toName==null || toName.isEmpty())
            toName = "?";

        String fromName = app.conf().getString("patient_name", "?");

        String customMessage = binding.customMessageEdit.getText().toString();

        //Make the JSON we will send to the server
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode data = mapper.createObjectNode();

        data.put("from_name", fromName);
        data.put("to_name", toName);
        // The custom_message key is omitted entirely when the message is empty.
        if(customMessage!=null && !customMessage.isEmpty()){
            data.put("custom_message", customMessage);
        }

        binding.throbber.throbber.setVisibility(View.VISIBLE);
        // A separate anonymous delegate with request code 0 handles this call, so its replies
        // never reach this activity's requestSuccess or requestFailed.
        new SAHTTPRequest<FormattedEmailResponse>(
                String.format("format_device_sent_emails/%s", rpInviteType),
                data,
                new SAHTTPDelegate<FormattedEmailResponse>() {
                    @Override
                    public void requestFailed(FailureType type, String errMsg, int requestCode, HashMap<String, Object> params) {
                        binding.throbber.throbber.setVisibility(View.GONE);
                    }

                    @Override
                    public void requestSuccess(FormattedEmailResponse response, int requestCode) {
                        binding.throbber.throbber.setVisibility(View.GONE);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("message/rfc822");

                        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, response.subject);
                        intent.putExtra(android.content.Intent.EXTRA_TEXT, response.body);

                        String address = binding.emailEdit.getText().toString();
                        if(address!=null)
                            intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{address});
                        try {

                            Intent chooser = Intent.createChooser(intent, getString(R.string.send_mail_));
                            startActivityForResult(chooser, EMAIL_REQUEST_CODE);

                        } catch (android.content.ActivityNotFoundException ex) {
                            Toast.makeText(LinkInviteReview.this, R.string.there_are_no_email_clients_installed_,
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                },
                0,
                FormattedEmailResponse.class,
                app
        );
    }

    private void hideKeyboard(){
        InputMethodManager input = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        input.hideSoftInputFromWindow(binding.emailEdit.getApplicationWindowToken(), 0);
        input.hideSoftInputFromWindow(binding.customMessageEdit.getApplicationWindowToken(), 0);
    }

    /**
     * The chooser's resultCode is not consulted; the user's answer decides. "Yes" records the
     * invite with saveInviteToServer(false), so the server stores it without mailing, while "No"
     * just closes the dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode==EMAIL_REQUEST_CODE){

            hideKeyboard();

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);
            builder.setTitle(getString(R.string.did_you_send_the_email));
            builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    saveInviteToServer(false);
                }
            });
            builder.setNeutralButton(getString(R.string.no), null);
            final AlertDialog dialog = builder.create();
            safeShowDialog(dialog);
        }
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        transitionPopHorizontal();
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        binding = LinkInviteReviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        this.setupActivity(getString(R.string.link_invite));

        SAMapper<InviteToPhysician> mapper = new SAMapper<InviteToPhysician>();
        theInvite = mapper.fromJSON(inviteJSON, InviteToPhysician.class);

        binding.nameLabel.setText(theInvite.physicianName);

        // The age is formatted relative to the epoch as a date invitedSecondsAgo seconds before
        // it, and fixFuture covers a negative age.
        PrettyTime prettyTime = new PrettyTime(new Date(0));
        binding.timeAgoLabel.setText(
                fixFuture(prettyTime.format(new Date(-1000L * theInvite.invitedSecondsAgo)))
        );

        // Without a link code the label keeps whatever the layout gives it.
        if(theInvite.physicianLinkCode!=null)
            binding.linkCodeLabel.setText(String.format(getString(R.string.clinician_link_code_), theInvite.physicianLinkCode));

        // Both fields stay editable. The save, validate and email steps read them back from the
        // views, not from theInvite, so edits made here are what gets sent.
        binding.emailEdit.setText(theInvite.physicianEmail);
        binding.customMessageEdit.setText(theInvite.customMessage);

        binding.inviteLocalEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inviteLocalEmail();
            }
        });

        binding.inviteRREmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inviteRREmail();
            }
        });

        binding.cancelInviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelInvite();
            }
        });
    }

    /**
     * Remembers the last sendEmail passed to saveInviteToServer, so a retry repeats the same mode
     * and requestSuccess picks the "sent" or "synced" toast.
     */
    private boolean serverSendEmail = true;

    /**
     * Posts the current name label, email and message to invite_physician_by_email, tagged
     * TAG_INVITE_PHYSICIAN. send_email="y" asks the server to mail, while false leaves the key
     * out; resend is always "y".
     */
    private void saveInviteToServer(boolean sendEmail){
        serverSendEmail = sendEmail;
        binding.throbber.throbber.setVisibility(View.VISIBLE);

        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode data = mapper.createObjectNode();

        if(sendEmail)
            data.put("send_email", "y");
        data.put("physician_name", binding.nameLabel.getText().toString());
        data.put("physician_email", binding.emailEdit.getText().toString());
        data.put("custom_message", binding.customMessageEdit.getText().toString());
        data.put("resend", "y");

        hideKeyboard();
        new SAHTTPRequest<LinkData>(
                "invite_physician_by_email",
                data,
                this,
                TAG_INVITE_PHYSICIAN,
                LinkData.class,
                app
        );
    }

    /**
     * Checks only the email field with EmailValidator. On failure it sets an error on the field
     * and returns false, which stops both next... methods before any dialog opens.
     */
    private boolean validate(){

        boolean valid = true;

        if(!EmailValidator.getInstance().isValid(binding.emailEdit.getText().toString())){
            valid = false;
            binding.emailEdit.setError(getString(R.string.please_enter_a_valid_email));
        }

        return(valid);
    }

    /**
     * Shows the entered address for confirmation. "Looks good" goes to saveInviteToServer(true),
     * and "Change" makes the field focusable and focuses it for editing.
     */
    void nextInviteRREmail() {

        if(!validate())
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setMessage(binding.emailEdit.getText().toString());
        builder.setTitle(getString(R.string.does_this_email_look_right));
        builder.setPositiveButton(getString(R.string.looks_good), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveInviteToServer(true);
            }
        });
        builder.setNeutralButton(getString(R.string.change), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                binding.emailEdit.setFocusableInTouchMode(true);
                binding.emailEdit.requestFocus();
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
        // Called after show(), once the dialog's views have been built.
        centerDialogMessage(dialog);
    }

    /**
     * Same confirmation as nextInviteRREmail, but "Looks good" starts the device email route
     * instead of posting.
     */
    void nextInviteLocalEmail(){

        if(!validate())
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setMessage(binding.emailEdit.getText().toString());
        builder.setTitle(getString(R.string.does_this_email_look_right));
        builder.setPositiveButton(getString(R.string.looks_good), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                doInviteLocalEmail();
            }
        });
        builder.setNeutralButton(getString(R.string.change), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                binding.emailEdit.setFocusableInTouchMode(true);
                binding.emailEdit.requestFocus();
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
        centerDialogMessage(dialog);
    }

    void inviteRREmail() {

        hideKeyboard();

        // Only the BrimeVan flavor asks for the care person's role. Other flavors go straight
        // to the email confirmation.
        if(FlavorHelper.isBrimeVan()) {
            final String[] items = {"Clinician / Medical professional", "Sponsor", "Mentor"};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("How would you best describe this care persons's role?")
                    .setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            SharedPreferences.Editor editor = app.conf().edit();
                            // The chosen index maps to the stored rp_invite_type: 0 is clinician,
                            // 1 is sponsor and any other index is mentor. apply() updates the
                            // in-memory preferences at once, so getEmailCopy later reads the new
                            // value.
                            if(which==0)
                                editor.putString("rp_invite_type", "clinician");
                            else if(which==1)
                                editor.putString("rp_invite_type", "sponsor");
                            else
                                editor.putString("rp_invite_type", "mentor");
                            editor.apply();
                            nextInviteRREmail();
                        }
                    }).setNegativeButton("Cancel", null);
            builder.show();
        }
        else
            nextInviteRREmail();
    }

    /**
     * Same role picker as inviteRREmail, followed by nextInviteLocalEmail. "Cancel" ends the flow
     * and leaves the stored role unchanged.
     */
    void inviteLocalEmail(){

        hideKeyboard();

        if(FlavorHelper.isBrimeVan()) {
            final String[] items = {"Clinician / Medical professional", "Sponsor", "Mentor"};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("How would you best describe this care persons's role?")
                    .setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            SharedPreferences.Editor editor = app.conf().edit();
                            if(which==0)
                                editor.putString("rp_invite_type", "clinician");
                            else if(which==1)
                                editor.putString("rp_invite_type", "sponsor");
                            else
                                editor.putString("rp_invite_type", "mentor");
                            editor.apply();
                            nextInviteLocalEmail();
                        }
                    }).setNegativeButton("Cancel", null);
            builder.show();
        }
        else
            nextInviteLocalEmail();
    }

    /**
     * Serializes the response to JSON under "linkData", sets RESULT_OK and closes with the
     * horizontal pop transition.
     */
    private void allDone(LinkData linkData){
        Intent data = new Intent();
        SAMapper<LinkData> mapper = new SAMapper<LinkData>();
        String linkDataJson = mapper.toJSON(linkData);
        data.putExtra("linkData", linkDataJson);
        setResult(RESULT_OK, data);
        this.finish();
        transitionPopHorizontal();
    }

    /**
     * Posts the invite's ref as a string to delete_invite_physician, tagged TAG_CANCEL_INVITE. The
     * throbber stays up until a delegate callback hides it.
     */
    void cancelInvite(){

        hideKeyboard();

        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode data = mapper.createObjectNode();

        data.put("ref", Integer.toString(theInvite.ref));

        new SAHTTPRequest<LinkData>(
                "delete_invite_physician",
                data,
                this,
                TAG_CANCEL_INVITE,
                LinkData.class,
                app
        );
        binding.throbber.throbber.setVisibility(View.VISIBLE);
    }

    /**
     * requestCode is final so the retry lambda can use it. The retry reruns the matching request,
     * which reads the views again, while serverSendEmail keeps the earlier mode. For any other
     * code the retry does nothing.
     */
    @Override
    public void requestFailed(FailureType type, String errMsg, final int requestCode, HashMap<String, Object> params) {
        binding.throbber.throbber.setVisibility(View.GONE);
        GenericNetworkFailureDialog
                .createDialog(this, () -> {
                    if (requestCode == TAG_CANCEL_INVITE) {
                        cancelInvite();
                    } else if (requestCode == TAG_INVITE_PHYSICIAN) {
                        saveInviteToServer(serverSendEmail);
                    }
                }).show();
    }

    /**
     * Both tags finish through allDone with the response. The toast says "sent" when the server
     * was asked to email, and "synced" when it only recorded an invite sent from the device.
     */
    @Override
    public void requestSuccess(LinkData response, int requestCode) {
        binding.throbber.throbber.setVisibility(View.GONE);

        if(requestCode==TAG_INVITE_PHYSICIAN){
            if(serverSendEmail)
                Toast.makeText(getApplicationContext(), getString(R.string.link_invite_sent), Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(getApplicationContext(), getString(R.string.link_invite_synced), Toast.LENGTH_SHORT).show();
        }
        else if(requestCode==TAG_CANCEL_INVITE){
            Toast.makeText(getApplicationContext(), "   " + getString(R.string.button_text_done) + "   ", Toast.LENGTH_SHORT).show();
        }
        allDone(response);
    }
}
