/*
 * Collects the patient's first name, a last name when captureLastName allows it, and an avatar
 * unless one arrived as an extra, then saves them with save_name_and_avatar. next() hides the
 * keyboard, validates and calls saveData. The reply reaches requestSuccess, which does one of two
 * things: when runModal is true it returns the avatar id with result code 8243, and otherwise it
 * launches InviteClinician through allDone. A result from that screen that carries linkData is
 * passed straight back to this screen's caller. Each avatar tap is stored in preferences and
 * posted at once with set_avatar_id, apart from the later save.
 */
package com.teldatia.linking;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.teldatia.FlavorHelper;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.SoftKeyboardHandledLinearLayout;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.InviteClinicianPreReqsWithAvatarsBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.helpers.TreatmentTeamHelper;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.analytics.RRAnalytics;
import com.teldatia.util.universal.UniversalString;

import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.node.ObjectNode;

public class InviteClinicianPreReqs extends RRNoDrawActivity implements SAHTTPDelegate<EmptyResponse> {

	protected InviteClinicianPreReqsWithAvatarsBinding binding;

	/**
	 * Forwarded unchanged to InviteClinician in allDone; the extra is optional, so either map may
	 * be null.
	 */
	@InjectExtra(optional=true,value="existingLinkCodes")
	private HashMap<String,String> existingLinkCodes;    // Note: only used/set sometimes

	@InjectExtra(optional=true,value="existingLinkPhysicianEmails")
	private HashMap<String,String> existingLinkPhysicianEmails;    // Note: only used/set sometimes

	/**
	 * Optional. Null counts as false, which sends the flow on to InviteClinician instead of
	 * returning the avatar.
	 */
	@InjectExtra(optional=true,value="runModal")
	private Boolean runModal;

	/**
	 * When supplied, the avatar picker is hidden and never wired. Otherwise it stays null until a
	 * tap, and validate refuses to go on while it is null.
	 */
	@InjectExtra(optional=true,value="avatarId")
	protected Integer avatarId;

	protected SoftKeyboardHandledLinearLayout mainViewport;

	/**
	 * The last avatar tapped, kept so its highlight can be cleared when another is chosen.
	 */
	private View previousAvatarView;

	/**
	 * Wires one avatar view to avatar id aId; a layout lacking rId is skipped. A tap moves the
	 * highlight, writes the id to preferences and avatarId, and posts it to set_avatar_id with
	 * app.devNullDelegate rather than this activity, so that reply never reaches requestSuccess
	 * here.
	 */
	private void avatarOnClick(final int aId, final int rId) {
		View view = findViewById(rId);
		if (null != view) view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (previousAvatarView != null) {
					previousAvatarView.setBackgroundColor(getResources().getColor(R.color.transparent));
				}
				SharedPreferences.Editor editor = app.conf().edit();
				editor.putInt("patient_avatar_id", aId);
				editor.apply();
				v.setBackgroundColor(getResources().getColor(R.color.light_background_color));
				avatarId = aId;
				ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
				params.put("avatar_id", avatarId);

				new SAHTTPRequest<>(
						"set_avatar_id",
						params,
						app.devNullDelegate,
						1,
						EmptyResponse.class,
						app
				);

				previousAvatarView = v;
			}
		});
	}

	private boolean captureLastName() {

		// True only for the two flavors checked here combined with a default locale whose country
		// is US. For example, en_GB yields GB and returns false, as does an empty country.
		if (FlavorHelper.isTeldaTia() || FlavorHelper.isNourishly()) {
			// only capture last name for US users
			String country = Locale.getDefault().getCountry();  // 2 letter country code
			if ("US".equals(country)) {
				return true;
			}
		}

		return false;
	}

	private void hideKeyboard() {
		// hide keyboard
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Both fields are passed because either one may hold focus; the last-name field still
		// exists when it is hidden.
		inputManager.hideSoftInputFromWindow(binding.nameEdit.getWindowToken(), 0);
		inputManager.hideSoftInputFromWindow(binding.lastNameEdit.getWindowToken(), 0);
	}

	private void saveData() {
		ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
		SharedPreferences.Editor editor = app.conf().edit();
		// The first name is written to preferences before the request, so it is kept locally even
		// if the save fails.
		editor.putString("patient_name", binding.nameEdit.getText().toString());
		editor.apply();
		params.put("patient_name", binding.nameEdit.getText().toString());
		if (null != avatarId) {
			params.put("avatar_id", avatarId);
		}

		// The last name is sent and stored only when it is captured and non-blank. Only the check
		// trims, so the stored value keeps any surrounding spaces.
		if (captureLastName() && !binding.lastNameEdit.getText().toString().trim().isEmpty()) {
			params.put("patient_last_name", binding.lastNameEdit.getText().toString());

			SharedPreferences.Editor editorForLastName = app.conf().edit();
			editorForLastName.putString("patient_last_name", binding.lastNameEdit.getText().toString());
			editorForLastName.apply();
		}

		new SAHTTPRequest<>(
				"save_name_and_avatar",
				params,
				this,
				1,
				EmptyResponse.class,
				app
		);
		// The spinner is hidden again in both delegate callbacks.
		binding.throbber.throbber.setVisibility(View.VISIBLE);
	}

	private boolean validate() {
		boolean validated = true;
		// validate name
		if (binding.nameEdit.getText().toString().trim().isEmpty()) {
			RRAnalytics.event(screenName(), "ValidationFailed", "NameRequired", "eis8va7C");
			binding.nameEdit.setError(getString(R.string.please_enter_your_name));
			validated = false;
		}
		if (validated && null == avatarId) {
			RRAnalytics.event(screenName(), "ValidationFailed", "AvatarRequired", "Vii2Aebu");
			validated = false;
			Toast.makeText(this, R.string.please_pick_an_avatar, Toast.LENGTH_SHORT).show();
		}
		return validated;
	}

	protected void allDone() {

		Intent intent = new Intent(this, InviteClinician.class);
		intent.putExtra("existingLinkCodes", existingLinkCodes);
		intent.putExtra("existingLinkPhysicianEmails", existingLinkPhysicianEmails);
		intent.putExtra("isAcceptWorkflow", Boolean.FALSE);
		intent.putExtra("cameFromPreReq", Boolean.TRUE);
		// Every result from InviteClinician reaches onActivityResult, which ignores the request
		// code and acts only on a linkData extra.
		startActivityForResult(intent, 34234);
		transitionPushHorizontal();
	}

	protected void next() {
		hideKeyboard();
		if (!validate()) return;
		saveData();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Only a result carrying linkData ends this screen; a return without it keeps the user
		// here to try again.
		if (null != data && data.hasExtra("linkData")) {
			setResult(RESULT_OK, data);
			finish();
			transitionPopVertical();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		transitionPopVertical();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		binding = InviteClinicianPreReqsWithAvatarsBinding.inflate(getLayoutInflater());

		View v = binding.getRoot();
		setContentView(v);
		// A supplied avatar hides the picker section, and the info text below switches to the
		// name-only wording.
		if (null != avatarId) {
			binding.avatarDivider.setVisibility(View.GONE);
			binding.avatarScrollView.setVisibility(View.GONE);
		}
		setupActivity(getString(R.string.button_text_invite_clinician, (new TreatmentTeamHelper(this)).ucYourSingTeamMember(app)));
		registerThrobber(binding.throbber.throbber);

		// set default text
		binding.nameEdit.setText(app.conf().getString("patient_name", ""));

		binding.nameEdit.setText(app.conf().getString("patient_name", ""));
		if (null != avatarId) {
			binding.infoText.setText(R.string.supply_name_for_linking);
		} else {
			binding.infoText.setText(R.string.supply_name_for_linking_with_avatar);
		}

		// When captured, the last-name field is prefilled from preferences and takes focus if a
		// first name is already present. Otherwise it is hidden and never read, because saveData
		// also checks captureLastName.
		if (captureLastName()) {
			binding.lastNameEdit.setText(app.conf().getString("patient_last_name", ""));
			// If the first name is already filled in, start on the last name.
			if (!binding.nameEdit.getText().toString().trim().isEmpty()) {
				binding.lastNameEdit.requestFocus();
			}
		} else {
			binding.lastNameEdit.setVisibility(View.GONE);
		}

		if (null != runModal && runModal) {
			resetTitle(getString(R.string.title_profile));
		}

		binding.nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				next();
			}
		});

		// add in avatars
		if (null == avatarId) {
			// Only this path registers the keyboard listener, so with a supplied avatar
			// mShowNextTopRight stays false and no toolbar Next appears.
			setupAvatarPicker();
		}

	}

	/**
	 * True while the soft keyboard is shown; onCreateOptionsMenu reads it after each
	 * invalidateOptionsMenu call.
	 */
	boolean mShowNextTopRight = false;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (mShowNextTopRight) {
			getMenuInflater().inflate(R.menu.next_menu, menu);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar Next runs the same validate-and-save path as the bottom button.
		if (item.getItemId() == R.id.action_next) {
			next();
		}
		return true;
	}

	private void setupAvatarPicker() {
		mainViewport = findViewById(R.id.mainViewport);
		mainViewport.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
			@Override
			public void onSoftKeyboardShow() {
				mShowNextTopRight = true;
				invalidateOptionsMenu();
			}
			@Override
			public void onSoftKeyboardHide() {
				mShowNextTopRight = false;
				invalidateOptionsMenu();
			}
		});

		// loop to add them
		int[] viewIDs = new int [] {
				R.id.avatar2,
				R.id.avatar3,
				R.id.avatar4,
				R.id.avatar5,
				R.id.avatar6,
				R.id.avatar7,
				R.id.avatar8,
				R.id.avatar9,
				R.id.avatar10,
				R.id.avatar11,
				R.id.avatar12,
				R.id.avatar13,
				R.id.avatar14,
				R.id.avatar15,
				R.id.avatar16,
				R.id.avatar17,
				R.id.avatar18,
				R.id.avatar19,
				R.id.avatar20,
				R.id.avatar21,
				R.id.avatar22,
				R.id.avatar23,
				R.id.avatar24,
				R.id.avatar25,
				R.id.avatar26,
				R.id.avatar27
		};

		// Avatar ids start at 2: index i maps to id i+2, so viewIDs[0] (avatar2) gets id 2 and
		// viewIDs[25] (avatar27) gets id 27. The bound 26 equals the array length.
		for (int i=0; i<26; i++) {
			avatarOnClick(i+2, viewIDs[i]);
		}
	}

	@Override
	public void requestFailed(FailureType ft, String message, int responseCode, HashMap<String, Object> responseHeaders) {
		binding.throbber.throbber.setVisibility(View.GONE);
		// The logged message depends on connectivity: trouble_connecting when a network is
		// available and no_network otherwise, paired with the failure type.
		String errorCode = app.isNetworkAvailable()  ? getString(R.string.trouble_connecting, UniversalString.getString(this, R.string.app_name)): getString(R.string.no_network);
		RRAnalytics.event(screenName(), "Failed", "SavePreReqsNetworkResponse", RRAnalytics.valueTwoStrings(errorCode, ft.name()), "Hahf8caZ");
		// The retry reruns saveData, which reads the fields again and rewrites the preferences.
		GenericNetworkFailureDialog.createDialog(InviteClinicianPreReqs.this, () -> saveData()).show();
	}

	@Override
	public void requestSuccess(EmptyResponse emptyResponse, int responseCode) {
		RRAnalytics.event(screenName(), "Success", "SavePreReqs", "ieR5CiiY");
		binding.throbber.throbber.setVisibility(View.GONE);
		// Boolean.TRUE.equals treats a null runModal as false.
		if (Boolean.TRUE.equals(runModal)) {
			Intent intent = new Intent();
			intent.putExtra("avatar_id", avatarId);
			// Returns with result code 8243 rather than RESULT_OK, so the caller has to match on
			// that code to read avatar_id.
			setResult(8243, intent);
			finish();
		} else {
			allDone();
		}
	}
	@Override
	public String screenName() { return "LinkingPreReqs"; }

}
