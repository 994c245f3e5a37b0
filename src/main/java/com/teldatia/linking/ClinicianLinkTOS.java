/*
 * Shows the clinician linking terms of use in a WebView and, once the user taps Agree, walks
 * through any required last-name, phone-number and passcode prompts before sending the link
 * request. The Agree button is enabled only after both the page load and the auto-dashboard check
 * finish; the two boolean flags let whichever callback finishes last enable it. The three
 * disclosure-text fields double as pending-step markers: agree() prompts for the first non-null
 * one, and each completed step nulls its field and calls agree() again. The flow ends by returning
 * result 421, by sending an accept or invite-by-link-code request whose reply comes back through
 * requestSuccess/requestFailed, or by handing off to InviteClinicianNoLinkCode.
 */
package com.teldatia.linking;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.Application;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ClinicianLinkTosBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.IsAutoDashboardClinicianResponse;
import com.teldatia.jsonmapped.LinkData;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.DarkWebViewHelper;
import com.teldatia.util.analytics.RRAnalytics;
import com.teldatia.util.universal.UniversalString;

import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.node.ObjectNode;

/**
 * Acts as the delegate for both LinkData requests, the invite accept and the invite by link code,
 * and tells their replies apart by tag.
 */
public class ClinicianLinkTOS extends RRNoDrawActivity implements SAHTTPDelegate<LinkData> {
    /**
     * Passed with the accept request and compared in requestSuccess to pick the toast text; the
     * auto-dashboard check also sends this tag, but its own delegate ignores it.
     */
    private static final int TAG_ACCEPT_INVITE_PATIENT = 65635;
    /**
     * Any successful LinkData reply whose tag is not the accept tag gets the "invite sent" toast,
     * which covers this one.
     */
    private static final int TAG_INVITE_PHYSICIAN_BY_LINK_CODE = 43243;
    /**
     * Required extra that is unboxed directly in onCreate and agree(), so the caller must always
     * supply it.
     */
    @InjectExtra("isAcceptWorkflow")
    protected Boolean isAcceptWorkflow;
    /**
     * Optional, so it may arrive null; onCreate turns null into false so the later !isForDashboard
     * checks can unbox it.
     */
    @InjectExtra(value = "isForDashboard", optional = true)
    private Boolean isForDashboard;
    /**
     * In the accept workflow a non-null value is shown as the dashboard header, and it also makes
     * accept() send agreed_auto_dashboard.
     */
    @InjectExtra(value = "autoDashboardDisclosureText", optional = true)
    private String autoDashboardDisclosureText;
    @InjectExtra(optional = true, value = "inviteToAcceptRef")
    private String inviteToAcceptRef;
    /**
     * agree() copies every entry into the invite-by-link-code request or forwards the map to
     * InviteClinicianNoLinkCode, and the presence of link_code picks between those two paths.
     */
    @InjectExtra(value = "inviteData", optional = true)
    private HashMap<String, String> inviteData;
    @InjectExtra(value = "replyMessage", optional = true)
    private String replyMessage;
    /**
     * The three disclosure texts are pending steps: non-null means agree() must still prompt for
     * that value. They come from the intent or from the auto-dashboard reply, and each is nulled
     * once its step is done.
     */
    @InjectExtra(value = "requirePhoneNumberDisclosureText", optional = true)
    private String requirePhoneNumberDisclosureText;
    @InjectExtra(value = "requireLastNameDisclosureText", optional = true)
    private String requireLastNameDisclosureText;
    @InjectExtra(value = "requirePasscodeLockDisclosureText", optional = true)
    private String requirePasscodeLockDisclosureText;
    /**
     * Defaults to false when the extra is absent; when true, agree() just returns result 421 and
     * the caller carries on.
     */
    @InjectExtra(value = "isInPersonInviteFlow", optional = true)
    protected Boolean isInPersonInviteFlow = false;
    /**
     * Handles the auto-dashboard check started in onCreate; it can copy disclosure texts and the
     * dashboard header into this screen before the user taps Agree.
     */
    SAHTTPDelegate<IsAutoDashboardClinicianResponse> handelIsAutoDashboardClinician = new SAHTTPDelegate<IsAutoDashboardClinicianResponse>() {
        @Override
        public void requestFailed(FailureType failureType, String errorDescription, int tag, HashMap<String, Object> extra) {
            // If the page finished first, onPageFinished skipped enabling the button because this
            // flag was still true, so clearing it here lets this callback enable the button
            // instead.
            requestingAutoDashboardInfo = false;
            if (!loadingWebView) {
                binding.throbber.throbber.setVisibility(View.GONE);
                RRAnalytics.event(screenName(), "Info", "AgreeButtonEnabled", "ooRecah0");
                binding.agreeButton.setEnabled(true);
            }
        }

        @Override
        public void requestSuccess(IsAutoDashboardClinicianResponse t, int tag) {
            // A disclosure text is replaced only when the server sets that flag true and supplies
            // text; otherwise any value from the intent extras stays.
            if (t.requirePhoneNumber != null && t.requirePhoneNumber) {
                String disclosure = t.requirePhoneNumberDisclosureText;
                if (disclosure != null) {
                    requirePhoneNumberDisclosureText = disclosure;
                }
            }
            if (t.requireLastName != null && t.requireLastName) {
                String disclosure = t.requireLastNameDisclosureText;
                if (disclosure != null) {
                    requireLastNameDisclosureText = disclosure;
                }
            }
            if (t.requirePasscodeLock != null && t.requirePasscodeLock) {
                String disclosure = t.requirePasscodeLockDisclosureText;
                if (disclosure != null) {
                    requirePasscodeLockDisclosureText = disclosure;
                }
            }
            requestingAutoDashboardInfo = false;
            // Records the agreement in inviteData, so agree() later sends agreed_auto_dashboard
            // "true" with the link-code request or passes it along to InviteClinicianNoLinkCode.
            if (t.autoDashboard != null && t.autoDashboard && t.autoDashboardDisclosureText != null) {
                inviteData.put("agreed_auto_dashboard", "true");
                binding.header.setVisibility(View.GONE);
                binding.headerWithDashboard.setVisibility(View.VISIBLE);
                binding.headerWithDashboard.setText(t.autoDashboardDisclosureText);
            } else {
                if (!isForDashboard) {
                    binding.header.setVisibility(View.VISIBLE);
                    // Only the values "mentor" and "sponsor" change the header text; any other
                    // value keeps the layout's text.
                    if (app.conf().getString("rp_invite_type", "").equals("mentor")) {
                        binding.header.setText(getString(R.string.link_high_level_info_mentor));
                    } else if (app.conf().getString("rp_invite_type", "").equals("sponsor")) {
                        binding.header.setText(getString(R.string.link_high_level_info_sponsor));
                    }
                }
            }
            // Same last-finisher rule as the failure path: the button is enabled here only if the
            // page is already loaded.
            if (!loadingWebView) {
                binding.throbber.throbber.setVisibility(View.GONE);
                RRAnalytics.event(screenName(), "Info", "AgreeButtonEnabled", "Pah4Waem");
                binding.agreeButton.setEnabled(true);
            }
        }
    };
    private ClinicianLinkTosBinding binding;
    /**
     * True from the request in onCreate until either callback of the auto-dashboard delegate runs.
     */
    private boolean requestingAutoDashboardInfo = false;
    /**
     * True from each reloadWebView call until onPageFinished, so the button stays disabled while
     * the terms are loading.
     */
    private boolean loadingWebView = false;

    /**
     * Sends the accept request for inviteToAcceptRef with the optional reply. Dashboard invites
     * use their own endpoint without the auto-dashboard field. Both reply to this activity under
     * the accept tag.
     */
    private void accept() {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        ObjectNode fields = SAMapper.objectMapperInstance().createObjectNode();
        fields.put("ref", inviteToAcceptRef);
        fields.put("patient_reply", replyMessage);
        if (Boolean.TRUE.equals(isForDashboard)) {
            new SAHTTPRequest<LinkData>("accept_dashboard_invite_patient", fields, this, TAG_ACCEPT_INVITE_PATIENT, LinkData.class, app);
        } else {
            if (autoDashboardDisclosureText != null) {
                fields.put("agreed_auto_dashboard", true);
            }
            RRAnalytics.event(screenName(), "Info", "AcceptingLinkInvite", "me7Fu6ee");
            new SAHTTPRequest<LinkData>("accept_invite_patient", fields, this, TAG_ACCEPT_INVITE_PATIENT, LinkData.class, app);
        }
    }

    /**
     * The positive button is given a null listener in the builder and replaced in onShow, so a
     * failed check keeps the dialog open; setCancelable(false) forces the user to either finish or
     * stay.
     */
    private void promptForLastName() {
        RRAnalytics.event(screenName(), "Info", "PromptToSetLastName", "ohho0Goo");
        final View dialogView = getLayoutInflater().inflate(R.layout.prompt_for_last_name, null);
        TextView message = dialogView.findViewById(R.id.message);
        message.setText(requireLastNameDisclosureText);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setTitle("Your Last Name");
        dialogBuilder.setPositiveButton(getString(R.string.done), null);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog2) {
                Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EditText lastName = dialogView.findViewById(R.id.lastNameEdit);
                        // Whitespace-only input counts as empty, e.g. "   " trims to length 0 and
                        // is rejected.
                        if (lastName.getText().toString().trim().length() == 0) {
                            RRAnalytics.event(screenName(), "ValidationFailed", "LastNameTooShort", "Ja2zohVe");
                            lastName.setError("Required");
                            return;
                        }
                        // The request's delegate clears requireLastNameDisclosureText and calls
                        // agree() again to reach the next step.
                        setLastName(lastName.getText().toString().trim());
                        dialog.dismiss();
                    }
                });
            }
        });
        safeShowDialog(dialog);
    }

    /**
     * Same dialog pattern as the last-name prompt, but the passcode is stored locally through app,
     * with no network call.
     */
    private void promptForPasscode() {
        RRAnalytics.event(screenName(), "Info", "PromptToSetPasscode", "Ahn5ieNa");
        final View dialogView = getLayoutInflater().inflate(R.layout.prompt_for_passcode, null);
        TextView message = dialogView.findViewById(R.id.message);
        message.setText(requirePasscodeLockDisclosureText);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setTitle("Create a Passcode");
        dialogBuilder.setPositiveButton(getString(R.string.done), null);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog2) {
                Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EditText passcode = dialogView.findViewById(R.id.passcodeEdit);
                        EditText confirmPasscode = dialogView.findViewById(R.id.confirmPasscodeEdit);
                        // Length must be exactly 4, so "123" and "12345" are rejected; both errors
                        // are shown on the confirm field.
                        if (passcode.getText().toString().length() != 4) {
                            confirmPasscode.setError("4 digit passcode");
                            return;
                        }
                        if (!confirmPasscode.getText().toString().equals(passcode.getText().toString())) {
                            confirmPasscode.setError("Doesn't match");
                            return;
                        }
                        app.setLockPasscode(passcode.getText().toString());
                        // Cleared before agree() so that call moves past this prompt instead of
                        // showing it again.
                        requirePasscodeLockDisclosureText = null;
                        agree();
                        dialog.dismiss();
                    }
                });
            }
        });
        safeShowDialog(dialog);
    }

    /**
     * Same dialog pattern; the number is sent to the server, and the delegate resumes agree().
     */
    private void promptForPhoneNumber() {
        RRAnalytics.event(screenName(), "Info", "PromptToSetPhoneNumber", "ahder0Ah");
        final View dialogView = getLayoutInflater().inflate(R.layout.prompt_for_phone_number, null);
        TextView message = dialogView.findViewById(R.id.message);
        message.setText(requirePhoneNumberDisclosureText);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setTitle("Mobile phone number");
        dialogBuilder.setPositiveButton(getString(R.string.done), null);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog2) {
                Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EditText phoneNumber = dialogView.findViewById(R.id.phoneNumberEdit);
                        // The trimmed value needs at least 9 characters: "555 1234" (8) is
                        // rejected, "5551234567" (10) passes.
                        if (phoneNumber.getText().toString().trim().length() < 9) {
                            RRAnalytics.event(screenName(), "ValidationFailed", "PhoneNumberTooShort", "Zaef2eeh");
                            phoneNumber.setError("10 digit phone number");
                            return;
                        }
                        setPhoneNumber(phoneNumber.getText().toString().trim());
                        dialog.dismiss();
                    }
                });
            }
        });
        safeShowDialog(dialog);
    }

    /**
     * Builds the terms URL from the server base, a fresh UUID as vr so each load URL differs, and
     * the device language code; Locale.US keeps the formatting itself locale-independent. The
     * error dialog calls this again to retry.
     */
    private void reloadWebView() {
        loadingWebView = true;
        String url = String.format(Locale.US, "%1$s/rr_clinician/terms_of_use?vr=%2$s&is_ipad=0&no_border=1&android=1&locale=%3$s",
                app.serverBaseUrl(), Application.createUuid(),  Locale.getDefault().getLanguage());
        binding.webView.loadUrl(url);
        binding.throbber.throbber.setVisibleWithDelay();
    }

    /**
     * Success and failure both clear the pending last-name step and resume agree(), so a failed
     * save never blocks linking.
     */
    private SAHTTPDelegate<EmptyResponse> handleLastName = new SAHTTPDelegate<EmptyResponse>() {
        @Override
        public void requestFailed(FailureType failureType, String errorDescription, int tag, HashMap<String, Object> extra) {
            RRAnalytics.event(screenName(), "Failed", "SettingLastNameNetworkResponse", RRAnalytics.valueTwoStrings(errorDescription, failureType.name()), "iiN2air4");
            binding.throbber.throbber.setVisibility(View.GONE);
            requireLastNameDisclosureText = null;
            agree();
        }

        @Override
        public void requestSuccess(EmptyResponse t, int tag) {
            RRAnalytics.event(screenName(), "Success", "SettingLastName", "vu2ohbiW");
            binding.throbber.throbber.setVisibility(View.GONE);
            requireLastNameDisclosureText = null;
            agree();
        }
    };

    private void setLastName(String lastName) {
        RRAnalytics.event(screenName(), "Info", "SettingLastName", "gie4bohT");
        ObjectNode fields = SAMapper.objectMapperInstance().createObjectNode();
        fields.put("last_name", lastName);
        // Tag 0 is not read by handleLastName.
        new SAHTTPRequest<EmptyResponse>("set_last_name", fields, handleLastName, 0, EmptyResponse.class, app);
        binding.throbber.throbber.setVisibility(View.VISIBLE);
    }

    /**
     * Mirrors handleLastName: either outcome clears the phone step and resumes agree().
     */
    private SAHTTPDelegate<EmptyResponse> handleMobilePhoneNumber = new SAHTTPDelegate<EmptyResponse>() {
        @Override
        public void requestFailed(FailureType failureType, String errorDescription, int tag, HashMap<String, Object> extra) {
            RRAnalytics.event(screenName(), "Failed", "SettingPhoneNumberNetworkResponse", RRAnalytics.valueTwoStrings(errorDescription, failureType.name()), "See6miem");
            binding.throbber.throbber.setVisibility(View.GONE);
            requirePhoneNumberDisclosureText = null;
            agree();
        }

        @Override
        public void requestSuccess(EmptyResponse t, int tag) {
            RRAnalytics.event(screenName(), "Success", "SettingPhoneNumber", "Wu5poh4u");
            binding.throbber.throbber.setVisibility(View.GONE);
            requirePhoneNumberDisclosureText = null;
            agree();
        }
    };

    private void setPhoneNumber(String phoneNumber) {
        RRAnalytics.event(screenName(), "Info", "SettingPhoneNumber", "dah5Mua1");
        ObjectNode fields = SAMapper.objectMapperInstance().createObjectNode();
        fields.put("phone_number", phoneNumber);
        new SAHTTPRequest<EmptyResponse>("set_mobile_phone_number", fields, handleMobilePhoneNumber, 0, EmptyResponse.class, app);
        binding.throbber.throbber.setVisibility(View.VISIBLE);
    }

    /**
     * Checks the steps in a fixed order: last name, phone, passcode (skipped if the app already
     * has a passcode lock), then the final action. Each prompt returns early and re-enters here
     * when done. E.g. with last name and phone both required: Agree shows the name dialog,
     * set_last_name's reply calls agree(), which shows the phone dialog, and after that reply the
     * request is sent.
     */
    protected void agree() {
        if (requireLastNameDisclosureText != null) {
            promptForLastName();
            return;
        }
        if (requirePhoneNumberDisclosureText != null) {
            promptForPhoneNumber();
            return;
        }
        if (requirePasscodeLockDisclosureText != null && !app.hasPasscodeLock()) {
            promptForPasscode();
            return;
        }
        // Written only once; later calls see true and skip the write.
        if (!app.conf().getBoolean("has_clinician_link_or_invite", false)) {
            SharedPreferences.Editor editor = app.conf().edit();
            editor.putBoolean("has_clinician_link_or_invite", true);
            editor.apply();
        }
        if (Boolean.TRUE.equals(isInPersonInviteFlow)) {
            // Ends this screen without any network request; the caller receives 421 and no data.
            setResult(421);
            finish();
            transitionPopVertical();
            return;
        }
        if (isAcceptWorkflow) {
            accept();
            return;
        }
        // Every inviteData entry is sent as a string field, including agreed_auto_dashboard when
        // the auto-dashboard check set it.
        if (inviteData.containsKey("link_code")) {
            binding.throbber.throbber.setVisibility(View.VISIBLE);
            ObjectNode fields = SAMapper.objectMapperInstance().createObjectNode();
            for (String key : inviteData.keySet()) {
                String val = inviteData.get(key);
                fields.put(key, val);
            }
            new SAHTTPRequest<LinkData>("invite_physician_by_link_code", fields, this, TAG_INVITE_PHYSICIAN_BY_LINK_CODE, LinkData.class, app);
        } else {
            // Without a link code the invite continues on the next screen, and its result returns
            // through onActivityResult.
            Intent intent = new Intent(this, InviteClinicianNoLinkCode.class);
            intent.putExtra("inviteData", inviteData);
            startActivityForResult(intent, 1);
            transitionPushHorizontal();
        }
    }

    /**
     * Serializes the link to JSON under "linkData" so the caller gets it as a string extra with
     * RESULT_OK.
     */
    protected void allDone(LinkData linkData) {
        Intent data = new Intent();
        data.putExtra("linkData", new SAMapper().toJSON(linkData));
        setResult(Activity.RESULT_OK, data);
        finish();
        transitionPopHorizontal();
    }

    /**
     * Ignores the request code: any child result carrying linkData is forwarded unchanged as this
     * screen's result and closes it, and any other result leaves the terms screen open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent != null && intent.hasExtra("linkData")) {
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * super closes the screen; the transition then mirrors the vertical pop used for the in-person
     * flow.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (Boolean.TRUE.equals(isInPersonInviteFlow)) {
            transitionPopVertical();
        } else {
            transitionPopHorizontal();
        }
    }

    /**
     * Order matters here: the button starts disabled and both headers hidden, isForDashboard is
     * normalized before any callback can read it, and the page load starts last so its callback
     * can already see requestingAutoDashboardInfo.
     */
    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        binding = ClinicianLinkTosBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.terms_of_use));
        registerThrobber(binding.throbber.throbber);
        binding.agreeButton.setEnabled(false);
        DarkWebViewHelper.darkenIfNeeded(this, binding.webView);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                RRAnalytics.event(screenName(), "Info", "WebContentLoaded", "cu1ZeiKu");
                loadingWebView = false;
                if (!requestingAutoDashboardInfo) {
                    if (!isForDashboard && binding.headerWithDashboard.getVisibility() != View.VISIBLE) {
                        binding.header.setVisibility(View.VISIBLE);
                    }
                    binding.throbber.throbber.setVisibility(View.GONE);
                    RRAnalytics.event(screenName(), "Info", "AgreeButtonEnabled", "Aoh8geew");
                    binding.agreeButton.setEnabled(true);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ClinicianLinkTOS.this);
                dialogBuilder.setCancelable(true);
                dialogBuilder.setMessage(getString(R.string.failed_to_load_terms_of_use));
                dialogBuilder.setTitle(R.string.hmmm);
                dialogBuilder.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        reloadWebView();
                    }
                });
                AlertDialog dialog = dialogBuilder.create();
                safeShowDialog(dialog);
            }

        });
        binding.headerWithDashboard.setVisibility(View.GONE);
        binding.header.setVisibility(View.GONE);
        isForDashboard = Boolean.TRUE.equals(isForDashboard);
        // In the accept workflow the text comes from the extra, since no auto-dashboard check is
        // made for it.
        if (isAcceptWorkflow && autoDashboardDisclosureText != null) {
            binding.header.setVisibility(View.GONE);
            binding.headerWithDashboard.setVisibility(View.VISIBLE);
            binding.headerWithDashboard.setText(autoDashboardDisclosureText);
        }
        binding.agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RRAnalytics.event(screenName(), "Clicked", "Agree", "Xoo7bie7");
                agree();
            }
        });
        if (isAcceptWorkflow || Boolean.TRUE.equals(isInPersonInviteFlow)) {
            // we don't need to do anything; no auto-dashboard check needed
        } else {
            requestingAutoDashboardInfo = true;
            ObjectNode fields = SAMapper.objectMapperInstance().createObjectNode();
            // A link code takes priority; the physician email is sent only when no link code is
            // present, and with neither the request goes out with no fields.
            String linkCode = inviteData.get("link_code");
            if (linkCode != null) {
                fields.put("link_code", linkCode);
            } else {
                String physicianEmail = inviteData.get("physician_email");
                if (physicianEmail != null) {
                    fields.put("physician_email", physicianEmail);
                }
            }
            new SAHTTPRequest<IsAutoDashboardClinicianResponse>("is_auto_dashboard_clinician", fields, handelIsAutoDashboardClinician, TAG_ACCEPT_INVITE_PATIENT, IsAutoDashboardClinicianResponse.class, app);
        }
        // The page load starts in every workflow, including those that skip the auto-dashboard
        // check.
        reloadWebView();
    }

    @Override
    public String screenName() {
        return "LinkingTermsOfService";
    }

    /**
     * Handles failures of the accept and link-code requests. The message depends on network
     * availability and is only recorded in analytics; the dialog's retry runs agree() again, which
     * goes straight to the request once all prompts are cleared.
     */
    @Override
    public void requestFailed(FailureType failureType, String errorDescription, int tag, HashMap<String, Object> extra) {
        binding.throbber.throbber.setVisibility(View.GONE);
        String extraErrMsg;
        if (app.isNetworkAvailable()) {
            extraErrMsg = getString(R.string.trouble_connecting, UniversalString.getString(this, R.string.app_name));
        } else {
            extraErrMsg = getString(R.string.no_network);
        }
        RRAnalytics.event(screenName(), "Failed", "AcceptingLinkInvite", RRAnalytics.valueStr1(extraErrMsg), "che2Zie3");
        GenericNetworkFailureDialog.createDialog(this, ()->{
            agree();
        }).show();
    }

    /**
     * Marks the app as linked, refreshes clinician notifications and returns the link to the
     * caller through allDone.
     */
    @Override
    public void requestSuccess(LinkData linkRet, int tag) {
        app.conf().edit().putBoolean("is_linked2", true).apply();
        RRAnalytics.event(screenName(), "Success", "AcceptingLinkInvite", "ahRo6nai");
        app.forceRefreshClinicianNotifications();
        binding.throbber.throbber.setVisibility(View.GONE);
        // The accept tag gets the "accepted" text padded with two spaces on each side; any other
        // tag gets the invite-sent text.
        String text = TAG_ACCEPT_INVITE_PATIENT == tag ? "  " + getString(R.string.accepted) + "  " : getString(R.string.link_invite_sent);
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
        allDone(linkRet);
    }

}
