/*
 * Posts video_id to the endpoint named in the intent. On success it reads "video_url" from the
 * JSON reply and plays it in the video view with an anchored media controller. A reply without a
 * text URL and any request failure both end in noVideo, which shows a toast and closes the screen
 * without a retry.
 */
package com.teldatia;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.Toast;

import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.PlayVideoBinding;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.HashMap;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Plays one video: the "videoEndpoint" endpoint is asked for the URL of "videoId", which then
 * plays with media controls. Without a URL the screen says so and closes.
 */
public class PlayVideo extends RRNoDrawActivity {

    /**
     * Unlike Contact's extra, neither of these is marked optional. videoEndpoint names the server
     * call itself, so the caller chooses which endpoint supplies the URL.
     */
    @InjectExtra("videoId")
    protected String videoId;

    @InjectExtra("videoEndpoint")
    protected String videoEndpoint;

    private PlayVideoBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PlayVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("");

        binding.throbber.throbber.setVisibility(View.VISIBLE);
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("video_id", videoId);
        new SAHTTPRequest<>(videoEndpoint, params, new SAHTTPDelegate<JsonNode>() {
            @Override
            public void requestSuccess(JsonNode result, int tag) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // path returns a missing node rather than null when the key is absent, and
                // getTextValue gives null for that node or for any non-text value, so a missing
                // field or a numeric one both lead to noVideo.
                String url = result.path("video_url").getTextValue();
                if (url == null) {
                    noVideo();
                    return;
                }
                // The controller is created only once a URL exists, and anchoring it to the video
                // view places the controls over the video.
                MediaController controller = new MediaController(PlayVideo.this);
                controller.setAnchorView(binding.videoView);
                binding.videoView.setMediaController(controller);
                binding.videoView.setVideoURI(Uri.parse(url));
                binding.videoView.start();
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int tag, HashMap<String, Object> info) {
                binding.throbber.throbber.setVisibility(View.GONE);
                noVideo();
            }
        }, 1, JsonNode.class, app);
    }

    private void noVideo() {
        Toast.makeText(this, R.string.no_video_found, Toast.LENGTH_LONG).show();
        finish();
    }
}
