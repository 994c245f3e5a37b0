/*
 * Shows one clinician's clinic, name, address and logo, taken from a JSON extra, and collects a
 * new patient's details to send to that clinician. onCreate parses clinicianJson into mClinician,
 * fills the header labels, and wires the email/phone radio toggle and the send button. send hides
 * the keyboard and checks the fields in a fixed order. It then builds a JSON object and posts it
 * to referrals/send_new_patient_request with the clinician's entity and location ids. Success
 * closes the screen; failure offers a retry that reruns send from the current field values.
 */
package com.teldatia.referrals;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityReferralsNewPatientRequestViewBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.EmailValidator;
import com.teldatia.util.OnSingleClickListener;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class ReferralsNewPatientRequestView extends RRNoDrawActivity {
    private ActivityReferralsNewPatientRequestViewBinding binding;
    /**
     * Marked with InjectExtra under the clinician_json key; onCreate parses it with SAMapper, so
     * it must already hold a ReferralSearchResult as JSON at that point.
     */
    @InjectExtra("clinician_json")
    private String clinicianJson;

    /**
     * Set in onCreate from clinicianJson; send reads its entity id and display location id from
     * here, so send relies on onCreate having run first.
     */
    private ReferralSearchResult mClinician;

    /**
     * Hides the soft keyboard using each of the six form fields' window tokens and clears their
     * focus, so no field keeps the cursor once sending starts.
     */
    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        hideTheKeyboard(inputManager, binding.firstNameEdit);
        hideTheKeyboard(inputManager, binding.lastNameEdit);
        hideTheKeyboard(inputManager, binding.phoneNumberEdit);
        hideTheKeyboard(inputManager, binding.emailEdit);
        hideTheKeyboard(inputManager, binding.conditionsEdit);
        hideTheKeyboard(inputManager, binding.customMessageEdit);
    }

    private void hideTheKeyboard(InputMethodManager inputManager, EditText et) {
        // A null field is skipped, so the remaining fields are still handled.
        if (et == null) {
            return;
        }
        inputManager.hideSoftInputFromWindow(et.getWindowToken(), 0);
        et.clearFocus();
    }

    private boolean isValidEmailAddress() {
        // Trims before validating, so leading or trailing spaces don't reject an otherwise valid
        // address; send trims again when it stores the value.
        String strEmail = binding.emailEdit.getText().toString().trim();
        return EmailValidator.getInstance().isValid(strEmail);
    }

    private boolean isValidPhoneNumber() {
        String strPhone = binding.phoneNumberEdit.getText().toString().trim();
        // Only the trimmed length is checked: '555 0199' (8 characters) fails, while '5550199123'
        // (10) passes.
        return (strPhone.length() >= 9);
    }

    /**
     * Checks first name, last name, the chosen contact method and conditions in that order. The
     * first failure shows a toast and returns with nothing sent, so one tap shows at most one
     * message.
     */
    private void send() {
        hideKeyboard();
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode data = mapper.createObjectNode();

        String strFirstName = binding.firstNameEdit.getText().toString().trim();
        if (strFirstName.isEmpty()) {
            Toast.makeText(ReferralsNewPatientRequestView.this, "First name required", Toast.LENGTH_SHORT).show();
            return;
        }
        data.put("first_name", strFirstName);

        String strLastName = binding.lastNameEdit.getText().toString().trim();
        if (strLastName.isEmpty()) {
            Toast.makeText(ReferralsNewPatientRequestView.this, "Last name required", Toast.LENGTH_SHORT).show();
            return;
        }
        data.put("last_name", strLastName);

        // Any checked id other than the email button takes the phone branch, including -1 when
        // nothing is checked. Only the field for that method is validated and put in the JSON; the
        // other is left out.
        if (binding.contactEmailPhone.getCheckedRadioButtonId() == R.id.contactEmailPhone_Email) {
            if (isValidEmailAddress() == false) {
                Toast.makeText(ReferralsNewPatientRequestView.this, "Please enter a valid email address", Toast.LENGTH_SHORT).show();
                return;
            }
            data.put("contact_email", binding.emailEdit.getText().toString().trim());
        } else {
            if (isValidPhoneNumber() == false) {
                Toast.makeText(ReferralsNewPatientRequestView.this, "Please enter a valid phone number", Toast.LENGTH_SHORT).show();
                return;
            }
            data.put("contact_phone_number", binding.phoneNumberEdit.getText().toString().trim());
        }

        // Conditions must be non-blank after trimming; the toast asks for 'Unknown' instead of
        // allowing an empty value.
        if (binding.conditionsEdit.getText().toString().trim().isEmpty()) {
            Toast.makeText(ReferralsNewPatientRequestView.this, "Please enter a treatment condition or write 'Unknown'", Toast.LENGTH_SHORT).show();
            return;
        }
        data.put("conditions_for_treatment", binding.conditionsEdit.getText().toString().trim());

        // The throbber appears only once every check has passed, and both callbacks hide it again.
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        data.put("referral_target_entity_id", mClinician.referralTargetEntityId);
        data.put("referral_target_location_id", mClinician.locationForDisplay().referralTargetLocationId);
        // EmptyResponse is the response type, so success carries no payload to read and only the
        // callbacks matter.
        new SAHTTPRequest<>("referrals/send_new_patient_request", data, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType type, String err, int networkErrCode, HashMap<String, Object> otherData) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // The retry lambda calls send again, which rereads and revalidates the fields and
                // builds a fresh request body.
                genericNetworkFailureWithRetry(type, () -> send());
            }

            @Override
            public void requestSuccess(EmptyResponse response, int rawStatus) {
                binding.throbber.throbber.setVisibility(View.GONE);
                Toast.makeText(ReferralsNewPatientRequestView.this, "Sent", Toast.LENGTH_SHORT).show();
                // finish comes before the pop transition, the same order onBackPressed uses, where
                // super closes the screen first.
                finish();
                transitionPopVertical();
            }
        }, 0, EmptyResponse.class, app);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopVertical();
    }

    // region View Lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReferralsNewPatientRequestViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity("");

        // Parsing comes before any label is set, because every header field below reads from
        // mClinician.
        mClinician = new SAMapper<ReferralSearchResult>().fromJSON(clinicianJson, ReferralSearchResult.class);
        binding.clinicNameLabel.setText(mClinician.locationForDisplay().clinicName);
        binding.professionalTitleLabel.setText(mClinician.nameForDisplay());
        binding.addressLabel.setText(mClinician.locationForDisplay().fullAddress());
        // A null or empty image URL hides the logo rather than handing ImageLoader nothing to
        // load.
        if (mClinician.displayImageURL() == null || mClinician.displayImageURL().isEmpty()) {
            binding.logoImageView.setVisibility(View.GONE);
        } else {
            ImageLoader.getInstance().displayImage(mClinician.displayImageURL(), binding.logoImageView);
        }
        binding.disclaimerLabel.setText(String.format("This information will only be shared with %s.", mClinician.locationForDisplay().clinicName));
        // The email field starts hidden; the listener below then shows only the field for the
        // checked contact method and hides the other.
        binding.emailEdit.setVisibility(View.GONE);
        binding.contactEmailPhone.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.contactEmailPhone_Email) {
                binding.emailEdit.setVisibility(View.VISIBLE);
                binding.phoneNumberEdit.setVisibility(View.GONE);
            } else {
                binding.emailEdit.setVisibility(View.GONE);
                binding.phoneNumberEdit.setVisibility(View.VISIBLE);
            }
        });

        binding.sendButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(android.view.View v) {
                send();
            }
        });
    }
    // endregion
}
