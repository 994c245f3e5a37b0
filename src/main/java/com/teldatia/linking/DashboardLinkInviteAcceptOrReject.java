/*
 * Shows a pending dashboard invite, decoded from the JSON extra, and lets the patient accept or
 * reject it with an optional reply. Accepting sends the invite ref and the reply to
 * ClinicianLinkTOS and waits for its result. Rejecting posts straight to the server with this
 * activity as the HTTP delegate. Both routes end the same way: a result Intent carrying a
 * "linkData" extra is returned with RESULT_OK, the invite's notification is acknowledged, and the
 * activity finishes. A failed reject offers a retry that sends the same request again.
 */
package com.teldatia.linking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.LinkInviteAcceptOrRejectBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.DashboardInvite;
import com.teldatia.jsonmapped.LinkData;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.Date;
import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;
import org.ocpsoft.pretty.time.PrettyTime;

public class DashboardLinkInviteAcceptOrReject extends RRNoDrawActivity implements SAHTTPDelegate<LinkData> {
    private LinkInviteAcceptOrRejectBinding binding;
    /**
     * Parsed once in onCreate from dashboardInviteJSON; accept, reject and both result handlers
     * read its ref, and the buttons that trigger them are only wired after the parse.
     */
    private DashboardInvite theInvite;

    /**
     * Invite as JSON from the launching Intent; onCreate decodes it into theInvite.
     */
    @InjectExtra("dashboardInviteJSON")
    private String dashboardInviteJSON;

    // ======
    // = UI =
    // ======

    private void accept() {
        hideKeyboard();
        // The accept path does not contact the server here; ClinicianLinkTOS gets the ref as a
        // string plus the typed reply, and its outcome comes back through onActivityResult.
        Intent intent = new Intent(DashboardLinkInviteAcceptOrReject.this, ClinicianLinkTOS.class);
        intent.putExtra("isAcceptWorkflow", Boolean.TRUE);
        intent.putExtra("inviteToAcceptRef", Integer.toString(theInvite.ref));
        intent.putExtra("replyMessage", binding.messageToTextView.getText().toString());
        intent.putExtra("isForDashboard", Boolean.TRUE);
        // The request code is not checked on return; only the "linkData" extra decides what
        // happens.
        startActivityForResult(intent, 34234);
        transitionPushHorizontal();
    }

    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both message fields are asked to drop the soft keyboard, whichever one had focus.
        inputManager.hideSoftInputFromWindow(binding.messageToTextView.getApplicationWindowToken(), 0);
        inputManager.hideSoftInputFromWindow(binding.messageFromTextView.getApplicationWindowToken(), 0);
    }

    private void reject() {
        hideKeyboard();

        // Call server
        ObjectNode postData = SAMapper.objectMapperInstance().createObjectNode();
        // The ref goes out as a string, the same form accept passes to ClinicianLinkTOS.
        postData.put("ref", Integer.toString(theInvite.ref));
        postData.put("patient_reply", binding.messageToTextView.getText().toString());
        // This activity is the delegate, so the answer arrives in requestSuccess or requestFailed;
        // the throbber shown next is hidden in both.
        new SAHTTPRequest<>("reject_dashboard_invite_patient", postData, this, 1, LinkData.class, app);
        binding.throbber.throbber.setVisibility(View.VISIBLE);
    }

    // =========
    // = Hooks =
    // =========

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned "linkData" extra is the completion signal; requestCode and resultCode are not
        // consulted, and a result without that extra leaves this screen open.
        if (data != null) {
            if (data.hasExtra("linkData")) {
                // Pass the finished link back to the caller
                setResult(RESULT_OK, data);
                // finish() only marks the activity to close, so the notification acknowledgement
                // after it still runs.
                finish();

                // Clear, if any
                app.notificationAckedRef("dashboard_link_invite", theInvite.ref);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopHorizontal();
    }

    // ===================
    // = AppCompatActivity =
    // ===================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LinkInviteAcceptOrRejectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.accept_or_decline_invite));

        // Pull invite
        theInvite = new SAMapper<DashboardInvite>().fromJSON(dashboardInviteJSON, DashboardInvite.class);

        // Setup
        binding.linkCodeLabel.setVisibility(View.GONE);
        binding.messageFromLabel.setVisibility(View.GONE);
        binding.messageFromTextView.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the reply field's space in the layout; accept and
        // reject still read its text as the reply.
        binding.messageToTextView.setVisibility(View.INVISIBLE);
        binding.header.setGravity(Gravity.START);
        binding.header.setText(getString(R.string.dashboard_link_yellow_header));
        binding.nameLabel.setText(theInvite.clinicName);

        // Set "time ago"
        PrettyTime pretty = new PrettyTime(new Date(0));
        // PrettyTime measures against the epoch set above, so a date invitedSecondsAgo seconds
        // before the epoch reads as that age: 7200 gives -7,200,000 ms and "2 hours ago". The long
        // literal keeps the product in long arithmetic.
        binding.timeAgoLabel.setText(pretty.format(new Date(theInvite.invitedSecondsAgo * -1000L)));

        // Clinic name
        binding.clinicNameLabel.setText(String.format(getString(R.string.clinic_practice), theInvite.clinicName));

        // From (if any)
        String from = theInvite.customMessage;
        // A null or empty custom message leaves both "from" views hidden.
        if (from != null && from.length() > 0) {
            binding.messageFromTextView.setText(theInvite.customMessage);
            binding.messageFromLabel.setVisibility(View.VISIBLE);
            binding.messageFromTextView.setVisibility(View.VISIBLE);
        } else {
            // Already hidden above, hide again
            binding.messageFromLabel.setVisibility(View.GONE);
        }

        // Wire up reject
        binding.rejectButton.setOnClickListener(view -> {
            reject();
        });

        // Wire up accept
        binding.acceptButton.setOnClickListener(view -> {
            accept();
        });
    }

    // ===============
    // = HTTP Result =
    // ===============

    @Override
    public void requestSuccess(LinkData linkData, int id) {
        binding.throbber.throbber.setVisibility(View.GONE);

        // ------
        // Toast
        // ------

        Context context = getApplicationContext();
        String text = "  " + getString(R.string.done) + "  ";
        int duration = Toast.LENGTH_LONG;
        Toast toast = Toast.makeText(context, text, duration);
        toast.show();

        // --------------
        // Pass back out
        // --------------

        Intent data = new Intent();
        // Serialised link JSON under "linkData" is the completion signal, the same key
        // onActivityResult forwards from the accept path.
        data.putExtra("linkData", (new SAMapper()).toJSON(linkData));  // SPECIALLY indicates ALL DONE

        // Clear, if any
        app.notificationAckedRef("dashboard_link_invite", theInvite.ref);

        // Go...
        setResult(RESULT_OK, data);
        finish();
        transitionPopHorizontal();
    }

    /**
     * The retry calls reject() again, which rereads the reply text and shows the throbber again.
     */
    @Override
    public void requestFailed(SAHTTPDelegate.FailureType type, String error, int id, HashMap<String, Object> details) {
        // Cancel throbber
        binding.throbber.throbber.setVisibility(View.GONE);

        // Alert via dialog
        GenericNetworkFailureDialog.createDialog(this, () -> reject()).show();

    }

}
