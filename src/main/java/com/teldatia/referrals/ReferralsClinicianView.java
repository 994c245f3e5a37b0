/*
 * Displays a clinician's profile for one chosen location and offers the actions that fit it.
 * onCreate parses the clinician and search parameters from JSON extras, attaches the button
 * listeners once, then calls setup(), which fills labels, logo and optional detail sections from
 * mClinician. When the clinician accepts new patients the contact button opens a dialog of the
 * contact routes the data supports; otherwise the notify button posts a request so the user is
 * emailed later. The other-locations button starts ReferralsClinicianLocationsView for a result;
 * the returned index is written into mClinician, clinicianJson is rebuilt from it, and setup()
 * runs again to redraw the screen.
 */
package com.teldatia.referrals;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.teldatia.FailureRetryHandler;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityReferralsClinicianViewBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.ReferralSearchParametersData;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class ReferralsClinicianView extends RRNoDrawActivity {
    /**
     * Matched in onActivityResult to recognise the location picker's result.
     */
    private static final int REQUEST_CODE_OTHER_LOCATIONS = 345;

    private ActivityReferralsClinicianViewBinding binding;

    private ReferralSearchResult mClinician;
    private ReferralSearchParametersData mSearchParameters;

    /**
     * Replaced in onActivityResult after a location change, so screens started afterwards receive
     * the updated clinician.
     */
    @InjectExtra("clinician_json") private String clinicianJson;
    @InjectExtra("search_parameters_json") private String searchParametersJson;

    /**
     * items and actions are filled in step, so the dialog's clicked index "which" selects the
     * matching action key; only routes whose data passes its check are listed.
     */
    private void askContactMethod() {
        ArrayList<String> items = new ArrayList<>();
        final ArrayList<String> actions = new ArrayList<>();
        if (mClinician.contactPhysician != null) {
            items.add("Send New Patient Request via RR");
            actions.add("new_patient_request_via_RR");
        }
        // A bare "@" test: "a@b" qualifies, while null or any text without "@" drops the email
        // route.
        if (mClinician.contact().email != null && mClinician.contact().email.contains("@")) {
            items.add("Email Admissions");
            actions.add("email_admissions");
        }
        // Numbers of five characters or fewer, and null, are left out; the website needs more than
        // four characters.
        if (mClinician.contact().phoneNumber != null && mClinician.contact().phoneNumber.length() > 5) {
            items.add("Call Admissions");
            actions.add("call_admissions");
        }
        if (mClinician.websiteURLString != null && mClinician.websiteURLString.length() > 4) {
            items.add("Visit Website");
            actions.add("visit_website");
        }

        // setItems takes an array, so the list is copied into one of exactly the right size.
        String[] finalItems = new String[items.size()];
        items.toArray(finalItems);

        final ReferralsClinicianView self = this;
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(String.format("Contact %s", mClinician.contact().constructName()))
                .setItems(finalItems, (dialog, which) -> {
                    self.navigateContactMethod(actions.get(which));
                });
        builder.create().show();
    }

    /**
     * Only confirming with "Yes" sends the request; "Cancel" has no listener and just closes the
     * dialog.
     */
    private void askNotifyWhenAcceptingNewPatients() {
        final ReferralsClinicianView self = this;
        new AlertDialog.Builder(this)
                .setTitle("Notification")
                .setMessage("We will send you an email when this clinician indicates to us that they are accepting new patients. Is this okay?")
                .setPositiveButton("Yes", (dialog, x) -> {
                    self.doNotifyWhenClinicianAcceptingNewPatients();
                })
                .setNeutralButton("Cancel", null)
                .create()
                .show();
    }

    private void callClinician() {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call;
        // Uri.fromParts encodes the number as the scheme-specific part.
        Intent sendIntent = new Intent(Intent.ACTION_DIAL,
                Uri.fromParts("tel", mClinician.contact().phoneNumber, null));
        startActivity(sendIntent);
    }

    private void doNewPatientRequestViaRR() {
        Intent intent = new Intent(this, ReferralsNewPatientRequestView.class);
        // Forwards the current JSON, which carries the location picked most recently.
        intent.putExtra("clinician_json", clinicianJson);
        startActivity(intent);
        transitionPushVertical();
    }

    private void doNotifyWhenClinicianAcceptingNewPatients() {
        ObjectNode args = new ObjectMapper().createObjectNode();
        // A ReferralMonarchSearchResult clinician is identified by its own ids; any other
        // clinician by its referral target entity and location ids.
        if (mClinician instanceof ReferralSearchResult.ReferralMonarchSearchResult) {
            ReferralSearchResult.ReferralMonarchSearchResult monarchClinician =
                    (ReferralSearchResult.ReferralMonarchSearchResult)mClinician;
            args.put("monarch_clinician_id", monarchClinician.monarchClinicianId);
            // A location id above zero is used as the sign of a real location before the displayed
            // location is cast to ReferralMonarchSearchResultLocation; its office id is sent only
            // when not null.
            if (monarchClinician.locationForDisplay() != null && monarchClinician.locationForDisplay().referralTargetLocationId > 0) {
                ReferralSearchResult.ReferralMonarchSearchResultLocation location =
                        (ReferralSearchResult.ReferralMonarchSearchResultLocation) monarchClinician.locationForDisplay();
                if (location.monarchOfficeId != null)
                    args.put("monarch_office_id", location.monarchOfficeId);
            }
        } else {
            args.put("referral_target_entity_id", mClinician.referralTargetEntityId);
            // The location id is sent only when it is above zero, so a missing or zero id leaves
            // only the entity id.
            if (mClinician.locationForDisplay() != null && mClinician.locationForDisplay().referralTargetLocationId > 0)
                args.put("referral_target_location_id", mClinician.locationForDisplay().referralTargetLocationId);
        }

        // The throbber is shown before the request is sent and hidden in both callbacks, so it
        // never stays up after an answer.
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<EmptyResponse>("referrals/notify_when_clinician_accepting_new_patients", args,
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestFailed(FailureType failureType, String responseBody, int statusCode, HashMap<String, Object> headers) {
                        binding.throbber.throbber.setVisibility(View.GONE);
                        // The retry handler calls this method again, which rebuilds the arguments
                        // from mClinician and sends a new request.
                        genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                doNotifyWhenClinicianAcceptingNewPatients();
                            }
                        });
                    }

                    @Override
                    public void requestSuccess(EmptyResponse entity, int statusCode) {
                        binding.throbber.throbber.setVisibility(View.GONE);
                        // Only the label text changes; the notify button stays as it was.
                        binding.notAcceptingNewPatientsLabel.setText("Will notify when accepting new patients");
                    }
                }, 1, EmptyResponse.class, app);
    }

    /**
     * The keys must match the strings added in askContactMethod; an unknown key does nothing.
     */
    private void navigateContactMethod(String action) {
        if ("new_patient_request_via_RR".equals(action))
            doNewPatientRequestViaRR();
        else if ("email_admissions".equals(action))
            sendEmail();
        else if ("call_admissions".equals(action))
            callClinician();
        else if ("visit_website".equals(action))
            visitWebsite();
    }

    private void sendEmail() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the chooser to apps that handle email.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mClinician.contact().email});
        intent.putExtra(Intent.EXTRA_SUBJECT, "New patient request");
        try {
            startActivity(Intent.createChooser(intent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs from onCreate and again after each location change, so everything drawn here must come
     * from the current mClinician and its locationForDisplay().
     */
    private void setup() {
        resetTitle(mClinician.contact().constructName());

        // Clinicians not accepting new patients get the notify button instead of the contact
        // button; those accepting lose the notify button and show contact only when they have
        // contact details.
        if (!mClinician.isAcceptingNewPatients()) {
            binding.contactButton.setVisibility(View.GONE);
        } else {
            binding.notifyMeWhenClinicianIsAcceptingNewPatientsButton.setVisibility(View.GONE);
            binding.contactButton.setVisibility(mClinician.hasContactDetails() ? View.VISIBLE : View.GONE);
        }

        // With one location or none there is nothing to switch to.
        if (mClinician.locations.size() <= 1)
            binding.viewOtherLocationsButton.setVisibility(View.GONE);

        binding.clinicNameLabel.setText(mClinician.locationForDisplay().clinicName);
        binding.professionalTitleLabel.setText(mClinician.nameForDisplay());
        binding.addressLabel.setText(mClinician.locationForDisplay().fullAddress());
        // For website URLs containing that host the button shows the generic word "Website"
        // instead of the raw URL.
        if (mClinician.websiteURLString != null && mClinician.websiteURLString.contains("www.meetmonarch.com")){
           binding.websiteButton.setText("Website");
        }else {
            binding.websiteButton.setText(mClinician.websiteURLString);
        }

        binding.descriptionTextView.setText(mClinician.clinicDescription);

        // Labels with an empty or null value are hidden so no blank rows remain.
        binding.clinicNameLabel.setVisibility(android.text.TextUtils.isEmpty(mClinician.locationForDisplay().clinicName) ? View.GONE : View.VISIBLE);

        if (android.text.TextUtils.isEmpty(mClinician.nameForDisplay()))
            binding.professionalTitleLabel.setVisibility(View.GONE);

        binding.addressLabel.setVisibility(android.text.TextUtils.isEmpty(mClinician.locationForDisplay().fullAddress()) ? View.GONE : View.VISIBLE);

        if (android.text.TextUtils.isEmpty(mClinician.websiteURLString))
            binding.websiteButton.setVisibility(View.GONE);
        else {
            binding.websiteButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    visitWebsite();
                }
            });
        }

        if (android.text.TextUtils.isEmpty(mClinician.clinicDescription))
            binding.descriptionTextView.setVisibility(View.GONE);

        if (mClinician.displayImageURL() != null && !mClinician.displayImageURL().isEmpty()) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            // Passed with this request only; it hides the logo when the image fails
            // to load.
            ImageLoadingListener logoListener = new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {}

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    binding.logoImageView.setVisibility(View.GONE);
                }
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {}
                @Override
                public void onLoadingCancelled(String imageUri, View view) {}
            };
            imageLoader.displayImage(mClinician.displayImageURL(), binding.logoImageView, logoListener);
        } else {
            // With no image URL the logo area is hidden at once instead of waiting for a load.
            binding.logoImageView.setVisibility(View.GONE);
        }

        // Every detail section is hidden first, and each is shown below only when its list holds
        // entries.
        binding.telehealthHeader.setVisibility(View.GONE);
        binding.telehealthContent.setVisibility(View.GONE);
        binding.levelOfCareHeader.setVisibility(View.GONE);
        binding.levelOfCareContent.setVisibility(View.GONE);
        binding.conditionsTreatedHeader.setVisibility(View.GONE);
        binding.conditionsTreatedContent.setVisibility(View.GONE);
        binding.ageAndGenderHeader.setVisibility(View.GONE);
        binding.ageAndGenderContent.setVisibility(View.GONE);
        binding.insuranceAcceptedHeader.setVisibility(View.GONE);
        binding.insuranceAcceptedContent.setVisibility(View.GONE);
        binding.paymentOptionsHeader.setVisibility(View.GONE);
        binding.paymentOptionsContent.setVisibility(View.GONE);
        if (mClinician.isAcceptingNewPatients()) {
            binding.notAcceptingNewPatientsLabel.setVisibility(View.GONE);
        }
        if (mClinician.leadPreferences.telemedicineOrLocal != null && !mClinician.leadPreferences.telemedicineOrLocal.isEmpty()) {
            binding.telehealthHeader.setVisibility(View.VISIBLE);
            binding.telehealthContent.setVisibility(View.VISIBLE);
            // List entries are joined one per line; ["Telehealth", "In person"] becomes
            // "Telehealth\nIn person".
            binding.telehealthContent.setText(TextUtils.join("\n", mClinician.leadPreferences.telemedicineOrLocal.toArray()));
        }
        if (mClinician.leadPreferences.treatmentSettings != null && !mClinician.leadPreferences.treatmentSettings.isEmpty()) {
            binding.levelOfCareHeader.setVisibility(View.VISIBLE);
            binding.levelOfCareContent.setVisibility(View.VISIBLE);
            binding.levelOfCareContent.setText(TextUtils.join("\n", mClinician.leadPreferences.treatmentSettings.toArray()));
        }
        if (mClinician.leadPreferences.conditionsTreated != null && !mClinician.leadPreferences.conditionsTreated.isEmpty()) {
            binding.conditionsTreatedHeader.setVisibility(View.VISIBLE);
            binding.conditionsTreatedContent.setVisibility(View.VISIBLE);
            binding.conditionsTreatedContent.setText(TextUtils.join("\n", mClinician.leadPreferences.conditionsTreated.toArray()));
        }
        if (mClinician.leadPreferences.ageRanges != null && !mClinician.leadPreferences.ageRanges.isEmpty()) {
            binding.ageAndGenderHeader.setVisibility(View.VISIBLE);
            binding.ageAndGenderContent.setVisibility(View.VISIBLE);
            binding.ageAndGenderContent.setText(TextUtils.join("\n", mClinician.leadPreferences.ageRanges.toArray()));
        }
        // Insurance is read from the clinician itself, unlike the other sections, which come from
        // leadPreferences.
        if (mClinician.insuranceAccepted != null && !mClinician.insuranceAccepted.isEmpty()) {
            binding.insuranceAcceptedHeader.setVisibility(View.VISIBLE);
            binding.insuranceAcceptedContent.setVisibility(View.VISIBLE);
            binding.insuranceAcceptedContent.setText(TextUtils.join("\n", mClinician.insuranceAccepted.toArray()));
        }
        if (mClinician.leadPreferences.paymentsAccepted != null && !mClinician.leadPreferences.paymentsAccepted.isEmpty()) {
            binding.paymentOptionsHeader.setVisibility(View.VISIBLE);
            binding.paymentOptionsContent.setVisibility(View.VISIBLE);
            binding.paymentOptionsContent.setText(TextUtils.join("\n", mClinician.leadPreferences.paymentsAccepted.toArray()));
        }

    }

    private void showOtherLocations() {
        Intent intent = new Intent(this, ReferralsClinicianLocationsView.class);
        intent.putExtra("clinician_json", clinicianJson);
        // Started for a result so onActivityResult can receive the picked location's index.
        startActivityForResult(intent, REQUEST_CODE_OTHER_LOCATIONS);
        transitionPushVertical();
    }

    private void visitWebsite() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String url = mClinician.websiteURLString;
        if (!url.toLowerCase().startsWith("http"))
            url = String.format("https://%s", mClinician.websiteURLString);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires the extra as well as the request code; a picker closed with back returns no
        // data and leaves the screen unchanged.
        if (requestCode == REQUEST_CODE_OTHER_LOCATIONS && data != null && data.hasExtra("location_index_for_display")) {
            // The default 0 is never used, because hasExtra was checked above.
            mClinician.locationForDisplayIndex = data.getIntExtra("location_index_for_display", 0);
            // The forwarded JSON carries the picked location to the request and locations screens.
            clinicianJson = new SAMapper<ReferralSearchResult>().toJSON(mClinician);
            // Redraws labels, logo, sections and buttons for the new displayed location.
            setup();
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
        binding = ActivityReferralsClinicianViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("");

        // Both JSON extras must be supplied by the starting screen; setup() and every action read
        // mClinician.
        mClinician = new SAMapper<ReferralSearchResult>().fromJSON(clinicianJson, ReferralSearchResult.class);
        mSearchParameters = new SAMapper<ReferralSearchParametersData>().fromJSON(searchParametersJson, ReferralSearchParametersData.class);

        // Listeners are attached once here; setup() only changes content and visibility, so it can
        // run again without adding listeners.
        binding.viewOtherLocationsButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showOtherLocations();
            }
        });

        binding.contactButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                askContactMethod();
            }
        });

        binding.notifyMeWhenClinicianIsAcceptingNewPatientsButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                askNotifyWhenAcceptingNewPatients();
            }
        });

        setup();
    }
}
