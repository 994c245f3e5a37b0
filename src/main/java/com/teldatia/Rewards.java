/*
 * Shows the server's rewards page in a web view once the user has logged at least once, and
 * otherwise the propaganda view. The page is loaded through loadRewards, both on creation and from
 * the retry offered when the main page fails. The web view client shows the throbber from each
 * page start until that page finishes.
 */
package com.teldatia;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.teldatia.databinding.RewardsBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.util.DarkWebViewHelper;

import java.util.Locale;

/**
 * The rewards earned by logging, as the server's rewards page shows them. Until the first log
 * the screen explains how rewards are earned instead.
 */
public class Rewards extends RRNoDrawActivity {
    private RewardsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RewardsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.menu_item_rewards));

        // Any stored log gives a first date, so null here means nothing has been logged yet and
        // the web view stays hidden and is never loaded.
        boolean hasLogged = BaseModel.firstDateLogged(app.db()) != null;
        binding.propaganda.setVisibility(hasLogged ? View.GONE : View.VISIBLE);
        binding.rewardsWebView.setVisibility(hasLogged ? View.VISIBLE : View.GONE);
        if (hasLogged) {
            binding.rewardsWebView.getSettings().setJavaScriptEnabled(true);
            DarkWebViewHelper.darkenIfNeeded(this, binding.rewardsWebView);
            binding.rewardsWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    binding.throbber.throbber.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    binding.throbber.throbber.setVisibility(View.GONE);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    // Failures of images, scripts and other subresources are ignored. Only a
                    // failed main page offers a retry, which reloads the whole page.
                    if (request.isForMainFrame()) {
                        genericNetworkFailureWithRetry(SAHTTPDelegate.FailureType.CONNECTION_ISSUE, () -> loadRewards());
                    }
                }
            });
            loadRewards();
        }
    }

    private void loadRewards() {
        // Locale.US keeps the formatting itself independent of the device locale. The locale
        // parameter sends only the device's language code, such as "en", without the country.
        binding.rewardsWebView.loadUrl(String.format(Locale.US,
                "%s/rr_patient/rewards?account_v2_device_uuid=%s&account_v2_long_lived_secret=%s&locale=%s&platform=android",
                app.serverBaseUrl(), app.accountV2DeviceUuid(), app.accountV2LongLivedSecret(),
                Locale.getDefault().getLanguage()));
    }
}
