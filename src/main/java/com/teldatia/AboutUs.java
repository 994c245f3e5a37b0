/*
 * Screen with three tabs chosen by a radio group: an about text, and privacy policy and terms of
 * use pages loaded into two web views. Picking a tab fixes which of the three panes is visible
 * and, for the web tabs, loads a fresh server URL through loadUrl. That method shares the
 * failedMessage field with the web view client it installs, so the error text matches the latest
 * request. The screen also shows the app version and part of the signing certificate, and a button
 * opens the license notices page outside the app.
 */
package com.teldatia;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.AboutUsBinding;
import com.teldatia.util.DarkWebViewHelper;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.universal.UniversalString;

import java.util.Locale;

public class AboutUs extends RRNoDrawActivity {

    private AboutUsBinding binding;

    /**
     * Optional extra that stays null when absent, so the check in onCreate uses
     * Boolean.TRUE.equals to treat null as false.
     */
    @InjectExtra(optional = true, value = "start_on_privacy_policy")
    Boolean startOnPrivacyPolicy;

    /**
     * Read by the client only when an error arrives, so each loadUrl call sets it before that
     * page's request starts.
     */
    private String failedMessage = "";

    /**
     * Each call installs a new client on the given view, which hides the throbber when the page
     * finishes or fails, then starts the request.
     */
    private void loadUrl(WebView view, String url, String failedMessage) {
        binding.throbber.throbber.setVisibleWithDelay();
        this.failedMessage = failedMessage;
        view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                binding.throbber.throbber.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // When offline, a connectivity hint replaces the page; otherwise the failure text
                // passed to the latest loadUrl call is shown. Either way, a centered HTML
                // paragraph stands in for the page.
                if (!app.isNetworkAvailable()) {
                    Toast.makeText(AboutUs.this, R.string.you_don_t_appear_to_be_online, Toast.LENGTH_LONG).show();
                    view.loadData("<p style='text-align:center'>" + getString(R.string.check_your_internet_connection) + "</p>", "text/html", null);
                } else {
                    Toast.makeText(AboutUs.this, AboutUs.this.failedMessage, Toast.LENGTH_LONG).show();
                    view.loadData("<p style='text-align:center'>" + getString(R.string.woops) + "</p>", "text/html", null);
                }
            }

        });
        view.loadUrl(url);
    }

    private void showNotices() {
        // Hands the notices URL to whatever app handles ACTION_VIEW, instead of loading it in this
        // screen's web views.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app.serverBaseUrl() + "/licenses_we_use/licenses_we_use_android_patient.html"));
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AboutUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.activity_title_about));
        registerThrobber(binding.throbber.throbber);

        this.binding.aboutUsText.setText(getString(R.string.about_us_paragraph_1, UniversalString.getString(this, R.string.app_name)));

        if (app.isTinyScreen() && (Locale.getDefault().getLanguage().equals("da") || Locale.getDefault().getLanguage().equals("de"))) {
            // increase the horizontal amount of space by making the text smaller.
            binding.selectorAboutUs.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            binding.selectorTermsOfUse.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            binding.selectorPrivacyPolicy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }

        DarkWebViewHelper.darkenIfNeeded(this, binding.privacyPolicyWebView);
        DarkWebViewHelper.darkenIfNeeded(this, binding.termsOfUseWebView);

        // Each known tab shows its own pane and hides the other two. The web tabs send a new
        // request on every selection. Any tab change hides the version line.
        binding.selector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                binding.versionAndBuildTextView.setVisibility(View.GONE);
                if (i == R.id.selector_about_us) {
                    binding.aboutUsContainer.setVisibility(View.VISIBLE);
                    binding.privacyPolicyWebView.setVisibility(View.GONE);
                    binding.termsOfUseWebView.setVisibility(View.GONE);
                } else if (i == R.id.selector_privacy_policy) {
                    binding.aboutUsContainer.setVisibility(View.GONE);
                    binding.privacyPolicyWebView.setVisibility(View.VISIBLE);
                    binding.termsOfUseWebView.setVisibility(View.GONE);
                    Integer isIpad = 0;
                    // Locale.US keeps the number formatting fixed. vr gets a new UUID each time,
                    // is_ipad is always 0, and locale is the device language code, e.g. "de" gives
                    // locale=de.
                    String url = String.format(Locale.US, "%1$s/rr_clinician/privacy_policy?vr=%2$s&is_ipad=%3$d&locale=%4$s", app.serverBaseUrl(), Application.createUuid(), isIpad, Locale.getDefault().getLanguage());
                    loadUrl(binding.privacyPolicyWebView, url, getString(R.string.unable_to_load_privacy_policy));
                } else if (i == R.id.selector_terms_of_use) {
                    binding.aboutUsContainer.setVisibility(View.GONE);
                    binding.privacyPolicyWebView.setVisibility(View.GONE);
                    binding.termsOfUseWebView.setVisibility(View.VISIBLE);
                    Integer isIpad = 0;
                    String url = String.format(Locale.US, "%1$s/rr_clinician/terms_of_use?vr=%2$s&is_ipad=%3$d&locale=%4$s", app.serverBaseUrl(), Application.createUuid(), isIpad, Locale.getDefault().getLanguage());
                    loadUrl(binding.termsOfUseWebView, url, getString(R.string.unable_to_load_terms_of_use));
                }
            }
        });
        // This runs after the listener is registered, so the check triggers it and the privacy
        // policy loads at start.
        if (Boolean.TRUE.equals(startOnPrivacyPolicy)) {
            binding.selector.check(R.id.selector_privacy_policy);
        }

        // Visible only until the first tab change, because the listener hides it.
        binding.versionAndBuildTextView.setText(String.format("version: %s build: %s", app.version(), Integer.valueOf(BuildConfig.VERSION_CODE)));

        try {
            // Shows the first 8 characters of the first signature, then "...", then the 8
            // characters that end just before the last one. For a 100-character string these are
            // indexes 91 to 98. If the package lookup fails, the field keeps its layout text.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            if (signatures.length > 0) {
                String signature = signatures[0].toCharsString();
                binding.signatureHash.setText(signature.substring(0, 8) + "..." + signature.substring(signature.length() - 9, signature.length() - 1));
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        // Opens the notices through showNotices.
        binding.noticesButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showNotices();
            }
        });
    }

}
