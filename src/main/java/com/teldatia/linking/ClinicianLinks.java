/*
 * Lists the user's clinician links, dashboard links and pending invites from the link_data
 * request, and runs the flows that create or answer them. Each fetch lands in requestSuccess,
 * which stores the shared linkData and calls updateList. updateList flattens linkData into
 * listEntryMeta codes such as "links:2". The tap listener and LinksArrayAdapter parse those codes
 * back into indices into linkData, so all three must change together. Child screens are opened
 * with startActivityForResult, and onActivityResult routes their results by request and result
 * code, either resuming a multi-step flow or replacing linkData. The in-person flow starts from a
 * scanned QR code, checks account, profile prerequisites and terms in turn, and ends with
 * accept_invite_patient_in_person.
 */
package com.teldatia.linking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.teldatia.Application;
import com.teldatia.FailureRetryHandler;
import com.teldatia.FlavorConfig;
import com.teldatia.FlavorHelper;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.accountv2.AccountV2;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ClinicianLinksBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.germanreferrals.GermanReferralsTreatmentOptions;
import com.teldatia.helpers.TreatmentTeamHelper;
import com.teldatia.jsonmapped.AcceptedInvite;
import com.teldatia.jsonmapped.DashboardInvite;
import com.teldatia.jsonmapped.DashboardLink;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.InPersonInviteResponse;
import com.teldatia.jsonmapped.InviteFromPhysician;
import com.teldatia.jsonmapped.InviteToPhysician;
import com.teldatia.jsonmapped.Link;
import com.teldatia.jsonmapped.LinkData;
import com.teldatia.jsonmapped.RejectedInvite;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.referrals.ReferralsSearchView;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.supporters.SupporterHelper;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.analytics.RRAnalytics;
import com.teldatia.util.universal.UniversalString;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.jetbrains.annotations.NotNull;
import org.ocpsoft.pretty.time.PrettyTime;

public class ClinicianLinks extends RRNoDrawActivity implements SAHTTPDelegate<LinkData>
{
	/**
	 * Request code for the prerequisites screen opened from the remote invite path.
	 * onActivityResult has no branch for this code, so its result is handled only by the branches
	 * that look for "linkData" or "new_avatar_id" extras.
	 */
	private static final int PRE_REQS_REMOTE_INVITE_REQUEST_CODE = 9283;
	/**
	 * Optional extra. When true, the first successful fetch starts inviteClinician once;
	 * isFirstGetData keeps it from firing again.
	 */
	@InjectExtra(optional = true, value="auto_invite")
	protected Boolean autoInvite;
	/**
	 * List code for the link history row. The ":0" suffix lets it pass the contains(":") checks in
	 * the tap listener and in getView, where it parses to index 0 and is then matched by prefix.
	 */
	private static final String LINK_HISTORY = "linkHistory:0";
	/**
	 * Delegate for the acknowledgement requests sent by ackAccepted and ackRejected. Success and
	 * failure are both ignored, because the notice row has already been removed locally.
	 */
	private SAHTTPDelegate<EmptyResponse> devNullDelegate = new SAHTTPDelegate<EmptyResponse>() {
		@Override public void requestSuccess(EmptyResponse response, int statusCode) {}

		@Override
		public void requestFailed(SAHTTPDelegate.FailureType type, String failureString, int statusCode, HashMap<String, Object> failureUserInfo) { }
	};
	/**
	 * Registered in onStart and unregistered in onStop, so refresh broadcasts reach only a started
	 * screen. Each broadcast syncs in the background and refetches link data without showing the
	 * throbber.
	 */
	protected BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, final Intent intent) {
			app.syncWithServerBackground();
			getLinkData(false);
    	}
	};
	
	/**
	 * Cleared after the first requestSuccess. onCreate and onResume both fetch on first launch,
	 * and this flag keeps autoInvite to a single run.
	 */
	private boolean isFirstGetData = true;
	/**
	 * Holds one code per list row and is rebuilt by updateList. Row position i maps to
	 * listEntryMeta.get(i) in the tap listener and to values[i] in the adapter.
	 */
	private ArrayList<String> listEntryMeta;
	/**
	 * Latest server snapshot. requestSuccess, doInPersonAcceptInvite and a "linkData" result extra
	 * each replace it. The ack methods edit its notice lists in place, and a returned avatar id
	 * updates its fields.
	 */
	private LinkData linkData;
	
	/**
	 * Index of the invite whose accept or reject is waiting on account creation. It is -1 when the
	 * pending account flow came from the invite button instead.
	 */
	private int mAcceptOrRejectIdx = -1;
	/**
	 * Copied from response.hasAccountV2 in requestSuccess, and set true when AccountV2 returns
	 * CONTINUE_FLOW. It stays false until the first fetch succeeds.
	 */
	private boolean mHasAccountV2;

	/**
	 * In-person request codes. onActivityResult pairs REQUEST_CODE_IN_PERSON_TOS with result 421
	 * and PRE_REQS_IN_PERSON_REQUEST_CODE with result 8243. ACCOUNT_V2_IN_PERSON_REQ_CODE is
	 * matched with CONTINUE_FLOW.
	 */
	private static final int REQUEST_CODE_IN_PERSON_TOS = 1482;
	private static final int ACCOUNT_V2_IN_PERSON_REQ_CODE = 4151;
	private static final int PRE_REQS_IN_PERSON_REQUEST_CODE = 3114;

	/**
	 * Lookup id and secret from the last QR payload that passed the format check.
	 * doInPersonAcceptInvite posts them again after the terms step, so they must stay set while
	 * the intermediate screens run.
	 */
	private String mInPersonQrCodeLookupId;
	private String mInPersonQrCodeLookupSecret;
	/**
	 * Invite details for the scanned code. acceptInviteInPersonTOS reads its phone and passcode
	 * fields, so askInviteInPersonFlowWithInviteData must set it before any in-person step runs.
	 */
	InviteFromPhysician mInPersonInviteData;

	private TreatmentTeamHelper mTeamHelper;

	/**
	 * Created as a field initializer so it is registered before the activity starts, as the
	 * Activity Result API requires. A cancelled scan gives null contents and is ignored.
	 */
	private final ActivityResultLauncher<ScanOptions> barcodeLauncher = registerForActivityResult(new ScanContract(),
			result -> {
				if(result.getContents() != null) {
					linkWithQRCodePayload(result.getContents());
				}
			});


	/**
	 * Inflated in onCreate. Every method that touches views, including the request callbacks,
	 * relies on onCreate having run.
	 */
	protected ClinicianLinksBinding binding;

	public ClinicianLinks(){}

	/**
	 * Opens the prerequisites screen for the in-person flow with empty link-code and email maps,
	 * unlike doInviteClinician, which passes the current ones. Result 8243 under
	 * PRE_REQS_IN_PERSON_REQUEST_CODE resumes the flow.
	 */
	private void acceptInviteInPersonNeedPreReqs(){
		Intent intent = new Intent(this, InviteClinicianPreReqs.class);

		intent.putExtra("existingLinkCodes", new HashMap<String, String>());
		intent.putExtra("existingLinkPhysicianEmails", new HashMap<String, String>());
		intent.putExtra("runModal", true);

		// An avatarId of null, 0 or 1 counts as no photo. hasCompletedLinkPreReqs uses the same
		// test.
		boolean hasPhotoContent = linkData != null && linkData.avatarId != null && linkData.avatarId > 1;
		if(hasPhotoContent){
			intent.putExtra("avatarId", linkData.avatarId);
		}

		startActivityForResult(intent, PRE_REQS_IN_PERSON_REQUEST_CODE);
		transitionPushVertical();
	}

	/**
	 * Used when there is no account. A CONTINUE_FLOW result under ACCOUNT_V2_IN_PERSON_REQ_CODE
	 * sends control back to inviteInPersonFlowWithInviteData.
	 */
	private void acceptInviteInPersonNoAccount(){
		Intent intent = new Intent(this, AccountV2.class);
		intent.putExtra("behaveAsModalFlow", true);
		intent.putExtra("overrideIntroHTML", getString(R.string.account_need_to_link_in_person_html));

		startActivityForResult(intent, ACCOUNT_V2_IN_PERSON_REQ_CODE);
		transitionPushVertical();

	}
	/**
	 * Last screen before the accept request. A 421 result under REQUEST_CODE_IN_PERSON_TOS
	 * triggers doInPersonAcceptInvite.
	 */
	private void acceptInviteInPersonTOS(){
		Intent intent = new Intent(this, ClinicianLinkTOS.class);
		intent.putExtra("isAcceptWorkflow", Boolean.FALSE);
		intent.putExtra("isInPersonInviteFlow", Boolean.TRUE);

		// The disclosure text is passed only when its flag is Boolean true and the text is
		// non-null. A null flag counts as false.
		if(mInPersonInviteData.requirePhoneNumber != null && mInPersonInviteData.requirePhoneNumber && mInPersonInviteData.requirePhoneNumberDisclosureText != null){
			intent.putExtra("requirePhoneNumberDisclosureText", mInPersonInviteData.requirePhoneNumberDisclosureText);
		}
		if(mInPersonInviteData.requirePasscodeLock != null && mInPersonInviteData.requirePasscodeLock && mInPersonInviteData.requirePasscodeLockDisclosureText != null){
			intent.putExtra("requirePasscodeLockDisclosureText", mInPersonInviteData.requirePasscodeLockDisclosureText);
		}

		startActivityForResult(intent, REQUEST_CODE_IN_PERSON_TOS);
		transitionPushVertical();
	}

	/**
	 * Opens the accept-or-reject screen for invitesToAcceptOrReject at idx. Without an account, it
	 * routes through AccountV2 first and resumes here from onActivityResult.
	 */
	private void acceptOrReject(int idx) {
		if (!mHasAccountV2) {
			// Remembers which invite was tapped so the account result (CONTINUE_FLOW) can resume this
			// accept or reject. Both this flow and doInviteClinician use request code 1, so this
			// index is what tells them apart.
			mAcceptOrRejectIdx = idx;
			Intent intent = new Intent(this, AccountV2.class);
			intent.putExtra("behaveAsModalFlow", true);
			intent.putExtra("overrideIntroHTML", String.format("<p>%s</p>", getString(R.string.need_account_to_link)));
			startActivityForResult(intent, 1);
			transitionPushVertical();
		} else {
			// Clearing the saved index stops a later CONTINUE_FLOW from reopening this invite.
			mAcceptOrRejectIdx = -1;
			InviteFromPhysician invite = this.linkData.linkInvites.invitesToAcceptOrReject.get(idx);

			Intent intent = new Intent(this, LinkInviteAcceptOrReject.class);
			intent.putExtra("inviteJSON", new SAMapper().toJSON(invite));
			
			startActivityForResult(intent, 43);
			transitionPushHorizontal();
			
		}
	}
	
	/**
	 * Acknowledges an accepted-invite notice with a request whose result is ignored, and drops the
	 * entry at once. Removal shifts later indices down by one, so listEntryMeta must be rebuilt
	 * with updateList before the next tap, as the tap listener does.
	 */
	private void ackAccepted(int idx) {
		AcceptedInvite invite = linkData.linkInvites.physicianInvitesInformAccepted.get(idx);
		ObjectNode serializable = new ObjectMapper().createObjectNode();
		serializable.put("ref", Integer.toString(invite.ref));
		
		new SAHTTPRequest<EmptyResponse>("ack_accept_or_rejected_physician_invite", serializable, devNullDelegate, 1, EmptyResponse.class, app);
		
		linkData.linkInvites.physicianInvitesInformAccepted.remove(idx);
	}
	
	/**
	 * Declined-notice counterpart of ackAccepted, with the same removal and rebuild rule.
	 */
	private void ackRejected(int idx) {
		RejectedInvite invite = linkData.linkInvites.physicianInvitesInformRejected.get(idx);
		ObjectNode serializable = new ObjectMapper().createObjectNode();
		serializable.put("ref", Integer.toString(invite.ref));

		new SAHTTPRequest<EmptyResponse>("ack_accept_or_rejected_physician_invite", serializable, devNullDelegate, 1, EmptyResponse.class, app);
		
		linkData.linkInvites.physicianInvitesInformRejected.remove(idx);
	}

	/**
	 * Stores the invite before asking, because every later in-person step reads
	 * mInPersonInviteData. Cancel leaves it set but starts nothing.
	 */
	private void askInviteInPersonFlowWithInviteData(final InviteFromPhysician inviteData){
		mInPersonInviteData = inviteData;

		new AlertDialog.Builder(this)
			.setMessage(String.format("Create link with %s?", inviteData.physicianName))
			.setNegativeButton(R.string.cancel, null)
			.setPositiveButton("Create Link", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					inviteInPersonFlowWithInviteData();
				}
			})
			.create()
		.show();
	}

	/**
	 * Opens the detail screen for links[idx] with the link passed as JSON. Request code 24 has no
	 * branch of its own; only a returned "linkData" or "new_avatar_id" extra updates this screen.
	 */
	private void clinicianLink(int idx) {
		Link link = this.linkData.links[idx];
		Intent intent = new Intent(this, ClinicianLink.class);
		intent.putExtra("linkJSON", new SAMapper().toJSON(link));
		startActivityForResult(intent, 24);
        transitionPushHorizontal();
	}
	
	/**
	 * Dashboard counterpart of acceptOrReject, with no account check. Request code 43 results are
	 * handled only by the extra-based branches of onActivityResult.
	 */
	private void dashboardAcceptOrReject(int idx) {
		DashboardInvite invite = this.linkData.linkInvites.dashboardInvitesToAcceptOrReject.get(idx);
		
		Intent intent = new Intent(this, DashboardLinkInviteAcceptOrReject.class);
		intent.putExtra("dashboardInviteJSON", new SAMapper().toJSON(invite));
		
		startActivityForResult(intent, 43);
		transitionPushHorizontal();
		
	}
	
	/**
	 * Opens the editor for dashboardLinks[idx]. Results are handled as in clinicianLink.
	 */
	private void dashboardLink(int idx) {
		DashboardLink link = this.linkData.dashboardLinks[idx];
		Intent intent = new Intent(this, EditDashboardLink.class);
		intent.putExtra("dashboardLinkJSON", new SAMapper().toJSON(link));
		startActivityForResult(intent, 24);
        transitionPushHorizontal();
	}

	/**
	 * Posts the stored lookup id and secret to accept the in-person invite. On success, the
	 * response replaces linkData wholesale and the list and nav bar redraw. On failure, a retry
	 * dialog runs this same method again.
	 */
	private void doInPersonAcceptInvite(){
		binding.throbber.throbber.setVisibility(View.VISIBLE);

		ObjectMapper mapper = SAMapper.objectMapperInstance();
		ObjectNode postData = mapper.createObjectNode();
		postData.put("qr_code_lookup_id", mInPersonQrCodeLookupId);
		postData.put("qr_code_lookup_secret", mInPersonQrCodeLookupSecret);

		new SAHTTPRequest<LinkData>("accept_invite_patient_in_person", postData, new SAHTTPDelegate<LinkData>() {

			@Override
			public void requestFailed(SAHTTPDelegate.FailureType failureType, String failureString, int responseCode, HashMap<String, Object> failureUserInfo)
			{
				binding.throbber.throbber.setVisibility(View.GONE);
				// The retry reuses the stored id and secret, so no fresh scan is needed.
				FailureRetryHandler onTryAgain = () -> doInPersonAcceptInvite();
				GenericNetworkFailureDialog.createDialog(ClinicianLinks.this, onTryAgain).show();
			}

			@Override
			public void requestSuccess(LinkData response, int statusCode)
			{
				throbber.setVisibility(View.GONE);
				Toast.makeText(ClinicianLinks.this, "Link Created", Toast.LENGTH_SHORT).show();

				linkData = response;
				updateList();
				reloadNavBar();
			}
		}, 0, LinkData.class, app);

	}

	/**
	 * Without an account, opens AccountV2 with request code 1 and clears mAcceptOrRejectIdx, so
	 * CONTINUE_FLOW returns to inviteClinician. With an account, collects the link codes and
	 * physician emails already in use. It then opens the prerequisites screen or the invite screen
	 * directly.
	 */
	private void doInviteClinician() {

		if(!mHasAccountV2) {
			mAcceptOrRejectIdx = -1;
			Intent intent = new Intent(this, AccountV2.class);
			intent.putExtra("behaveAsModalFlow", true);
			intent.putExtra("overrideIntroHTML", getString(R.string.youll_need_an_account_to_link));

			startActivityForResult(intent, 1);
			transitionPushVertical();
		} else {
			// Maps each link code to a status. Later loops overwrite earlier entries for the same
			// code, so outstanding beats waiting_to_accept, which beats linked. For example, a
			// code that is both linked and outstanding is sent as "outstanding".
			HashMap<String, String> codes = new HashMap<>();
			HashMap<String, String> emails = new HashMap<>();
			
			if(this.hasLinks()) {
				for(int i = 0; i < this.linkData.links.length; i++) {
					String code = this.linkData.links[i].physicianLinkCode;
					if(code != null) {
						codes.put(code, "linked");
					}
				}
			}
			
			if(this.hasInvitesToAcceptOrReject()) {
				for(InviteFromPhysician invite : this.linkData.linkInvites.invitesToAcceptOrReject) {
					String code = invite.physicianLinkCode;
					if(code != null) {
						codes.put(code, "waiting_to_accept");
					}
				}
			}
			if(this.hasOutstandingInvites()) {
				for(InviteToPhysician invite : this.linkData.linkInvites.outstandingPhysicianInvites) {
					String code = invite.physicianLinkCode;
					if(code != null) {
						codes.put(code, "outstanding");
					}
					
					String email = invite.physicianEmail;
					if(email != null) {
						emails.put(email, "outstanding");
					}
				}
			}

			String patientName = app.conf().getString("patient_name", null);
			app.conf().getString("patient_email", null);
			boolean hasPhotoContent = this.linkData != null && this.linkData.avatarId != null && this.linkData.avatarId > 1;
			String locCountryCode = Locale.getDefault().getCountry();
			// A last name is required only for the TeldaTia flavor with a US locale country;
			// a missing last name reads as "" and so counts as needed.
			boolean needsLastName = FlavorHelper.isTeldaTia() && "US".equals(locCountryCode) && app.conf().getString("patient_last_name", "").isEmpty();
				 
			// Same test as hasCompletedLinkPreReqs. A whitespace-only name, a missing photo or a
			// required but empty last name sends the user to prerequisites first.
			if(patientName == null || patientName.trim().length() == 0 || !hasPhotoContent || needsLastName) {
				Intent intent = new Intent(this, InviteClinicianPreReqs.class);
				intent.putExtra("existingLinkCodes", codes);
				intent.putExtra("existingLinkPhysicianEmails", emails);
				if(hasPhotoContent){
					intent.putExtra("avatarId", linkData.avatarId);
				}

				startActivityForResult(intent, PRE_REQS_REMOTE_INVITE_REQUEST_CODE);
				transitionPushVertical();
				
			} else {
				Intent intent = new Intent(this, InviteClinician.class);
				intent.putExtra("existingLinkCodes", codes);
				intent.putExtra("existingLinkPhysicianEmails", emails);
				intent.putExtra("cameFromPreReq", Boolean.FALSE);
				
				startActivityForResult(intent, 34234);
				transitionPushVertical();
			} 
		}
		
	} 

	private static int dpToPx(int dp, Context context) {
		// Uses the logical display density (density dpi over the 160 baseline); for example, a
		// density of 2 turns 8 dp into 16 px.
		float density = context.getResources().getDisplayMetrics().density;
		// Math.round picks the nearest pixel. For example, at density 1.75, 3 dp is 5.25 and
		// becomes 5 px.
		return Math.round((float)dp * density);
	}

	/**
	 * True only when there is a non-blank patient name, a photo (avatarId above 1) and, where
	 * needsLastName applies, a last name. It must stay in step with the inline check in
	 * doInviteClinician.
	 */
	private boolean hasCompletedLinkPreReqs(){
		String patientName = app.conf().getString("patient_name", null);
		boolean hasPhotoContent = this.linkData != null && this.linkData.avatarId != null && this.linkData.avatarId > 1;
		String locCountryCode = Locale.getDefault().getCountry();
		boolean needsLastName = FlavorHelper.isTeldaTia() && "US".equals(locCountryCode) && app.conf().getString("patient_last_name", "").isEmpty();

		return !(patientName == null || patientName.trim().length() == 0 || !hasPhotoContent || needsLastName);
	}
	/**
	 * Each list predicate null-checks linkData, linkInvites and the list. An empty list counts as
	 * absent, so updateList adds neither header nor rows for it.
	 */
	private boolean hasDashboardInvitesToAcceptOrReject() {
		return linkData != null && linkData.linkInvites != null && linkData.linkInvites.dashboardInvitesToAcceptOrReject != null && linkData.linkInvites.dashboardInvitesToAcceptOrReject.size() > 0;
	}
	private boolean hasInvitesToAcceptOrReject() {
		return linkData != null && linkData.linkInvites != null && linkData.linkInvites.invitesToAcceptOrReject != null && linkData.linkInvites.invitesToAcceptOrReject.size() > 0;
	}
	/**
	 * Unlike the list predicates, these two test only linkData for null before reading the array
	 * length.
	 */
	private boolean hasLinks() {
		return linkData != null && linkData.links.length > 0;
	}
	private boolean hasOutstandingInvites() {
		return linkData != null && linkData.linkInvites != null && linkData.linkInvites.outstandingPhysicianInvites != null && linkData.linkInvites.outstandingPhysicianInvites.size() > 0;
	}
	private boolean hasPhysicianInvitesInformAccepted() {
		return linkData != null && linkData.linkInvites != null && linkData.linkInvites.physicianInvitesInformAccepted != null && linkData.linkInvites.physicianInvitesInformAccepted.size() > 0;
	}
	private boolean hasPhysicianInvitesInformRejected() {
		return linkData != null && linkData.linkInvites != null && linkData.linkInvites.physicianInvitesInformRejected != null && linkData.linkInvites.physicianInvitesInformRejected.size() > 0;
	}
	private boolean hasDashboardLinks() {
		return linkData != null && linkData.dashboardLinks.length > 0;
	}

	/**
	 * Starts the scanner through barcodeLauncher, limited to QR codes. The result comes back in
	 * the launcher callback, not in onActivityResult.
	 */
	private void inPersonLinkQRCodeScan(){
		ScanOptions options = new ScanOptions();
		options.setDesiredBarcodeFormats(ScanOptions.QR_CODE);
		options.setPrompt("This is for linking with a clinician in-person. Please scan the blue QR Code the clinician has up.");
		options.setBeepEnabled(false);
		options.setBarcodeImageEnabled(true);
		options.setOrientationLocked(false);
		barcodeLauncher.launch(options);
	}

	/**
	 * Shared by the invite button, the autoInvite start and the CONTINUE_FLOW return. It may ask
	 * for a role first, then reaches doInviteClinician unless the role dialog is cancelled.
	 */
	private void inviteClinician() {

		// Only the BrimeVan flavor with an account asks for the role first. The choice is
		// stored in rp_invite_type, and any index other than 0 or 1 counts as mentor.
		if(FlavorHelper.isBrimeVan() && mHasAccountV2){
			final String[] options = new String[]{"Clinician / Medical professional", "Sponsor", "Mentor"};

			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("How would you best describe this care persons's role?");
			alert.setItems(options, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					SharedPreferences.Editor editor = app.conf().edit();
					if(which == 0){
						editor.putString("rp_invite_type", "clinician");
					}else if(which == 1){
						editor.putString("rp_invite_type", "sponsor");
					} else {
						editor.putString("rp_invite_type", "mentor");
					}
					// apply updates the in-memory preferences at once, so doInviteClinician and
					// the screens it opens already see the new rp_invite_type.
					editor.apply();

					doInviteClinician();
				}
			});
			alert.setNegativeButton("Cancel", null);
			alert.show();
		}else{
			doInviteClinician();
		}
	}

	/**
	 * Dispatcher for the in-person flow. No account leads to AccountV2, missing prerequisites lead
	 * to the prerequisites screen, and otherwise the terms screen opens. Each returning step calls
	 * this again, so the user sees only the steps still needed.
	 */
	private void inviteInPersonFlowWithInviteData(){
		if(mHasAccountV2 && hasCompletedLinkPreReqs()){
			acceptInviteInPersonTOS();
		} else if(mHasAccountV2){
			acceptInviteInPersonNeedPreReqs();
		} else{
			acceptInviteInPersonNoAccount();
		}
	}

	private void linkWithQRCodePayload(String _payload){

		String[] components = TextUtils.split(_payload, "/");

		if(components.length != 6 || !"inp".equals(components[3])){
			Toast.makeText(ClinicianLinks.this, "Not an in person link QR Code. Scan the blue one", Toast.LENGTH_SHORT).show();

			return;
		}

		mInPersonQrCodeLookupId = components[4];
		mInPersonQrCodeLookupSecret = components[5];

		binding.throbber.throbber.setVisibility(View.VISIBLE);

		ObjectMapper mapper = SAMapper.objectMapperInstance();
		ObjectNode postData = mapper.createObjectNode();
		postData.put("qr_code_lookup_id", mInPersonQrCodeLookupId);
		postData.put("qr_code_lookup_secret", mInPersonQrCodeLookupSecret);

		// Fetches the invite details for the scanned code. Success opens the confirmation dialog.
		// Failure only hides the throbber and shows the server message when there is one; no retry
		// is offered.
		new SAHTTPRequest<InPersonInviteResponse>("invite_patient_in_person_invite_details", postData, new SAHTTPDelegate<InPersonInviteResponse>() {

			@Override
			public void requestFailed(SAHTTPDelegate.FailureType failureType, String failureString, int responseCode, HashMap<String, Object> failureUserInfo)
			{
				binding.throbber.throbber.setVisibility(View.GONE);
				if(failureString != null) Toast.makeText(ClinicianLinks.this, failureString, Toast.LENGTH_LONG).show();
			}

			@Override
			public void requestSuccess(InPersonInviteResponse inviteResp, int statusCode)
			{
				binding.throbber.throbber.setVisibility(View.GONE);
				askInviteInPersonFlowWithInviteData(inviteResp.inviteData);

			}
		}, 0, InPersonInviteResponse.class, app);

	}

	/**
	 * Padding is 8 dp top and bottom only when links are the first section. Turning off
	 * clipToPadding lets rows scroll through the padded area instead of being cut off at it.
	 */
	private void padList(boolean pad) {
		binding.listView.setClipToPadding(false);
		int vPadding = pad ? dpToPx(8, this) : 0;
		binding.listView.setPadding(binding.listView.getPaddingLeft(), vPadding, binding.listView.getPaddingRight(), vPadding);
	}

	/**
	 * Opens the review screen for an invite the user sent, at outstandingPhysicianInvites[idx].
	 */
	private void reviewInvite(int idx) {
		InviteToPhysician invite = this.linkData.linkInvites.outstandingPhysicianInvites.get(idx);
		
		Intent intent = new Intent(this, LinkInviteReview.class);
		intent.putExtra("inviteJSON", new SAMapper().toJSON(invite));
		
		startActivityForResult(intent, 43);
		transitionPushHorizontal();
	}
	
	/**
	 * Maps taps back through listEntryMeta. Header codes have no ":" and are ignored. Notice rows
	 * are acknowledged and dropped at once; other rows open the matching screen with the parsed
	 * index.
	 */
	private void setupListTapListener() {
		binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				if(ClinicianLinks.this.listEntryMeta == null || position < 0 || position >= ClinicianLinks.this.listEntryMeta.size()) {
					return;
				}
				
				String code = ClinicianLinks.this.listEntryMeta.get(position);
				if(code.contains(":") == false) {
					return;
				}
				
				String[] components = code.split(":");
				// components[1] is the row's index into its linkData list. For LINK_HISTORY it is
				// 0 and unused.
				int idx = Integer.parseInt(components[1]);
				
				// Each prefix includes the trailing colon, so "invitesToAcceptOrReject:" cannot
				// match a "dashboardInvitesToAcceptOrReject:" code.
				if(code.startsWith("physicianInvitesInformAccepted:")) {
					ClinicianLinks.this.ackAccepted(idx);
					// Rebuilds the rows right after removal so the remaining notices get fresh
					// indices.
					ClinicianLinks.this.updateList();
				} else if(code.startsWith("physicianInvitesInformRejected:")) {
					ClinicianLinks.this.ackRejected(idx);
					ClinicianLinks.this.updateList();
				} else if(code.startsWith("invitesToAcceptOrReject:")) {
					ClinicianLinks.this.acceptOrReject(idx);
				} else if(code.startsWith("dashboardInvitesToAcceptOrReject:")) {
					ClinicianLinks.this.dashboardAcceptOrReject(idx);
				} else if(code.startsWith("outstandingPhysicianInvites:")) {
					ClinicianLinks.this.reviewInvite(idx);
				} else if(code.startsWith("links:")) {
					ClinicianLinks.this.clinicianLink(idx);
				} else if(code.startsWith("dashboardLinks:")) {
					ClinicianLinks.this.dashboardLink(idx);
				} else if(code.startsWith(LINK_HISTORY)) {
					final FragmentManager fm = getSupportFragmentManager();
					FragmentTransaction ft = fm.beginTransaction();
					LinkHistoryDialogFragment dialog = new LinkHistoryDialogFragment();
					dialog.show(ft, "link_history");
				}
			}
	    });
	}
	
	/**
	 * Rebuilds listEntryMeta in a fixed order: accepted and declined notices, invites awaiting the
	 * user, dashboard invites, outstanding sent invites, links, dashboard links, then link
	 * history. The adapter and the tap listener both decode these codes, so a new section needs
	 * matching cases in both.
	 */
	private void updateList() {
		listEntryMeta = new ArrayList<String>();
		
		// Notices get no header and always come first.
		if(hasPhysicianInvitesInformAccepted()) {
			for(int i = 0; i < linkData.linkInvites.physicianInvitesInformAccepted.size(); i++) {
				listEntryMeta.add("physicianInvitesInformAccepted:" + Integer.toString(i));
			}
		}
		
		if(hasPhysicianInvitesInformRejected()) {
			for(int i = 0; i < linkData.linkInvites.physicianInvitesInformRejected.size(); i++) {
				listEntryMeta.add("physicianInvitesInformRejected:" + Integer.toString(i));
			}
		}
		
		if(hasInvitesToAcceptOrReject()) {
			listEntryMeta.add("invitesToAcceptOrRejectHeader");
			for(int i = 0; i < linkData.linkInvites.invitesToAcceptOrReject.size(); i++) {
				listEntryMeta.add("invitesToAcceptOrReject:" + Integer.toString(i));
			}
		}

		if(hasDashboardInvitesToAcceptOrReject()) {
			listEntryMeta.add("dashboardInvitesToAcceptOrRejectHeader");
			for(int i = 0; i < linkData.linkInvites.dashboardInvitesToAcceptOrReject.size(); i++) {
				listEntryMeta.add("dashboardInvitesToAcceptOrReject:" + Integer.toString(i));
			}
		}
		
		if(hasOutstandingInvites()) {
			listEntryMeta.add("outstandingPhysicianInvitesHeader");
			for(int i = 0; i < linkData.linkInvites.outstandingPhysicianInvites.size(); i++) {
				listEntryMeta.add("outstandingPhysicianInvites:" + Integer.toString(i));
			}
		}
		
		if(hasLinks()) {
			// The links header appears only when something is listed above. With links alone there
			// is no header and the list gets 8 dp padding. With one notice above, "linksHeader" is
			// added and the padding is dropped.
			if(listEntryMeta.size() != 0) {
				listEntryMeta.add("linksHeader");
				padList(false);
			} else {
				padList(true);
			}
			
			for(int i = 0; i < this.linkData.links.length; i++) {
				listEntryMeta.add("links:" + Integer.toString(i));
			}
		} else {
			padList(false);
		}
		
		if(hasDashboardLinks()) {
			// Dashboard links follow the same header rule but leave the padding as links set it.
			if(listEntryMeta.size() != 0) {
				listEntryMeta.add("dashboardLinksHeader");
			}
			for(int i = 0; i < this.linkData.dashboardLinks.length; i++) {
				listEntryMeta.add("dashboardLinks:" + Integer.toString(i));
			}
		}
		
		// The history row appears whenever anything is listed, or when the server reports an
		// earlier link. A user with no current links can then still open history.
		if(!listEntryMeta.isEmpty() || linkData.hasBeenLinkedAtSomePoint) {
			listEntryMeta.add(LINK_HISTORY);
		}

		// The empty message shows only when even the history row was skipped.
		binding.noEntries.setVisibility(listEntryMeta.size() == 0 ? View.VISIBLE : View.GONE);
		
		// A new adapter is built on every rebuild from an array copy of the codes. Later edits to
		// listEntryMeta reach the view only through another updateList.
		binding.listView.setAdapter(new LinksArrayAdapter(this, listEntryMeta.toArray(new String[listEntryMeta.size()])));
	}
	
	/**
	 * Refetches without a delay, showing the throbber at once only when asked.
	 */
	void getLinkData(boolean throbberVisible) {
		getLinkData(throbberVisible, false);
	}
	
	/**
	 * Branches are checked in order: terms done (421), in-person prerequisites done (8243),
	 * account created (CONTINUE_FLOW, any request code), then results carrying "linkData" or
	 * "new_avatar_id". Any other result is ignored.
	 */
	@Override public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if(requestCode == REQUEST_CODE_IN_PERSON_TOS && resultCode == 421){
			doInPersonAcceptInvite();
		}else if(requestCode == PRE_REQS_IN_PERSON_REQUEST_CODE && resultCode == 8243){

			// The prerequisites screen may return a new avatar. Storing it in linkData lets
			// hasCompletedLinkPreReqs pass on re-entry without a refetch.
			if(intent != null && intent.hasExtra("avatar_id")){
				linkData.avatarId = intent.getIntExtra("avatar_id", -1);
			}

			inviteInPersonFlowWithInviteData();
		}
		else if(resultCode == AccountV2.CONTINUE_FLOW) {
			
			reloadNavBar();

			// Set before resuming so the next step does not route back to AccountV2.
			mHasAccountV2 = true;

			// Three callers share CONTINUE_FLOW. The in-person flow is told apart by its request
			// code, an invite row by the saved index, and the invite button by neither.
			if(requestCode == ACCOUNT_V2_IN_PERSON_REQ_CODE){
				inviteInPersonFlowWithInviteData();
			}
			else if(mAcceptOrRejectIdx >= 0) {
				acceptOrReject(mAcceptOrRejectIdx);
			} else {
				inviteClinician();
			}
			
		} else if(intent != null && intent.hasExtra("linkData")) {
			// Lenient mapper: unknown fields are ignored and single values are accepted where
			// arrays are expected. A parse failure leaves the old linkData and list unchanged.
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			mapper.configure(DeserializationConfig.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
			try {
				this.linkData = mapper.readValue(mapper.readTree(intent.getStringExtra("linkData")), LinkData.class);
				updateList();
			}  catch (IOException e) {
				e.printStackTrace();
			}
			 
		} else if(intent != null && intent.hasExtra("new_avatar_id")) {
			// A default of -1 marks a missing extra. Only the first link whose ref matches gets
			// the new avatar, and then the list redraws.
			Integer ref = intent.getIntExtra("ref", -1);
			Integer newAvatarId = intent.getIntExtra("new_avatar_id", -1);
			 
			if(ref >= 0 && newAvatarId >= 0) {
				for(Link link : linkData.links) {
					if(link.ref != null && link.ref.intValue() == ref.intValue()) {
						link.avatarId = newAvatarId;
						updateList();
						return;
					}
				}
			}
		}
	}
	
	/**
	 * Builds the layout, texts and flavor- or locale-dependent visibility, then starts the first
	 * fetch with a delayed throbber. The invite button stays hidden until requestSuccess shows it.
	 */
	@Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ClinicianLinksBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		binding.inviteClinicianButton.setVisibility(View.GONE);
		binding.noEntries.setVisibility(View.GONE);

		mTeamHelper = new TreatmentTeamHelper(this);

		binding.worksBestText.setText(getString(R.string.works_best_when_linked, UniversalString.getString(this, R.string.app_name), mTeamHelper.lcYourPluralTeamWb()));
		binding.linkingAllowsText.setText(getString(R.string.linking_allows_clinicians, mTeamHelper.lcPluralTeamMembersLong()));

		setupActivity("");

		// The title follows the stored is_linked2 flag. The Nourishly flavor then replaces it, and
		// it is the only flavor that keeps the screen selector visible.
		final boolean isLinked = app.conf().getBoolean("is_linked2", false);
		if(isLinked){
			resetTitle(getString(R.string.activity_title_clinician_links, mTeamHelper.ucTeam()));
		}else{
			resetTitle(getString(R.string.clinician_connect, mTeamHelper.ucTeam()));
		}
		if(FlavorHelper.isNourishly()) {
			resetTitle(getString(R.string.connect));
		}else{
			binding.screenSelector.setVisibility(View.GONE);
		}

		// When community groups are off, hiding the container hides the selector for every flavor.
		binding.screenSelectorContainer.setVisibility(app.allowCommunityGroups() ? View.VISIBLE : View.GONE);

		registerThrobber(binding.throbber.throbber);

		binding.inviteClinicianButton.setText(getString(R.string.button_text_invite_clinician, mTeamHelper.ucTeam()));
		binding.inviteClinicianButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ClinicianLinks.this.inviteClinician();
			}
		});

		// onResume fetches again right after this. isFirstGetData keeps autoInvite from running
		// for both responses.
		getLinkData(true, true);

		if(FlavorConfig.getInstance().getClinicianLinksConfigurator().hideTutorial()){
			binding.tutorialVideoButton.setVisibility(View.GONE);
		}else {
			binding.tutorialVideoButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Opens the tutorial page in a browser, adding a new UUID as the vr parameter
					// on each tap.
					String link = String.format("%s/tutorials/patient_linking?vr=%s", app.serverBaseUrl().replace("https", "http"), Application.createUuid());

					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
					startActivity(browserIntent);
				}
			});
		}

		// Danish hides the tutorial even when the configurator shows it.
		if(Locale.getDefault().getLanguage().equals("da")){
			binding.tutorialVideoButton.setVisibility(View.GONE);
		}

		if(Locale.getDefault().getLanguage().equals("de")){
			binding.germanReferralsButton.setVisibility(View.VISIBLE);

			binding.germanReferralsButton.setOnClickListener(new OnSingleClickListener() {
				public void onSingleClick(View v) {
					RRAnalytics.event(screenName(), "Clicked", "GermanReferral", "AhSei8ph");
					Intent intent = new Intent(ClinicianLinks.this, GermanReferralsTreatmentOptions.class);
					startActivity(intent);
					transitionPushVertical();
				}
			});
		}
		
		binding.screenSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int id) {
				if(id == R.id.selector_community) {
					navigateGroups();
				}
			}
		});
		
		setupListTapListener();

		// Trims the layout by screen height in pixels. Below 900 the app icons are hidden, and in
		// German the tutorial too. From 900 to 1199, only German hides both. For example, at
		// height 1000 German hides icons and tutorial, while English keeps them as set above.
		Resources res = this.getResources();
		DisplayMetrics metrics = res.getDisplayMetrics();
		int height = metrics.heightPixels;

		if(Locale.getDefault().getLanguage().equals("de")){
			binding.appIconsContainer.setVisibility(View.GONE);
		}

		if(height < 900) {
			binding.appIconsContainer.setVisibility(View.GONE);
			if(Locale.getDefault().getLanguage().equals("de")){
				binding.tutorialVideoButton.setVisibility(View.GONE);
			}
		}else if(height < 1200 && Locale.getDefault().getLanguage().equals("de")){
			binding.appIconsContainer.setVisibility(View.GONE);
			binding.tutorialVideoButton.setVisibility(View.GONE);
		}

		// Stays hidden until requestSuccess shows it for the TeldaTia flavor with a US
		// locale country.
		binding.referralsButton.setVisibility(View.GONE);

		binding.referralsButton.setOnClickListener(new OnSingleClickListener() {
			public void onSingleClick(View v) {
				Intent intent = new Intent(ClinicianLinks.this, ReferralsSearchView.class);
				ClinicianLinks.this.startActivity(intent);
				transitionPopVertical();
			}
		});
	}

	/**
	 * The scan item is offered only in English and only after link data has loaded. requestSuccess
	 * calls invalidateOptionsMenu so the menu is rebuilt once data arrives.
	 */
	@Override public boolean onCreateOptionsMenu(Menu menu) {
		if(Locale.getDefault().getLanguage().equals("en") && linkData != null){
			getMenuInflater().inflate(R.menu.refresh_and_scan_menu, menu);
		}else{
			getMenuInflater().inflate(R.menu.refresh_menu, menu);
		}
		return true;

	}
	@Override public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_scan:
				this.inPersonLinkQRCodeScan();
				return true;
			case R.id.popover_menu_item_refresh:
				refresh();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Called when the community option is picked. Here it does nothing; subclasses can override
	 * it.
	 */
	protected void navigateGroups() {}
		 
	/**
	 * Refetches on every return to the screen, without the throbber, so changes made in child
	 * screens show up.
	 */
	protected void onResume() {
		super.onResume();
		getLinkData(false);
		
	}
	
	/**
	 * Registration here and unregistration in onStop form a pair. Changing one side alone either
	 * leaks the receiver or makes unregisterReceiver throw for an unregistered receiver.
	 */
	@Override protected void onStart() {
	    IntentFilter intentFilter = new IntentFilter();
	    intentFilter.addAction("com.teldatia.clinician_links.refresh");
	    registerReceiver(ClinicianLinks.this.refreshReceiver, intentFilter);
	    super.onStart();
	}
	
	@Override protected void onStop() {
		ClinicianLinks.this.unregisterReceiver(ClinicianLinks.this.refreshReceiver);
        super.onStop();
	}
	
	/**
	 * The menu refresh shows the throbber at once.
	 */
	@Override protected void refresh() {
		super.refresh();
		this.getLinkData(true);
	}
	
	/**
	 * Failure of the link_data request, for which this activity is the delegate. It hides the
	 * throbber and offers a retry that refetches with the throbber shown.
	 */
	public void requestFailed(SAHTTPDelegate.FailureType failureType, String failureString, int responseCode, HashMap<String, Object> failureUserInfo) {
		binding.throbber.throbber.setVisibility(View.GONE);

		FailureRetryHandler onTryAgain = () -> getLinkData(true);
		GenericNetworkFailureDialog.createDialog(this, onTryAgain).show();
	}
	 
	/**
	 * Builds the link_data request with this activity as delegate, so the result arrives in
	 * requestSuccess or requestFailed. The throbber shows at once, after a delay, or not at all,
	 * as the two flags choose.
	 */
	void getLinkData(boolean throbberVisible, boolean throbberWithDelay) {
		final ClinicianLinks self = this;
		new SAHTTPRequest<LinkData>("link_data", (ObjectNode)null, self, 0, LinkData.class, app);
		if(throbberVisible) {
			if(throbberWithDelay) {
				binding.throbber.throbber.setVisibleWithDelay();
			} else {
				binding.throbber.throbber.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Applies a fresh snapshot. linkData is stored before the menu rebuild and updateList read it.
	 * mHasAccountV2 is set before the autoInvite check, so inviteClinician takes the right branch.
	 */
	@Override
	public void requestSuccess(LinkData response, int statusCode) {
		this.linkData = response;
		invalidateOptionsMenu();

		binding.inviteClinicianButton.setVisibility(View.VISIBLE);
		binding.throbber.throbber.setVisibility(View.GONE);

		updateList();

		String locCountryCode = Locale.getDefault().getCountry();
		binding.referralsButton.setVisibility(FlavorHelper.isTeldaTia() && "US".equals(locCountryCode) ? View.VISIBLE : View.GONE);

		mHasAccountV2 = Boolean.TRUE.equals(response.hasAccountV2);

		// Runs only for the first successful response on this activity instance.
		if(isFirstGetData && this.autoInvite != null && this.autoInvite){
			inviteClinician();
		}

		isFirstGetData = false;

		boolean hasUserBeenLinked = hasLinks() || hasInvitesToAcceptOrReject() || hasOutstandingInvites() || hasDashboardInvitesToAcceptOrReject();
		if(hasUserBeenLinked) {
			// Written once when any link or invite exists; it is never cleared here.
			if(!app.conf().getBoolean("has_clinician_link_or_invite", false)){
				SharedPreferences.Editor editor = app.conf().edit();
				editor.putBoolean("has_clinician_link_or_invite", true);
				editor.apply();
			}
		}

		// set the supporter count
		SupporterHelper supporterHelper = new SupporterHelper(app);
		// linkData is the response just assigned, so the count is its links array length.
		supporterHelper.setClinicianLinksCount(linkData != null ? linkData.links.length : 0);
	}

	/**
	 * Renders one row per code. Each cell reads linkData at the parsed index when drawn, so the
	 * codes must match the current linkData, which updateList keeps in step.
	 */
	public class LinksArrayAdapter extends ArrayAdapter<String> {
		private final Context context;
		private final String[] values;
		
		LinksArrayAdapter(Context context, String[] values) {
			super(context, R.layout.questionnaires, values);
			this.context = context;
			this.values = values;
		}
		
		/**
		 * A negative invitedSecondsAgo formats as a future time. Any text containing "from now" is
		 * replaced with the moments_ago string.
		 */
		private String fixFuture(String in) {
			if(in.contains("from now") == false) {
				return in;
			}
			
			return ClinicianLinks.this.getString(R.string.moments_ago);
		}
		
		private View newCellForAcceptOrRejectInvite(int idx, LayoutInflater inflater, @NotNull ViewGroup parent) {
			InviteFromPhysician inviteToPhysician = ClinicianLinks.this.linkData.linkInvites.invitesToAcceptOrReject.get(idx);

			final View view = inflater.inflate(R.layout.clinician_link_cell, parent, false);
			final TextView firstLine = (TextView) view.findViewWithTag("firstLine");
			final TextView secondLine = (TextView) view.findViewWithTag("secondLine");
			final ImageView avatar = (ImageView) view.findViewWithTag("avatar");

			firstLine.setText(inviteToPhysician.physicianName);
			// PrettyTime uses the epoch as "now", and the date is invitedSecondsAgo before the
			// epoch, so the text is the invite's age. For example, 7200 gives Date(-7200000), two
			// hours earlier, formatted like "2 hours ago".
			final PrettyTime p = new PrettyTime(new Date(0));
			secondLine.setText(fixFuture(p.format(new Date(inviteToPhysician.invitedSecondsAgo.longValue() * -1000L))));
			avatar.setImageResource(R.drawable.invite);
			return view;
		}

		private View newCellForDashboardAcceptOrRejectInvite(int idx, LayoutInflater inflater, @NotNull ViewGroup parent) {
			DashboardInvite invite = ClinicianLinks.this.linkData.linkInvites.dashboardInvitesToAcceptOrReject.get(idx);

			final View view = inflater.inflate(R.layout.clinician_link_cell, parent, false);
			final TextView firstLine = (TextView) view.findViewWithTag("firstLine");
			final TextView secondLine = (TextView) view.findViewWithTag("secondLine");
			final ImageView avatar = (ImageView) view.findViewWithTag("avatar");

			firstLine.setText(invite.displayName);
			final PrettyTime p = new PrettyTime(new Date(0));
			secondLine.setText(fixFuture(p.format(new Date(invite.invitedSecondsAgo.longValue() * -1000L))));
			avatar.setImageResource(R.drawable.invite);
			return view;
		}

		private View newCellForDashboardLinked(int idx, LayoutInflater inflater, @NotNull ViewGroup parent) {
			DashboardLink link = ClinicianLinks.this.linkData.dashboardLinks[idx];

			final View view = inflater.inflate(R.layout.clinician_link_cell, parent, false);
			final TextView firstLine = (TextView) view.findViewWithTag("firstLine");
			final TextView secondLine = (TextView) view.findViewWithTag("secondLine");
			final ImageView avatar = (ImageView) view.findViewWithTag("avatar");

			firstLine.setText(link.displayName);
			secondLine.setText(link.clinicName);
			avatar.setImageResource(R.drawable.dashboard_icon);

			return view;
		}

		private View newCellForInformAccepted(int idx, LayoutInflater inflater, @NonNull ViewGroup parent) {
			AcceptedInvite invite = ClinicianLinks.this.linkData.linkInvites.physicianInvitesInformAccepted.get(idx);

			final View view = inflater.inflate(R.layout.clinicians_links_notification_cell, parent, false);
			final TextView heading = (TextView) view.findViewWithTag("heading");
			final TextView when = (TextView) view.findViewWithTag("when");
			final TextView physicianName = (TextView) view.findViewWithTag("physicianName");
			final TextView physicianEmail = (TextView) view.findViewWithTag("physicianEmail");
			final TextView customMessage = (TextView) view.findViewWithTag("customMessage");
			
			heading.setText(R.string.link_invite_accepted);
			final PrettyTime p = new PrettyTime(new Date(0));
			when.setText(fixFuture(p.format(new Date(invite.invitedSecondsAgo.longValue() * -1000L))));
			physicianName.setText(invite.physicianName);
			physicianEmail.setText(invite.physicianEmail);
			// A null or blank reply hides the message view instead of showing empty text.
			if(invite.physicianReply == null || invite.physicianReply.trim().length() == 0) {
				customMessage.setVisibility(View.GONE);
			} else {
				customMessage.setText(invite.physicianReply);
			}
			return view;
		}
		private View newCellForInformRejected(int idx, LayoutInflater inflater, @NonNull ViewGroup parent) {
			RejectedInvite invite = ClinicianLinks.this.linkData.linkInvites.physicianInvitesInformRejected.get(idx);

			final View view = inflater.inflate(R.layout.clinicians_links_notification_cell, parent, false);
			final TextView heading = (TextView) view.findViewWithTag("heading");
			final TextView when = (TextView) view.findViewWithTag("when");
			final TextView physicianName = (TextView) view.findViewWithTag("physicianName");
			final TextView physicianEmail = (TextView) view.findViewWithTag("physicianEmail");
			final TextView customMessage = (TextView) view.findViewWithTag("customMessage");

			heading.setText(getString(R.string.link_invite_declined));
			final PrettyTime p = new PrettyTime(new Date(0));
			when.setText(fixFuture(p.format(new Date(invite.invitedSecondsAgo.longValue() * -1000L))));
			physicianName.setText(invite.physicianName);
			physicianEmail.setText(invite.physicianEmail);
			if (invite.physicianReply == null || invite.physicianReply.trim().length() == 0) {
				customMessage.setVisibility(View.GONE);
			} else {
				customMessage.setText(invite.physicianReply);
			}

			return view;
		}
		/**
		 * The history cell is static, so idx is not used.
		 */
		private View newCellForLinkHistory(int idx, LayoutInflater inflater, ViewGroup parent) {
			return inflater.inflate(R.layout.link_history_cell, parent, false);
		}
		
		private View newCellForLinked(int idx, LayoutInflater inflater, @NotNull ViewGroup parent) {
			Link link = ClinicianLinks.this.linkData.links[idx];

			final View view = inflater.inflate(R.layout.clinician_link_cell, parent, false);
			final TextView firstLine = (TextView) view.findViewWithTag("firstLine");
			final TextView secondLine = (TextView) view.findViewWithTag("secondLine");
			final ImageView avatar = (ImageView) view.findViewWithTag("avatar");
			
			// Null flags count as false. When both are set, out of office takes precedence over
			// after hours.
			boolean isOoO = link.isCurrentlyOutOfOffice != null && link.isCurrentlyOutOfOffice;
			boolean isAfterHours = link.isCurrentlyAfterHours != null && link.isCurrentlyAfterHours;

			final TextView status = (TextView) view.findViewWithTag("status");
			status.setVisibility(isOoO || isAfterHours ? View.VISIBLE : View.GONE);
			if(isOoO) {
				status.setText(R.string.status_out_of_office);
			} else if(isAfterHours) {
				status.setText(R.string.status_after_hours);
			}

			firstLine.setText(link.physicianName);
			secondLine.setText(link.clinicName);

			// The drawable is looked up by name in this package. For example, avatarId 5 gives
			// "drawable/avatar_no_bg_5".
			String avatarIdentifier = "drawable/avatar_no_bg_" + link.avatarId.toString();
			int imageResource = ClinicianLinks.this.getResources().getIdentifier(avatarIdentifier, null, getPackageName());
			
			avatar.setImageResource(imageResource);
			
			return view;
		}
		
		private View newCellForOutstandingInvite(int idx, LayoutInflater inflater, @NotNull ViewGroup parent) {
			InviteToPhysician inviteToPhysician = ClinicianLinks.this.linkData.linkInvites.outstandingPhysicianInvites.get(idx);

			final View view = inflater.inflate(R.layout.clinician_link_cell, parent, false);
			final TextView firstLine = (TextView) view.findViewWithTag("firstLine");
			final TextView secondLine = (TextView) view.findViewWithTag("secondLine");
			final ImageView avatar = (ImageView) view.findViewWithTag("avatar");
			
			firstLine.setText(inviteToPhysician.physicianName);
			final PrettyTime p = new PrettyTime(new Date(0));
			secondLine.setText(fixFuture(p.format(new Date(inviteToPhysician.invitedSecondsAgo.longValue() * -1000L))));
			avatar.setImageResource(R.drawable.invite_sent);
			
			return view;
		}

		/**
		 * Codes containing "Header" get the header layout with their section text. Indexed codes
		 * are dispatched by prefix to a cell builder. Any other code throws IllegalStateException,
		 * so every code updateList emits needs a case here.
		 */
		@NonNull
		@Override
		public View getView(int position, View convertView, @NonNull ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			String code = values[position];
			
			if(code.contains("Header"))	{
				final View view = inflater.inflate(R.layout.clinicians_links_header, parent, false);
				final TextView heading = (TextView) view.findViewWithTag("heading");
								
				// A header code not listed below keeps the layout's default heading text.
				switch(code) {
				case "invitesToAcceptOrRejectHeader":
					heading.setText(getString(R.string.you_have_yet_to_accept_or_decline, mTeamHelper.lcPluralTeamMembersShort()));
					break;
				case "dashboardInvitesToAcceptOrRejectHeader":
					heading.setText(getString(R.string.dashabord_you_have_yet_to_accept_or_decline));
					break;
				case "linksHeader":
					heading.setText(getString(R.string.linked_clinicians, mTeamHelper.ucPluralTeamMembersShort()));
					break;
				case "outstandingPhysicianInvitesHeader":
					heading.setText(getString(R.string.have_yet_to_accept_or_decline, mTeamHelper.ucPluralTeamMembersShort()));
					break;
				case "dashboardLinksHeader":
					heading.setText(getString(R.string.linked_dashboards));
					break;
				}
				
				return view;
			}
			
			if(code.contains(":"))	{
				int idx = Integer.parseInt(code.split(":")[1]);
				
				if(code.startsWith("physicianInvitesInformAccepted:")) {
					return newCellForInformAccepted(idx, inflater, parent);
				} else if(code.startsWith("physicianInvitesInformRejected:")) {
					return newCellForInformRejected(idx, inflater, parent);
				} else if(code.startsWith("invitesToAcceptOrReject:")) {
					return newCellForAcceptOrRejectInvite(idx, inflater, parent);
				} else if(code.startsWith("dashboardInvitesToAcceptOrReject:")) {
					return newCellForDashboardAcceptOrRejectInvite(idx, inflater, parent);
				} else if(code.startsWith("outstandingPhysicianInvites:")) {
					return newCellForOutstandingInvite(idx, inflater, parent);
				} else if(code.startsWith("links:")) {
					return newCellForLinked(idx, inflater, parent);
				} else if (code.startsWith("dashboardLinks")) {
					return newCellForDashboardLinked(idx, inflater, parent);
				} else if(code.startsWith(LINK_HISTORY)) {
					return newCellForLinkHistory(idx, inflater, parent);
				}
			}
			
			throw new IllegalStateException("No view in adapter: ClinicianLinks");
		}
	}

    /**
     * Flavor hook read through FlavorConfig in onCreate. When hideTutorial returns true, the
     * tutorial button is hidden and gets no click listener.
     */
    public interface Configurator {
        boolean hideTutorial();
    }
}
