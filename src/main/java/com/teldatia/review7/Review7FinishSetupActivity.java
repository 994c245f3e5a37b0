/*
 * Offers the 8-week program setup and, on the button, asks the server for the review wizard model,
 * then opens the wizard with that model as JSON. The request reports back through a delegate that
 * always hides the spinner and only continues on success. When the screen resumes and the
 * "review7_setup_later" setting is not true, it starts Home instead.
 */
package com.teldatia.review7;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.teldatia.Home;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ActivityReview7FinishSetupBinding;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.review7.Review7Model;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class Review7FinishSetupActivity extends RRNoDrawActivity {
    private ActivityReview7FinishSetupBinding binding;

    /**
     * Shows the spinner, then posts the list of screen types this client can show, here only
     * "capture_email", to the "review7/model" endpoint.
     */
    private void fetchReview7Model() {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode post = mapper.createObjectNode();
        ArrayNode supportedScreens = mapper.createArrayNode();
        supportedScreens.add("capture_email");
        post.put("supported_screens", supportedScreens);
        new SAHTTPRequest<>("review7/model", post, shouldAskReview7Handler, 1, Review7Model.class, app);
    }

    private SAHTTPDelegate<Review7Model> shouldAskReview7Handler = new SAHTTPDelegate<Review7Model>() {
        @Override
        public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int httpStatusCode, HashMap<String, Object> userInfo) {
            binding.throbber.throbber.setVisibility(View.GONE);
        }

        @Override
        public void requestSuccess(Review7Model object, int httpStatusCode) {
            binding.throbber.throbber.setVisibility(View.GONE);
            showReview7(object);
        }
    };

    private void showReview7(Review7Model model) {
        // A model with no screens shows a toast and does not open the wizard.
        if (model.screens == null || model.screens.isEmpty()) {
            Toast.makeText(this, R.string.nothing_to_setup, Toast.LENGTH_SHORT).show();
            return;
        }

        // go into activity
        Intent intent = new Intent(this, Review7WizardActivity.class);
        // Starts the wizard at review number 0 with the model serialised to JSON so it need not be
        // fetched again.
        intent.putExtra("review_number_extra", 0);
        SAMapper samapper = new SAMapper();
        intent.putExtra("prefetchedModelJSON", samapper.toJSON(model));
        startActivity(intent);
        transitionPushVertical();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityReview7FinishSetupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity(getString(R.string.review7_8_week_program));
        Button button = (Button)findViewById(R.id.finishSetupButton);
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fetchReview7Model();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With the setup-later flag unset or false, Home is started with no history on every
        // resume, so it is not left on the back stack.
        if (app.conf().getBoolean("review7_setup_later", false)) {
            return;
        }
        Intent intent = new Intent(this, Home.class);
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
    }
}
