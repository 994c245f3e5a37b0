/*
 * Shows a reward GIF in a web view, taken either from the given URL or from asking the endpoint
 * named in getNextGifAction for the next one. Each request sends an empty JSON object and reads
 * nextGifURL from the reply; a null URL leaves the current GIF showing. The close button returns
 * RESULT_OK, and the preferences button opens StoolTrackingSetup as a pushed screen.
 */
package com.teldatia.stool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityGifPostLogBinding;
import com.teldatia.jsonmapped.AddStoolTrackingLogResponse;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Shown after a log is saved: a reward GIF, starting with "first_gif_url" when given. "Show
 * another" asks the "get_next_gif_action" endpoint for the next one.
 */
public class GifPostLog extends RRNoDrawActivity {

    @InjectExtra(value = "screen_title", optional = true)
    protected String screenTitle;
    /**
     * Required; names the request sent for each further GIF.
     */
    @InjectExtra("get_next_gif_action")
    protected String getNextGifAction;
    @InjectExtra(value = "first_gif_url", optional = true)
    protected String firstGifUrl;

    private ActivityGifPostLogBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGifPostLogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(screenTitle);
        binding.autotext.setVisibility(View.GONE);
        binding.affirmationImageView.setVisibility(View.GONE);

        binding.closeButton.setText(R.string.close);
        binding.closeButton.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        binding.showAnotherButton.setOnClickListener(v -> loadNextGif());
        binding.adjustGifPreferencesButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, StoolTrackingSetup.class);
            // Tells the setup screen it was pushed, so it slides back out after saving.
            intent.putExtra("behave_as_pushed", true);
            startActivity(intent);
            transitionPushHorizontal();
        });

        if (firstGifUrl != null) {
            showGif(firstGifUrl);
        } else {
            loadNextGif();
        }
    }

    private void showGif(String url) {
        binding.gifWebView.loadUrl(url);
    }

    private void loadNextGif() {
        // The throbber is shown here by hand and hidden again in both callbacks.
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>(getNextGifAction, new ObjectMapper().createObjectNode(), new SAHTTPDelegate<AddStoolTrackingLogResponse>() {
            @Override
            public void requestSuccess(AddStoolTrackingLogResponse response, int statusCode) {
                binding.throbber.throbber.setVisibility(View.GONE);
                if (response.nextGifURL != null) {
                    showGif(response.nextGifURL);
                }
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> info) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // Retry repeats the same request; the current GIF stays until a new URL arrives.
                genericNetworkFailureWithRetry(failureType, () -> loadNextGif());
            }
        }, 0, AddStoolTrackingLogResponse.class, app);
    }
}
