/*
 * Shows a signed agreement's PDF in a WebView by wrapping the server's PDF address inside an
 * embedded Google Docs viewer URL. The hosting context, when it implements AgreementEventListener,
 * is captured in onAttach and asked to pop this fragment on missing arguments, on an encoding
 * failure or when the close button is pressed. onCreate reads the SignedAgreement from the
 * arguments, onCreateView inflates the binding, and onViewCreated builds the URL, shows a throbber
 * until the page finishes or fails, and loads it.
 */
package com.teldatia.agreements;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.teldatia.Application;
import com.teldatia.R;
import com.teldatia.databinding.FragmentWebviewButtonBinding;
import com.teldatia.util.ContextUtil;
import com.teldatia.util.DarkWebViewHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class ViewAgreementFragment extends Fragment {
    private static final String TAG = ViewAgreementFragment.class.getSimpleName();

    /**
     * Key under which callers put the Parcelable SignedAgreement in the fragment arguments;
     * onCreate reads it back with the same key.
     */
    public static final String AGREEMENT_ARG = "agreement_arg";

    private AgreementEventListener mListener;
    private SignedAgreement mAgreement;
    private FragmentWebviewButtonBinding binding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof AgreementEventListener) {
            mListener = (AgreementEventListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the agreement there is nothing to show, so the user gets an error toast and the
        // listener is asked to remove the fragment; the null check covers hosts that do not
        // implement AgreementEventListener.
        if (getArguments() == null || !getArguments().containsKey(AGREEMENT_ARG)) {
            Toast.makeText(getContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            if (mListener != null){
                mListener.popFragment();
            }
            return;
        }
        mAgreement = getArguments().getParcelable(AGREEMENT_ARG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentWebviewButtonBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DarkWebViewHelper.darkenIfNeeded(getContext(), binding.webView);
        binding.webView.getSettings().setJavaScriptEnabled(true);

        Application app = ContextUtil.getApp(getContext());
        // The credentials are joined with '&' straight after urlPath, so they only form valid
        // query parameters when urlPath already carries a '?', e.g. "/a?id=5" gives
        // ".../a?id=5&account_v2_device_uuid=...".
        String pdfUrl = String.format(Locale.US, "%s%s&account_v2_device_uuid=%s&account_v2_long_lived_secret=%s",
                app.serverBaseUrl(), mAgreement.urlPath, app.accountV2DeviceUuid(), app.accountV2LongLivedSecret());
        // Encode the PDF url so it can be passed as a query parameter to the viewer.
        try {
            // Encoding turns ':', '/', '?' and '&' into %XX escapes so the whole PDF address stays
            // one value of the viewer's url parameter instead of its own parameters leaking into
            // the viewer URL.
            pdfUrl = URLEncoder.encode(pdfUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "Unable to encode PDF url", e);
            Toast.makeText(getContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            mListener.popFragment();
            pdfUrl = null;
        }
        String html5PdfUrl = String.format("https://docs.google.com/viewer?embedded=true&url=%s", pdfUrl);

        // The throbber is shown before loading, and both onPageFinished and onReceivedError hide
        // it, so it does not stay up after a failed load.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Toast.makeText(getContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                binding.throbberLayout.throbber.setVisibility(View.GONE);
            }
        });
        binding.webView.loadUrl(html5PdfUrl);

        // Closing is delegated to the listener, which owns the fragment stack.
        binding.closeButton.setOnClickListener(v -> {
            mListener.popFragment();
        });
    }
}
