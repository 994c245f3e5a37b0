/*
 * Shows a clinic's post-discharge offer one step at a time inside a single FrameLayout, where
 * show() swaps the current step's view for the next. The description leads either to the video,
 * which comes back to the description when it ends or fails, or to the link step. Creating a link
 * and declining each send ref to the server through post(), and the activity ends only once the
 * server has replied. A failed request offers a retry that sends the same endpoint and ref again.
 */
package com.teldatia.postdischarge;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.FragmentPostDischargeDescriptionBinding;
import com.teldatia.databinding.FragmentPostDischargeLinkBinding;
import com.teldatia.databinding.FragmentPostDischargeLinkCreatedBinding;
import com.teldatia.databinding.FragmentPostDischargeVideoBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.HashMap;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The clinic's post-discharge offer, opened from its notification ("ref"): a description with its
 * video, then creating a link with the clinic, or declining. Each step replaces the last.
 */
public class SchoenKlinikPostDischargeActivity extends RRNoDrawActivity {
    /**
     * Sent as "ref" in the body of every request this screen makes.
     */
    @InjectExtra("ref")
    Integer ref;

    /**
     * The one container for all steps; onCreate sets it before the first step is shown.
     */
    private FrameLayout mContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContent = new FrameLayout(this);
        setContentView(mContent);
        setupActivity("");
        showDescription();
    }

    /**
     * Steps are inflated with attachToRoot false, so they get the container's layout params
     * without being added to it. They are attached only here, after the previous step is removed,
     * so one step is on screen at a time.
     */
    private void show(View step) {
        mContent.removeAllViews();
        mContent.addView(step);
    }

    private void showDescription() {
        FragmentPostDischargeDescriptionBinding b = FragmentPostDischargeDescriptionBinding.inflate(getLayoutInflater(), mContent, false);
        b.buttonInterested.setText("I'm interested");
        b.buttonNotInterested.setText("Not interested");
        b.buttonWatchVideo.setText("Watch the video");
        b.buttonInterested.setOnClickListener(v -> showLink());
        b.buttonNotInterested.setOnClickListener(v -> decline());
        b.buttonWatchVideo.setOnClickListener(v -> showVideo());
        show(b.getRoot());
    }

    private void showVideo() {
        FragmentPostDischargeVideoBinding b = FragmentPostDischargeVideoBinding.inflate(getLayoutInflater(), mContent, false);
        // The progress bar stays up until the player is prepared, and playback starts only then.
        b.videoView.setOnPreparedListener(mp -> {
            b.progressBar.setVisibility(View.GONE);
            b.videoView.start();
        });
        b.videoView.setOnCompletionListener(mp -> showDescription());
        // Returning true marks the error as handled. VideoView then shows no error dialog of its
        // own and does not also call the completion listener, which would show the description a
        // second time.
        b.videoView.setOnErrorListener((mp, what, extra) -> {
            Toast.makeText(this, "The video can't be played now", Toast.LENGTH_SHORT).show();
            showDescription();
            return true;
        });
        // The video is streamed from the app's server base URL.
        b.videoView.setVideoURI(Uri.parse(app.serverBaseUrl() + "/schoen_klinik_post_discharge_video.mp4"));
        show(b.getRoot());
    }

    private void showLink() {
        FragmentPostDischargeLinkBinding b = FragmentPostDischargeLinkBinding.inflate(getLayoutInflater(), mContent, false);
        // The progress bar shows only while a create-link request is in flight.
        b.progressBar.setVisibility(View.GONE);
        b.textNextStep.setText("Create a link so the clinic's team can follow your progress after discharge.");
        b.buttonCreateLink.setText("Create link");
        b.buttonNoThanks.setText("No thanks");
        b.buttonNoThanks.setOnClickListener(v -> decline());
        b.buttonCreateLink.setOnClickListener(v -> {
            b.progressBar.setVisibility(View.VISIBLE);
            post("schoen_klinik_post_discharge_create_link", reply -> {
                FragmentPostDischargeLinkCreatedBinding created = FragmentPostDischargeLinkCreatedBinding.inflate(getLayoutInflater(), mContent, false);
                // path() rather than get() keeps a reply without "link_details" from throwing.
                created.textLinkDetails.setText(reply.path("link_details").asText());
                created.buttonDone.setText(R.string.done);
                created.buttonDone.setOnClickListener(d -> finish());
                show(created.getRoot());
            }, () -> b.progressBar.setVisibility(View.GONE));
        });
        show(b.getRoot());
    }

    private void decline() {
        // Declining passes no failure action, so the retry dialog alone handles a failure. The
        // activity finishes only after the server has the answer.
        post("schoen_klinik_post_discharge_not_interested", reply -> finish(), null);
    }

    private interface Reply {
        void received(JsonNode reply);
    }

    /** Posts ref to endpoint; a failure offers a retry, after failed runs. */
    private void post(String endpoint, Reply success, Runnable failed) {
        // The body is {"ref": ref}, built anew for each attempt, so a retry sends the same
        // content.
        ObjectNode body = SAMapper.objectMapperInstance().createObjectNode();
        body.put("ref", ref);
        new SAHTTPRequest<>(endpoint, body, new SAHTTPDelegate<JsonNode>() {
            @Override
            public void requestFailed(FailureType failureType, String message, int httpStatusCode, HashMap<String, Object> response) {
                // The caller's failure action runs first, for example hiding the create-link
                // progress bar, and then the dialog appears. Its retry calls post() again with the
                // same endpoint and callbacks.
                if (failed != null) {
                    failed.run();
                }
                GenericNetworkFailureDialog.createDialog(SchoenKlinikPostDischargeActivity.this, () -> post(endpoint, success, failed)).show();
            }

            @Override
            public void requestSuccess(JsonNode response, int rawBytes) {
                success.received(response);
            }
        }, 0, JsonNode.class, app);
    }
}
