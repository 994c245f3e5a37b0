/*
 * Builds the letter's final screen in code: a WebView that loads the server's preview from the
 * "preview_url" argument, above a Send button. Tapping Send reports to the hosting activity
 * through PreviewEventListener. That listener is taken from the context in onAttach, and only when
 * the context implements the interface.
 */
package com.teldatia.appreciation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The last step: the server's preview of the letter ("preview_url") and Send.
 */
public class AppreciationLetterPreviewFragment extends Fragment {
    /**
     * Implemented by the host activity; onSend is called on each tap of Send.
     */
    public interface PreviewEventListener {
        void onSend();
    }

    private PreviewEventListener mListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof PreviewEventListener) {
            mListener = (PreviewEventListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        WebView webView = new WebView(context);
        // A height of 0 with weight 1 gives the WebView all the height the button leaves, so Send
        // stays visible at the bottom.
        webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // With no arguments or no such key, the WebView stays blank and Send still works.
        String url = getArguments() == null ? null : getArguments().getString("preview_url");
        if (url != null) {
            webView.loadUrl(url);
        }

        Button send = new Button(context);
        send.setText("Send");
        send.setOnClickListener(v -> mListener.onSend());

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(webView);
        layout.addView(send);
        return layout;
    }
}
