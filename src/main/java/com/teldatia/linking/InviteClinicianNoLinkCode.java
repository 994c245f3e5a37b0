/*
 * Lets the patient send a linking invitation to a clinician in one of two ways, then records the
 * invite on the server and hands the resulting LinkData back to the caller. In the first way, the
 * server emails the invite: the button calls saveInviteToServer(true). In the second way, the
 * device mail app sends it: the message is built locally or fetched from
 * format_device_sent_emails, a mail chooser opens, and when the chooser returns the user is asked
 * to confirm before saveInviteToServer(false) runs. The serverSendEmail flag and the inviteData
 * map are shared by the save, its retry and the success toast. allDone is reached only from a
 * successful save.
 */
package com.teldatia.linking;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.FlavorHelper;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.InviteClinicianNoLinkCodeBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.FormattedEmailResponse;
import com.teldatia.jsonmapped.LinkData;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.universal.UniversalString;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;

public class InviteClinicianNoLinkCode extends RRNoDrawActivity implements SAHTTPDelegate<LinkData> {

	/**
	 * Invite fields from the launching screen. They supply the names, email and message, and
	 * saveInviteToServer changes the map by adding or removing send_email before posting every
	 * entry.
	 */
	@InjectExtra("inviteData")
	private HashMap<String,String> inviteData;

	/**
	 * Request code for the mail chooser; onActivityResult matches on it to ask whether the email
	 * was really sent.
	 */
	private static final int EMAIL_REQUEST_CODE = 4323;

	private InviteClinicianNoLinkCodeBinding binding;

	/**
	 * Serializes the LinkData to JSON under the linkData extra and finishes with RESULT_OK. If
	 * serialization throws, the stack trace is printed and RESULT_OK is still returned, without
	 * that extra.
	 */
	private void allDone(LinkData linkData) {
		ObjectMapper om = SAMapper.objectMapperInstance();
		Intent outIntent = new Intent();
		try {
			String linkDataJson = om.writeValueAsString(linkData);
			outIntent.putExtra("linkData", linkDataJson);
		} catch (IOException e) {
			e.printStackTrace();
		}
		setResult(RESULT_OK, outIntent);
		finish();
	}

	/**
	 * Passed as the request tag of the invite_physician_by_email call, whose reply this activity
	 * handles through its own delegate methods.
	 */
	private static final int TAG_INVITE_PHYSICIAN_BY_EMAIL = 5453;

	/**
	 * Fetches server-formatted email copy and, on success, opens a mail chooser prefilled with the
	 * returned subject and body. A failure offers a retry that reruns this whole method.
	 */
	private void getEmailCopy() {

		String formatEmailTemplate = "rp_invite_from_patient_to_clinician";
		// The template defaults to the clinician one, and an rp_invite_type of mentor or sponsor
		// swaps it. For example, sponsor gives the call
		// format_device_sent_emails/rp_invite_from_patient_to_sponsor. Both checks cannot match at
		// once, so their order does not matter.
		if (app.conf().getString("rp_invite_type", "").equals("mentor")) {
			formatEmailTemplate = "rp_invite_from_patient_to_mentor";
		}
		if (app.conf().getString("rp_invite_type", "").equals("sponsor")) {
			formatEmailTemplate = "rp_invite_from_patient_to_sponsor";
		}

		String providerName = inviteData.get("physician_name");
		// A missing or empty physician name is sent as ?, so to_name is always present.
		if (providerName == null || providerName.isEmpty()) {
			providerName = "?";
		}

		String patientName = app.conf().getString("patient_name", "?");
		String customMessage = inviteData.get("custom_message");

		ObjectMapper om = new ObjectMapper();
		ObjectNode params = om.createObjectNode();
		params.put("from_name", patientName);
		params.put("to_name", providerName);
		// custom_message is sent only when non-empty; otherwise the key is absent from the
		// request.
		if (customMessage != null && !customMessage.isEmpty()) {
			params.put("custom_message", customMessage);
		}

		// The spinner is shown before the request, and both callbacks below hide it again.
		binding.throbber.throbber.setVisibility(View.VISIBLE);
		String apiCall = String.format("format_device_sent_emails/%s", formatEmailTemplate);

		new SAHTTPRequest<>(
				apiCall,
				params,
				new SAHTTPDelegate<FormattedEmailResponse>() {
					@Override
					public void requestFailed(FailureType ft, String message, int responseCode, HashMap<String, Object> responseHeaders) {
						// On failure the spinner is hidden and a retry dialog is shown.
						binding.throbber.throbber.setVisibility(View.GONE);
						GenericNetworkFailureDialog.createDialog(InviteClinicianNoLinkCode.this, () -> getEmailCopy()).show();
					}
					@Override
					public void requestSuccess(FormattedEmailResponse response, int responseCode) {
						binding.throbber.throbber.setVisibility(View.GONE);

						Intent sendIntent = new Intent(Intent.ACTION_SEND);
						sendIntent.setType("message/rfc822");
						sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, response.subject);
						sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, response.body);
						// The recipient is prefilled only when an email is present; without it,
						// the user enters the address in the mail app.
						String physicianEmail = inviteData.get("physician_email");
						if (physicianEmail != null) {
							String[] physicianEmails = new String[] {physicianEmail};
							sendIntent.putExtra(android.content.Intent.EXTRA_EMAIL, physicianEmails);
						}
						try {
							// Launching for a result sends the chooser's return to
							// onActivityResult, which asks the send confirmation.
							startActivityForResult(Intent.createChooser(sendIntent, getString(R.string.send_mail_)), EMAIL_REQUEST_CODE);
						}
						catch (android.content.ActivityNotFoundException ex) {
							Toast.makeText(InviteClinicianNoLinkCode.this, R.string.there_are_no_email_clients_installed_, Toast.LENGTH_SHORT).show();
						}
					}
				},
				0,
				FormattedEmailResponse.class,
				app
		);

	}

	/**
	 * Builds the invitation from the local template by filling its [NAME], [YOUR NAME] and
	 * [MESSAGE] placeholders, then opens the same mail chooser as the server-copy path.
	 */
	private void inviteLocalEmail() {

		String appNameString = UniversalString.getString(this, R.string.app_name);

		// Recovery Path uses the server-formatted email copy.
		if (FlavorHelper.isBrimeVan()) {
			getEmailCopy();
			return;
		}

		String constructedEmail = getString(R.string.construct_email_invite_locally, appNameString);

		String physicianName = inviteData.get("physician_name");
		// Name placeholders are replaced only when a value exists, so a missing physician or
		// patient name leaves its placeholder in the text. The patient name must also be non-blank
		// after trimming.
		if (physicianName != null && physicianName.length() > 0) {
			constructedEmail = constructedEmail.replace("[NAME]", physicianName);
		}

		String patientName = app.conf().getString("patient_name", null);
		if (patientName != null && patientName.trim().length() > 0) {
			constructedEmail = constructedEmail.replace("[YOUR NAME]", patientName);
		}

		String customMessage = inviteData.get("custom_message");
		// [MESSAGE] is always replaced. A message such as See you becomes See you followed by two
		// CRLF line breaks, which separate it from the text after it, and a blank or missing
		// message simply removes the placeholder.
		if (customMessage != null && customMessage.trim().length() > 0) {
			constructedEmail = constructedEmail.replace("[MESSAGE]", customMessage + "\r\n\r\n");
		} else {
			constructedEmail = constructedEmail.replace("[MESSAGE]", "");
		}

		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("message/rfc822");
		sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.invitation_to_link_email_subject, appNameString));
		sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, constructedEmail);
		String physicianEmail = inviteData.get("physician_email");
		if (physicianEmail != null) {
			String[] physicianEmails = new String[] {physicianEmail};
			sendIntent.putExtra(android.content.Intent.EXTRA_EMAIL, physicianEmails);
		}
		try {
			startActivityForResult(Intent.createChooser(sendIntent, getString(R.string.send_mail_)), EMAIL_REQUEST_CODE);
		}
		catch (android.content.ActivityNotFoundException ex) {
			Toast.makeText(InviteClinicianNoLinkCode.this, R.string.there_are_no_email_clients_installed_, Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Remembers which mode the last save used, so the retry in requestFailed repeats that mode and
	 * requestSuccess picks the matching toast.
	 */
	private boolean serverSendEmail = true;

	private void saveInviteToServer(boolean isServerSend) {
		serverSendEmail = isServerSend;
		// The key must be removed in the device-mail case because inviteData lives across calls;
		// an earlier server-send attempt would otherwise leave send_email set to y.
		if (isServerSend) {
			inviteData.put("send_email", "y");
		} else {
			inviteData.remove("send_email");
		}
		// save the invite on the server, which sends the email when "send_email" is set
		binding.throbber.throbber.setVisibility(View.VISIBLE);
		ObjectNode params = new ObjectNode(JsonNodeFactory.instance);
		// Every invite entry, including send_email when set, is copied as-is into the request
		// body.
		for (Map.Entry<String, String> entry : inviteData.entrySet()) {
			params.put(entry.getKey(), entry.getValue());
		}
		// This activity is the delegate, so the reply is handled by requestSuccess or
		// requestFailed below.
		new SAHTTPRequest<>(
				"invite_physician_by_email",
				params,
				this,
				TAG_INVITE_PHYSICIAN_BY_EMAIL,
				LinkData.class,
				app
		);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// The chooser's result does not show whether mail was sent, so the user confirms. Yes
		// saves the invite without server email. No only closes the dialog and leaves the screen
		// open for another try.
		if (requestCode == EMAIL_REQUEST_CODE) {
			// make sure they definitely send it before proceeding
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(true);
			builder.setTitle(getString(R.string.did_you_send_the_email));
			builder.setPositiveButton(getString(R.string.yes),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							saveInviteToServer(false);
						}
					});
			builder.setNeutralButton(getString(R.string.no), null);
			safeShowDialog(builder.create());
			return;
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		transitionPopHorizontal();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		binding = InviteClinicianNoLinkCodeBinding.inflate(getLayoutInflater());

		View v = binding.getRoot();
		setContentView(v);
		setupActivity(getString(R.string.send_invite));
		registerThrobber(binding.throbber.throbber);

		// set text values
		binding.patientNameLabel.setText(String.format(getString(R.string.your_name__), app.conf().getString("patient_name", "")));
		binding.patientEmailLabel.setText(String.format(getString(R.string.your_email__), app.conf().getString("patient_email", "")));
		binding.clinicianNameLabel.setText(String.format(getString(R.string.physician_name__), inviteData.get("physician_name")));
		binding.clinicianEmailLabel.setText(String.format(getString(R.string.physician_email__), inviteData.get("physician_email")));
		binding.bottomInfo.setText(getString(R.string.if_clinician_registered_in_app_notification, UniversalString.getString(this, R.string.app_name)));

		// Server-email button: saves the invite with send_email set so the server sends the
		// message.
		binding.inviteRREmailButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveInviteToServer(true);
			}
		});

		// Device-email button: builds the message locally, or from server copy when
		// FlavorHelper.isBrimeVan() holds.
		binding.inviteLocalEmailButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				inviteLocalEmail();
			}
		});

	}

	@Override
	public void requestFailed(FailureType ft, String message, int responseCode, HashMap<String, Object> responseHeaders) {
		binding.throbber.throbber.setVisibility(View.GONE);
		// The retry passes serverSendEmail, so a failed device-mail save is retried without
		// send_email.
		GenericNetworkFailureDialog.createDialog(InviteClinicianNoLinkCode.this, () -> saveInviteToServer(serverSendEmail)).show();
	}

	@Override
	public void requestSuccess(LinkData data, int responseCode) {
		binding.throbber.throbber.setVisibility(View.GONE);
		String messageText;
		// The toast tells apart an invite the server sent from one only recorded after a device
		// email.
		if (serverSendEmail) {
			messageText = getString(R.string.link_invite_sent);
		} else {
			messageText = getString(R.string.link_invite_synced);
		}
		Toast.makeText(getApplicationContext(), messageText, Toast.LENGTH_LONG).show();
		allDone(data);
	}

}
