/*
 * Shows one clinician's current location at the top and lists the clinician's other locations
 * below it, so the user can switch to one of them. onCreate parses the clinician from the
 * "clinician_json" extra, fills the header from locationForDisplay(), and gives the adapter every
 * location except the one at locationForDisplayIndex. Tapping a row opens a confirmation dialog.
 * Confirming sets RESULT_OK with the picked location's index in the clinician's full locations
 * list and finishes, so the caller reads that index from the "location_index_for_display" extra.
 */
package com.teldatia.referrals;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityReferralsClinicianLocationsViewBinding;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.util.OnSingleItemClickListener;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class ReferralsClinicianLocationsView extends RRNoDrawActivity {
    private ActivityReferralsClinicianLocationsViewBinding binding;

    private Adapter mAdapter;

    @InjectExtra("clinician_json")
    private String clinicianJson;

    private ReferralSearchResult mClinician;

    /**
     * Holds the filtered location list; getView inflates a new referral_location row for every
     * call instead of reusing convertView, and fills it with the clinic name and the location's
     * full address.
     */
    private static class Adapter extends ArrayAdapter<ReferralSearchResult.ReferralSearchResultLocation> {
        private final Context context;
        /**
         * The same list object is passed to super, so getItem(position) and entries.get(position)
         * return the same element.
         */
        private final ArrayList<ReferralSearchResult.ReferralSearchResultLocation> entries;

        public Adapter(Context context, ArrayList<ReferralSearchResult.ReferralSearchResultLocation> entries) {
            super(context, R.layout.questionnaires, entries);
            this.context = context;
            this.entries = entries;
        }

        @NotNull
        @Override
        public View getView(int position, View convertView, @NotNull ViewGroup parent) {
            ReferralSearchResult.ReferralSearchResultLocation entry = entries.get(position);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("ViewHolder") View view = inflater.inflate(R.layout.referral_location, parent, false);
            TextView nameLabel = view.findViewById(R.id.nameLabel);
            TextView addressLabel = view.findViewById(R.id.addressLabel);
            nameLabel.setText(entry.clinicName);
            addressLabel.setText(entry.fullAddress());
            return view;
        }
    }

    private void askChangeLocation(final ReferralSearchResult.ReferralSearchResultLocation location) {
        // The tapped row's position counts only the other locations, so it is mapped back to the
        // full list; the adapter holds the very objects taken from mClinician.locations, and
        // indexOf returns the first match.
        final int indexOfLocation = mClinician.locations.indexOf(location);
        final ReferralsClinicianLocationsView self = this;
        new AlertDialog.Builder(this)
                .setTitle("Change Clinic")
                .setNeutralButton(R.string.cancel, (di, x) -> di.dismiss())
                .setPositiveButton(R.string.yes, (di, x) -> {
                    Intent result = new Intent();
                    // The caller reads this extra only if it is present, so leaving by the back
                    // button, which sets no result, changes nothing there.
                    result.putExtra("location_index_for_display", indexOfLocation);
                    self.setResult(RESULT_OK, result);
                    self.finish();
                    self.transitionPopVertical();
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopVertical();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReferralsClinicianLocationsViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("");

        // The caller must pass "clinician_json"; everything below reads mClinician.
        mClinician = new SAMapper<ReferralSearchResult>().fromJSON(clinicianJson, ReferralSearchResult.class);

        binding.clinicNameLabel.setText(mClinician.locationForDisplay().clinicName);
        binding.professionalTitleLabel.setText(mClinician.nameForDisplay());
        binding.addressLabel.setText(mClinician.locationForDisplay().fullAddress());

        if (mClinician.displayImageURL() != null && !mClinician.displayImageURL().isEmpty()) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.displayImage(mClinician.displayImageURL(), binding.logoImageView);
        } else {
            binding.logoImageView.setVisibility(View.GONE);
        }

        // The full list of locations includes the one we're already showing, so now find it
        // and remove it out of the list so we don't see it as an option to switch to.
        ArrayList<ReferralSearchResult.ReferralSearchResultLocation> otherLocations = new ArrayList<>();
        // i is compared before it is incremented, so it equals each location's position; with
        // three locations and locationForDisplayIndex 1, positions 0 and 2 are kept, and an index
        // outside the list keeps them all.
        int i = 0;
        for (ReferralSearchResult.ReferralSearchResultLocation location : mClinician.locations) {
            if (i++ != mClinician.locationForDisplayIndex) {
                otherLocations.add(location);
            }
        }

        mAdapter = new Adapter(this, otherLocations);
        binding.listView.setAdapter(mAdapter);
        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is within otherLocations, which is why askChangeLocation looks the
                // index up again.
                ReferralSearchResult.ReferralSearchResultLocation location = mAdapter.getItem(position);
                askChangeLocation(location);
            }
        });
    }
}
