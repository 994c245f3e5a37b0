/*
 * Shows a link invite the patient received from a physician and lets them accept or reject it.
 * onCreate parses the injected inviteJSON into theInvite, fills the labels and wires the two
 * buttons. accept() goes either straight to the terms activity or first to a prerequisites
 * activity, and onActivityResult resumes or ends the flow from their results. reject() posts to
 * the server itself, and the SAHTTPDelegate callbacks hide the throbber and either finish with the
 * returned LinkData or offer a retry. Both paths hand a "linkData" JSON extra back to the caller
 * with RESULT_OK and acknowledge the invite's notification by physician name.
 */
package com.teldatia.linking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.teldatia.FlavorHelper;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.LinkInviteAcceptOrRejectBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.InviteFromPhysician;
import com.teldatia.jsonmapped.LinkData;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.analytics.RRAnalytics;
import com.teldatia.util.universal.UniversalString;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.ocpsoft.pretty.time.PrettyTime;

public class LinkInviteAcceptOrReject extends RRNoDrawActivity implements SAHTTPDelegate<LinkData> {

    @Override
    public String screenName(){
        return("LinkInviteAcceptOrReject");
    }

    /**
     * JSON of the invite, read from the "inviteJSON" extra; onCreate parses it into theInvite, and
     * every other method works from that parsed copy.
     */
    @InjectExtra("inviteJSON")
    private String inviteJSON;

    protected LinkInviteAcceptOrRejectBinding binding;
    /**
     * Parsed once in onCreate; accept, reject and the result handlers all read ref and
     * physicianName from it.
     */
    private InviteFromPhysician theInvite;

    private static final int PRE_REQS_ACCEPT_FLOW_REQUEST_CODE = 9283;

    /**
     * Each disclosure extra is added only when its Boolean flag is true and its text is non-null,
     * so a null flag counts as off. The reply typed so far travels as replyMessage, and the terms
     * activity's answer comes back through onActivityResult.
     */
    private void continueAcceptFlow() {
        Intent data = new Intent(this, clinicianLinkTOSClass());
        data.putExtra("isAcceptWorkflow", true);
        data.putExtra("inviteToAcceptRef", Integer.toString(theInvite.ref));
        data.putExtra("replyMessage", binding.messageToTextView.getText().toString());
        if (theInvite.autoDashboard != null && theInvite.autoDashboard) {
            if (theInvite.autoDashboardDisclosureText != null)
                data.putExtra("autoDashboardDisclosureText", theInvite.autoDashboardDisclosureText);
        }
        if (theInvite.requirePhoneNumber != null && theInvite.requirePhoneNumber) {
            if (theInvite.requirePhoneNumberDisclosureText != null)
                data.putExtra("requirePhoneNumberDisclosureText", theInvite.requirePhoneNumberDisclosureText);
        }
        if (theInvite.requirePasscodeLock != null && theInvite.requirePasscodeLock) {
            if (theInvite.requirePasscodeLockDisclosureText != null)
                data.putExtra("requirePasscodeLockDisclosureText", theInvite.requirePasscodeLockDisclosureText);
        }
        // This request code is not checked in onActivityResult; any result whose data carries
        // "linkData" ends this screen.
        startActivityForResult(data, 34234);
        this.transitionPushHorizontal();
    }

    private void hideKeyboard(){
        InputMethodManager input = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        input.hideSoftInputFromWindow(binding.messageToTextView.getApplicationWindowToken(), 0);
        input.hideSoftInputFromWindow(binding.messageFromTextView.getApplicationWindowToken(), 0);
    }

    /**
     * Accepting needs an avatar id above 1, a stored name longer than one character after
     * trimming, and a non-empty last name when FlavorHelper.isTeldaTia() is true and the locale
     * country is US. For example, avatar 3, name " Jo " and a non-US locale go straight to
     * continueAcceptFlow; the name "J" sends the user to the prerequisites screen, whose result
     * code 8243 resumes the flow.
     */
    protected void accept(){

        RRAnalytics.event(screenName(), "Clicked", "Accept", "Eapae1hi");
        this.hideKeyboard();

        String name = app.conf().getString("patient_name", null);
        int avatarId = app.conf().getInt("patient_avatar_id", -1);

        boolean b1 = avatarId>1;
        boolean b2 = !(name==null || name.trim().length()<=1);

        //US users of Recovery Record must also have a last name
        String country = Locale.getDefault().getCountry();
        boolean b3 = true;
        if(FlavorHelper.isTeldaTia() && "US".equals(country)){
            b3 = !app.conf().getString("patient_last_name", "").isEmpty();
        }

        if (b1 && b2 && b3) {
            continueAcceptFlow();
        } else {
            Intent intent = new Intent(this, inviteClinicianPreReqsClass());
            intent.putExtra("runModal", true);
            // Only a stored avatar id is passed on; the -1 default for no stored id is left out.
            if (avatarId > 0)
                intent.putExtra("avatarId", avatarId);
            startActivityForResult(intent, PRE_REQS_ACCEPT_FLOW_REQUEST_CODE);
            this.transitionPushVertical();
            customOverrideTransition();
        }
    }

    /**
     * Overridable hook naming the prerequisites activity; clinicianLinkTOSClass below does the
     * same for the terms activity.
     */
    protected Class inviteClinicianPreReqsClass(){
        return(InviteClinicianPreReqs.class);
    }

    protected Class clinicianLinkTOSClass() {return(ClinicianLinkTOS.class);}

    /**
     * Overridable hook run after the vertical push transition; here it does nothing.
     */
    protected void customOverrideTransition(){
        return;
    }

    /**
     * There are two result paths. When the prerequisites screen returns 8243, accepting resumes.
     * Any other result whose data carries "linkData" is passed up unchanged, which ends this
     * screen and acknowledges the invite notification.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==PRE_REQS_ACCEPT_FLOW_REQUEST_CODE && resultCode==8243) {
            continueAcceptFlow();
        } else if(data!=null && data.hasExtra("linkData")){
            setResult(RESULT_OK, data);
            this.finish();
            app.notificationAckByPhysicianName("link_invite", theInvite.physicianName);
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

        binding = LinkInviteAcceptOrRejectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        this.setupActivity(getString(R.string.accept_or_decline_invite));

        SAMapper<InviteFromPhysician> mapper = new SAMapper<InviteFromPhysician>();
        theInvite = mapper.fromJSON(inviteJSON, InviteFromPhysician.class);

        binding.nameLabel.setText(theInvite.physicianName);

        // PrettyTime measures from the epoch here, so formatting a date invitedSecondsAgo seconds
        // before the epoch gives the invite's age. For example, 7200 yields Date(-7,200,000 ms),
        // which is two hours before the reference.
        PrettyTime prettyTime = new PrettyTime(new Date(0));
        binding.timeAgoLabel.setText(prettyTime.format(new Date(-1000L * theInvite.invitedSecondsAgo)));

        String clinicName = theInvite.clinicName;
        binding.clinicNameLabel.setText(String.format(getString(R.string.clinic_practice), clinicName));

        binding.linkCodeLabel.setText(String.format(getString(R.string.clinician_link_code), theInvite.physicianLinkCode));

        binding.messageFromLabel.setText(String.format(getString(R.string.message_from_phys), theInvite.physicianName));
        String appName = UniversalString.getString(this, R.string.short_app_name);
        binding.header.setText(getString(R.string.invite_about_yellow, appName));

        String customMessage = theInvite.customMessage;
        // A null or empty custom message hides both the label and the text view instead of showing
        // an empty box.
        if(customMessage==null || customMessage.length()<=0){
            binding.messageFromLabel.setVisibility(View.GONE);
            binding.messageFromTextView.setVisibility(View.GONE);
        }
        else{
            binding.messageFromTextView.setText(theInvite.customMessage);
            binding.messageFromLabel.setText(String.format(getString(R.string.message_from_phys), theInvite.physicianName));
        }

        binding.rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reject();
            }
        });

        binding.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accept();
            }
        });
    }

    /**
     * Posts ref as a string together with the typed reply to reject_invite_patient, with this
     * activity as the delegate. The throbber stays visible until requestSuccess or requestFailed
     * hides it.
     */
    protected void reject() {

        RRAnalytics.event(screenName(), "Clicked", "Reject", "Ooy1PeiK");
        this.hideKeyboard();

        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode data = mapper.createObjectNode();

        data.put("ref", Integer.toString(theInvite.ref));
        data.put("patient_reply", binding.messageToTextView.getText().toString());

        new SAHTTPRequest<LinkData>(
                "reject_invite_patient",
                data,
                this,
                1,
                LinkData.class,
                app
        );
        binding.throbber.throbber.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the server's LinkData to the caller as a "linkData" JSON extra, the same key
     * onActivityResult forwards from the accept flow.
     */
    protected void rejectCompleted(LinkData linkData) {
        Toast.makeText(getApplicationContext(), "  " + getString(R.string.done) + "  ", Toast.LENGTH_LONG).show();

        Intent data = new Intent();
        SAMapper<LinkData> mapper = new SAMapper<LinkData>();
        String linkDataJson = mapper.toJSON(linkData);
        data.putExtra("linkData", linkDataJson);

        app.notificationAckByPhysicianName("link_invite", theInvite.physicianName);

        setResult(RESULT_OK, data);
        this.finish();
        transitionPopHorizontal();
    }


    @Override
    public void requestFailed(FailureType type, String errMsg, int requestCode, HashMap<String, Object> params) {
        binding.throbber.throbber.setVisibility(View.GONE);

        String msg;
        // The message is only logged with the failure type, while the dialog shown is generic. Its
        // retry runs reject() again, which re-reads the reply field and logs another click.
        if(app.isNetworkAvailable())
            msg = getString(R.string.trouble_connecting, UniversalString.getString(this, R.string.app_name));
        else
            msg = getString(R.string.no_network);
        RRAnalytics.event(screenName(), "Failed", "RejectNetworkResponse", RRAnalytics.valueTwoStrings(msg, type.name()), "Eapee2ae");

        GenericNetworkFailureDialog
                .createDialog(this, () -> reject())
                .show();
    }

    /**
     * Any successful response counts as the rejection completing, because reject is the only
     * request in this class that names this activity as its delegate.
     */
    @Override
    public void requestSuccess(LinkData response, int requestCode) {
        RRAnalytics.event(screenName(), "Success", "Rejected", "Xi8aiKae");
        binding.throbber.throbber.setVisibility(View.GONE);
        rejectCompleted(response);
    }
}
