/*
 * Lists clinician search results passed in as JSON and opens the chosen one in
 * ReferralsClinicianView. onCreate parses dataJson into a SearchForClinicianResponse whose
 * clinicians list backs both the Adapter and the item click handler, so a clicked index maps
 * straight to the row shown. Each row shows the display location or contact name, the title, a
 * count of extra locations, a not-accepting-new-patients marker, matching search details, a
 * description and a logo. The search parameters JSON is not read here; it is forwarded unchanged
 * along with the selected clinician.
 */
package com.teldatia.referrals;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityReferralsResultsViewBinding;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.SearchForClinicianResponse;
import com.teldatia.util.OnSingleItemClickListener;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class ReferralsResultsView extends RRNoDrawActivity {
    private ActivityReferralsResultsViewBinding binding;
    /**
     * Holds a SearchForClinicianResponse as JSON; onCreate parses it once.
     */
    @InjectExtra("data_json")
    protected String dataJson;
    /**
     * Never parsed here, only passed on to the clinician view.
     */
    @InjectExtra("search_parameters_json")
    protected String searchParametersJson;

    /**
     * Serializes the clicked result back to JSON because it travels as a string extra, under the
     * same clinician_json key that ReferralsNewPatientRequestView reads.
     */
    private void showClinicianResult(ReferralSearchResult clinician) {
        Intent newIntent = new Intent(this, ReferralsClinicianView.class);
        newIntent.putExtra("clinician_json", new SAMapper<ReferralSearchResult>().toJSON(clinician));
        newIntent.putExtra("search_parameters_json", searchParametersJson);
        startActivity(newIntent);
        transitionPushVertical();
    }

    /**
     * Binds each ReferralSearchResult to a referral_search_result row. entries is the same list
     * given to super, so positions seen by getView and by the adapter agree.
     */
    private class Adapter extends ArrayAdapter<ReferralSearchResult> {
        private ArrayList<ReferralSearchResult> entries;

        public Adapter(Context context, ArrayList<ReferralSearchResult> list) {
            // getView inflates its own layout and never uses the one given to super.
            super(context, R.layout.cia_list_entry, list);
            entries = list;
        }

        @NotNull
        @Override
        public View getView(int position, View convertView, @NotNull ViewGroup parent) {
            // Rows are recycled, and a new view is inflated only when none is offered. Each label
            // below therefore sets both its text and its visibility, clearing whatever the
            // previous row left.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.referral_search_result, parent, false);
            }

            ReferralSearchResult searchResult = entries.get(position);

            TextView clinicNameLabel = (TextView) convertView.findViewById(R.id.nameLabel);
            TextView nameAndTitleLabel = (TextView) convertView.findViewById(R.id.professionLabel);
            TextView addressLabel = (TextView) convertView.findViewById(R.id.locationLabel);
            TextView additionalLocationsLabel = (TextView) convertView.findViewById(R.id.additionalLocationsLabel);
            ImageView logoImageView = (ImageView) convertView.findViewById(R.id.logoImageView);
            TextView nandUAcceptingNewPatientsLabelTitleLabel = (TextView) convertView.findViewById(R.id.notAcceptingNewPatientsLabel);
            TextView matchingDetailsLabel = (TextView) convertView.findViewById(R.id.matchingDetailsLabel);
            TextView clinicDescriptionLabel = (TextView) convertView.findViewById(R.id.descriptionLabel);

            // Reset to visible first, since a recycled row may have had its logo hidden by a null
            // URL or a failed load.
            logoImageView.setVisibility(View.VISIBLE);
            if (searchResult.displayImageURL() != null) {
                ImageLoader loader = ImageLoader.getInstance();

                // The listener is passed with each load request for a row with an image URL. A
                // failed load hides the logo so no blank space is left.
                loader.displayImage(searchResult.displayImageURL(), logoImageView, new ImageLoadingListener() {
                    @Override
                    public void onLoadingCancelled(String str, View view) {
                    }

                    @Override
                    public void onLoadingComplete(String str, View view, Bitmap bm) {
                    }

                    @Override
                    public void onLoadingFailed(String str, View view, FailReason obj) {
                        logoImageView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingStarted(String str, View view) {
                    }
                });
            } else {
                logoImageView.setVisibility(View.GONE);
            }

            // With a display location, the row shows the clinic name and 'city, state', e.g.
            // 'Springfield, IL'. Without one, it falls back to the contact's first and last name
            // and an empty address.
            if (searchResult.locationForDisplay() != null) {
                clinicNameLabel.setText(searchResult.locationForDisplay().clinicName);
                addressLabel.setText(String.format("%s, %s", searchResult.locationForDisplay().city, searchResult.locationForDisplay().state));
            } else {
                clinicNameLabel.setText(String.format("%s %s", searchResult.contact().firstName, searchResult.contact().lastName));
                addressLabel.setText("");
            }
            nameAndTitleLabel.setText(searchResult.nameForDisplay());

            // Counts locations beyond the first. Two locations give '(+1 more location)'; four
            // give numAdditional 3 and '(+3 more locations)'; zero or one hides the label.
            if (searchResult.locations.size() > 1) {
                additionalLocationsLabel.setVisibility(View.VISIBLE);
                int numAdditional = searchResult.locations.size() - 1;
                if (numAdditional == 1) {
                    additionalLocationsLabel.setText("(+1 more location)");
                } else {
                    additionalLocationsLabel.setText(String.format("(+%d more locations)", numAdditional));
                }
            } else {
                additionalLocationsLabel.setVisibility(View.GONE);
            }

            boolean isAcceptingNewPatients = searchResult.isAcceptingNewPatients();
            // The marker is visible only when the result is not accepting new patients.
            nandUAcceptingNewPatientsLabelTitleLabel.setVisibility(isAcceptingNewPatients ? View.GONE : View.VISIBLE);
            // Without matching details the label is emptied and hidden, so a recycled row can't
            // show another result's match text.
            if (searchResult.hasMatchingSearchDetails()) {
                matchingDetailsLabel.setText(searchResult.matchingSearchDetails);
                matchingDetailsLabel.setVisibility(View.VISIBLE);
            } else {
                matchingDetailsLabel.setText("");
                matchingDetailsLabel.setVisibility(View.GONE);
            }

            String strClinicDescription = searchResult.clinicDescription;
            // A null or empty description hides the label; length() <= 0 only holds for an empty
            // string.
            if (strClinicDescription == null || strClinicDescription.length() <= 0) {
                clinicDescriptionLabel.setText("");
                clinicDescriptionLabel.setVisibility(View.GONE);
            } else {
                clinicDescriptionLabel.setText(searchResult.clinicDescription);
                clinicDescriptionLabel.setVisibility(View.VISIBLE);
            }

            return convertView;
        }
    }

    // region View Lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReferralsResultsViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity("Search Results");

        // Parsed into a local that the click listener captures, so the listener reads the same
        // clinicians list the adapter displays.
        SearchForClinicianResponse data = new SAMapper<SearchForClinicianResponse>().fromJSON(dataJson, SearchForClinicianResponse.class);

        binding.listView.setAdapter(new Adapter(this, data.clinicians));
        // The clicked index indexes data.clinicians directly, which holds because the adapter
        // shows that list in order.
        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> adapterView, View view, int index, long j) {
                showClinicianResult(data.clinicians.get(index));
            }
        });
    }
    // endregion
}
