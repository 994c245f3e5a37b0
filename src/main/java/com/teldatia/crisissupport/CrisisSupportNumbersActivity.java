/*
 * Shows the crisis phone line and crisis text line for the device's country, each behind a button
 * that opens the dialer or the messaging app with the number already filled in. Both services are
 * looked up through SuicidePreventionServicesHelper using the default locale's country. A button
 * is hidden when no service is found or no installed app can handle its intent. The info text is
 * built only from the services whose buttons stay visible.
 */
package com.teldatia.crisissupport;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.SuicidePreventionService;
import com.teldatia.SuicidePreventionServicesHelper;
import com.teldatia.databinding.ActivityCrisisSupportNumbersBinding;

import java.util.Locale;

public class CrisisSupportNumbersActivity extends RRNoDrawActivity {
    private ActivityCrisisSupportNumbersBinding binding;

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and leaves placing the call to
     * the user, so no call permission is involved.
     */
    private void callNumber(String number) {
        startActivity(new Intent(
                Intent.ACTION_DIAL,
                Uri.fromParts("tel", number, null)
        ));
    }

    /**
     * Probes with an empty tel: URI. resolveActivity returns null when no installed app handles
     * dialing, for example on a device without a phone app, and the call button is then hidden.
     */
    private boolean canCall() {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:")).resolveActivity(getPackageManager()) != null;
    }

    private boolean canMessage() {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("sms:")).resolveActivity(getPackageManager()) != null;
    }

    /**
     * The country comes from the default locale, which follows the device's region setting rather
     * than the SIM or network.
     */
    private String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    private void messageNumber(String number, String message) {
        Intent messageIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("sms", number, null));
        // The "sms_body" extra pre-fills the message text in messaging apps that read it. The user
        // still has to send it.
        messageIntent.putExtra("sms_body", message);
        startActivity(messageIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityCrisisSupportNumbersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity(getString(R.string.crisis_support_numbers));
        SuicidePreventionServicesHelper suicidePreventionServicesHelper = new SuicidePreventionServicesHelper(this);
        // Both lookups use the same country code, and either one may return null when the helper
        // has no service for that country.
        final SuicidePreventionService crisisPhoneService = suicidePreventionServicesHelper.getCrisisPhoneService(getCountryCode());
        final SuicidePreventionService crisisTextService = suicidePreventionServicesHelper.getCrisisTextService(getCountryCode());

        StringBuilder infoText = new StringBuilder();
        if (crisisPhoneService == null || !canCall()) {
            binding.callButton.setVisibility(View.GONE);
        } else {
            // The blank-line separator is appended only after the phone text. When both services
            // show, the text-service info follows after an empty line, and when only texting shows
            // there is no leading gap.
            infoText.append(crisisPhoneService.infoText).append("\n\n");
            binding.callButton.setText(crisisPhoneService.buttonText);
            binding.callButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callNumber(crisisPhoneService.phoneNumber);
                }
            });
        }

        if (crisisTextService == null || !canMessage()) {
            binding.textButton.setVisibility(View.GONE);
        } else {
            infoText.append(crisisTextService.infoText);
            binding.textButton.setText(crisisTextService.buttonText);
            binding.textButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    messageNumber(crisisTextService.phoneNumber, crisisTextService.defaultMessage);
                }
            });
        }

        // If both buttons were hidden, the builder is empty and the info view shows nothing.
        binding.info.setText(infoText);
    }
}
