/*
 * Shows a list of German referral treatment options fetched from the server, one row per option.
 * On create, the activity inflates its binding, sets its title, then posts an empty JSON body to
 * "german_referral_flow_content_v2". On success it stores the returned options and builds an
 * Adapter over them; on failure it offers a retry that repeats the same request. Each row's main
 * button opens the option's link through an ACTION_VIEW intent, and its info button shows the
 * summary as a long toast. Back, the close menu item and a child result code of 200 all finish
 * with a vertical pop transition.
 */
package com.teldatia.germanreferrals;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ActivityGermanReferralsTreatmentOptionsBinding;
import com.teldatia.jsonmapped.GermanReferralDataFlowContentResponse;
import com.teldatia.jsonmapped.GermanReferralTreatmentOption;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.jetbrains.annotations.NotNull;

public class GermanReferralsTreatmentOptions extends RRNoDrawActivity {

    private ActivityGermanReferralsTreatmentOptionsBinding binding;

    /**
     * Stays null until the first successful response; it is read only from the success callback,
     * through setup.
     */
    private ArrayList<GermanReferralTreatmentOption> treatmentOptions;

    /**
     * The spinner is shown before the request and hidden first in both callbacks, so it never
     * outlives a finished request. A retry calls this method again, which shows the spinner and
     * sends a fresh request.
     */
    private void getGermanReferralDataFlowContent() {
        binding.throbber.throbber.setVisibleWithDelay();
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode post = mapper.createObjectNode();
        new SAHTTPRequest<>("german_referral_flow_content_v2", post, new SAHTTPDelegate<GermanReferralDataFlowContentResponse>() {
                    @Override
                    public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int code, HashMap<String, Object> debugData) {
                        binding.throbber.throbber.setVisibility(View.GONE);
                        genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                getGermanReferralDataFlowContent();
                            }
                        });
                    }

                    @Override
                    public void requestSuccess(GermanReferralDataFlowContentResponse obj, int code) {
                        binding.throbber.throbber.setVisibility(View.GONE);
                        // Replaces any list from an earlier attempt; setup then attaches a new
                        // adapter rather than updating the old one.
                        treatmentOptions = obj.treatmentOptions;
                        setup();
                    }
                }, 1, GermanReferralDataFlowContentResponse.class, app);
    }

    private void setup() {
        Adapter adapter = new Adapter(this, treatmentOptions);
        binding.listView.setAdapter(adapter);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only resultCode is checked, not requestCode, so any child activity that returns 200 also
        // closes this screen.
        if(resultCode == 200) {
            finish();
            transitionPopVertical();
        }
    }

    @Override public void onBackPressed() {
        finish();
        transitionPopVertical();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGermanReferralsTreatmentOptionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("Behandlungsmöglichkeiten");
        getGermanReferralDataFlowContent();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.close_menu, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Items other than close go to the superclass, which returns its own handled flag.
        if(id != R.id.action_close) {
            return super.onOptionsItemSelected(item);
        } else {
            finish();
            transitionPopVertical();
            return true;
        }
    }

    @Override public String screenName() {
        return "GermanReferralOptions";
    }

    public class Adapter extends ArrayAdapter<GermanReferralTreatmentOption> {

        private final Context context;
        private final ArrayList<GermanReferralTreatmentOption> options;

        public Adapter(Context context, final ArrayList<GermanReferralTreatmentOption> options) {
            // The layout given here is not used for rows, because getView inflates
            // german_referral_cell itself.
            super(context, R.layout.questionnaires, options);
            this.context = context;
            this.options = options;
        }

        @NotNull
        @Override
        public View getView(int position, View convertView, @NotNull ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Get the current row information
            final GermanReferralTreatmentOption option = this.options.get(position);

            // A recycled row is reused as is; the text and both listeners are set again below on
            // every call, so a reused row never keeps the previous option's handlers.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.german_referral_cell, parent, false);
            }

            final Button button = (Button) convertView.findViewById(R.id.primaryButton);
            final ImageButton infoButton = (ImageButton) convertView.findViewById(R.id.infoButton);
            button.setText(option.name);
            button.setOnClickListener(new OnSingleClickListener() {
                @Override public void onSingleClick(View v) {
                    // The link is parsed as a URI and handed to whatever activity handles
                    // ACTION_VIEW for it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(option.linkUri));
                    startActivity(intent);
                }
            });
            infoButton.setOnClickListener(new OnSingleClickListener() {
                @Override public void onSingleClick(View v) {
                    // The activity is used as the toast's context, and the toast shows the option
                    // that was bound when this row was last filled.
                    Toast.makeText(GermanReferralsTreatmentOptions.this, option.summaryDescription, Toast.LENGTH_LONG).show();
                }
            });

            return convertView;

        }
    }
}
