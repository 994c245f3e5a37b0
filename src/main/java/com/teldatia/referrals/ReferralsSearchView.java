/*
 * Shows a clinician search form built from a configuration the server returns, then runs a
 * three-step search. onCreate hides the form and requests the configuration, and on success
 * setup() fills in the profession checkboxes, the location label and the optional filter rows,
 * then shows the form. Specialty and filter choices come back from list activities through
 * onActivityResult, which writes them into the shared ReferralSearchParametersData where search()
 * reads them. search() builds a JSON body, startSearch gets URLs from the server,
 * handleRefUrlPairs fetches each one, and doSearch resends the stored body with those responses
 * before ReferralsResultsView is opened with the results.
 */
package com.teldatia.referrals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ActivityReferralsSearchBinding;
import com.teldatia.jsonmapped.GetReferralsSearchConfigurationResponse;
import com.teldatia.jsonmapped.InitiateSearchForClinicianResponse;
import com.teldatia.jsonmapped.ReferralSearchParametersData;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.SearchForClinicianResponse;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.triggered.SingleSelectList;
import com.teldatia.util.KeyboardUtil;
import com.teldatia.util.MultipleSelectList;
import com.teldatia.util.OnSingleClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class ReferralsSearchView extends RRNoDrawActivity {

    /**
     * Created in onCreate before any other step, and every method here reaches its views through
     * it.
     */
    private ActivityReferralsSearchBinding binding;

    /**
     * Null until the configuration request succeeds; the done button stays hidden until then, so
     * search() can only run with it set. It also holds every user choice (profession and specialty
     * selected flags, filter selectedOptions) and is sent whole to the results screen.
     */
    private ReferralSearchParametersData mReferralSearchParametersData;
    /**
     * One box per configured profession, in configuration order, filled by
     * setupProfessionCheckBoxes.
     */
    private ArrayList<CheckBox> mProfessionCheckboxes;
    /**
     * The filter whose picker was opened last; result intents don't name a filter, so
     * onActivityResult writes the returned choice into this one.
     */
    private ReferralSearchParametersData.ReferralSearchOptionalFilter mCurrentFilter;

    /**
     * Body of the current search; reset to null at the start of search() and set only once
     * validation passes, then extended with "search_result_payloads" by uploadSearchResultPayloads
     * before the final request.
     */
    private ObjectNode mSearchData;

    /**
     * Request codes let onActivityResult tell the pickers apart for "checkedItems" results: this
     * code for specialties, the next for multiple-choice filters.
     */
    private static final int REQUEST_CODE_SELECT_SPECIALTY = 34;
    private static final int REQUEST_CODE_SELECT_OPTIONAL_FILTER_MULTIPLE = 35;
    private static final int REQUEST_CODE_SELECT_OPTIONAL_FILTER_SINGLE = 36;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityReferralsSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity("Find a Clinician");

        // The form stays hidden until setup() has filled it from the configuration, so nothing can
        // be tapped before its data exists.
        binding.scrollView.setVisibility(View.GONE);
        binding.doneButton.setVisibility(View.GONE);

        // The keyboard's Done action only closes the keyboard and is consumed by returning true;
        // it never starts a search. Other actions return false so default handling still applies.
        binding.zipCodeEdit.setOnEditorActionListener((view, action, event) -> {
            if (action == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtil.hideKeyboard(ReferralsSearchView.this, view);
                return true;
            }

            return false;
        });

        getReferralSearchParametersData();

        // The done button is the only path into search().
        binding.doneButton.setOnClickListener(new OnSingleClickListener() {

            @Override
            public void onSingleClick(View view) {
                search();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        transitionPopVertical();
    }

    /**
     * Sends the configuration request with no body while the throbber shows. On failure the retry
     * action calls this method again, so each retry is a fresh request; on success the response is
     * stored before setup() builds the form from it.
     */
    private void getReferralSearchParametersData() {
        binding.throbber.throbber.setVisibility(View.VISIBLE);

        new SAHTTPRequest<>(
            "referrals/get_referrals_search_configuration", null, new SAHTTPDelegate<GetReferralsSearchConfigurationResponse>() {

                @Override
                public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int i, HashMap<String, Object> info) {
                    binding.throbber.throbber.setVisibility(View.GONE);
                    genericNetworkFailureWithRetry(failureType, () -> {
                        getReferralSearchParametersData();
                    });
                }

                @Override
                public void requestSuccess(GetReferralsSearchConfigurationResponse returnedClass, int i) {
                    binding.throbber.throbber.setVisibility(View.GONE);

                    mReferralSearchParametersData = returnedClass.referralSearchParametersData;

                    setup();
                }
            }, 0, GetReferralsSearchConfigurationResponse.class, app);
    }

    /**
     * Inflates one checkbox per profession with attachToRoot false and adds it explicitly, then
     * sets the specialty button, whose picker result arrives under REQUEST_CODE_SELECT_SPECIALTY.
     */
    private void setupProfessionCheckBoxes() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mProfessionCheckboxes = new ArrayList<>();

        for (ReferralSearchParametersData.ReferralSearchProfession profession : mReferralSearchParametersData.professions.checkboxes) {
            CheckBox checkBox = (CheckBox) inflater.inflate(R.layout.referrals_search_profession_check_box, binding.professionCheckBoxes, false);
            checkBox.setText(profession.labelText);
            // The box's state is the profession's selected flag, which search() sends.
            checkBox.setOnCheckedChangeListener((button, isChecked) -> profession.selected = isChecked);
            // The listener is attached first, so this call also sets profession.selected to true;
            // every profession starts selected and is sent unless unchecked. With the two lines
            // swapped, the flags would keep their configured values while every box showed
            // checked.
            checkBox.setChecked(true);

            binding.professionCheckBoxes.addView(checkBox);

            mProfessionCheckboxes.add(checkBox);
        }

        binding.selectSpecialityButton.setText(mReferralSearchParametersData.professions.selectSpecialityButtonText);
        binding.selectSpecialityButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The picker gets the specialty labels as JSON plus the current checked flags, so
                // it opens showing the earlier choice.
                Intent intent = new Intent(ReferralsSearchView.this, MultipleSelectList.class);
                intent.putExtra("title", "Select Specialties");
                intent.putExtra("options_json", new SAMapper().toJSON(mReferralSearchParametersData.professions.specialityLabels()));
                intent.putExtra("checked_items", mReferralSearchParametersData.professions.specialtiesChecked());

                startActivityForResult(intent, REQUEST_CODE_SELECT_SPECIALTY);
                transitionPushVertical();
            }
        });
    }

    private void optionalFilterSelect(ReferralSearchParametersData.ReferralSearchOptionalFilter optionalFilter) {
        // use multi if allowMultipleSelection, single if not allowed

        if (optionalFilter.allowMultipleSelection) {
            optionalFilterSelectMultiple(optionalFilter);
        }
        else {
            optionalFilterSelectSingle(optionalFilter);
        }
    }

    /**
     * Records the filter in mCurrentFilter before launching, and passes its options and current
     * checked flags; onActivityResult replaces the filter's selection when the result comes back.
     */
    private void optionalFilterSelectMultiple(ReferralSearchParametersData.ReferralSearchOptionalFilter optionalFilter) {

        mCurrentFilter = optionalFilter;

        Intent intent = new Intent(ReferralsSearchView.this, MultipleSelectList.class);
        intent.putExtra("title", String.format("Select %s", optionalFilter.labelText));
        intent.putExtra("options_json", new SAMapper().toJSON(optionalFilter.options));
        intent.putExtra("checked_items", optionalFilter.checkedItems());

        startActivityForResult(intent, REQUEST_CODE_SELECT_OPTIONAL_FILTER_MULTIPLE);

        transitionPushVertical();
    }

    /**
     * The single-choice picker gets only the options, not the current choice. The selection is
     * cleared and the row's result label hidden as soon as the picker opens, so leaving it without
     * picking leaves the filter unset and search() then omits it.
     */
    private void optionalFilterSelectSingle(ReferralSearchParametersData.ReferralSearchOptionalFilter optionalFilter) {

        mCurrentFilter = optionalFilter;

        Intent intent = new Intent(ReferralsSearchView.this, SingleSelectList.class);
        intent.putExtra("title", String.format("Select %s", optionalFilter.labelText));
        intent.putExtra("options_json", new SAMapper().toJSON(optionalFilter.options));

        startActivityForResult(intent, REQUEST_CODE_SELECT_OPTIONAL_FILTER_SINGLE);
        transitionPushVertical();

        optionalFilter.selectedOptions.clear();

        // The row is found by the filter's position in the configuration list, which matches
        // because setupOptionalFilters adds the rows in that same order.
        int optionalFilterIndex = mReferralSearchParametersData.optionalFilters.filters.indexOf(optionalFilter);
        View optionalFilterEntryView = binding.optionalFilterEntries.getChildAt(optionalFilterIndex);
        TextView resultTextView = optionalFilterEntryView.findViewById(R.id.infoLabel);
        resultTextView.setVisibility(View.GONE);
    }

    /**
     * Each row gets the filter's label, a hidden result label and a select button. The click
     * lambda captures its own filter, so each button opens the picker for its row.
     */
    private void setupOptionalFilters() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (ReferralSearchParametersData.ReferralSearchOptionalFilter filter : mReferralSearchParametersData.optionalFilters.filters) {

            View optionalFilterEntryView = inflater.inflate(R.layout.referral_search_optional_filter, binding.optionalFilterEntries, false);

            TextView labelTextView = optionalFilterEntryView.findViewById(R.id.textLabel);
            labelTextView.setText(filter.labelText);
            TextView resultTextView = optionalFilterEntryView.findViewById(R.id.infoLabel);
            resultTextView.setVisibility(View.GONE);

            Button selectButton = optionalFilterEntryView.findViewById(R.id.selectButton);
            selectButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    optionalFilterSelect(filter);
                }
            });

            binding.optionalFilterEntries.addView(optionalFilterEntryView);
        }
    }

    /**
     * Runs after the configuration is stored; it shows the form and fills it from that data.
     */
    private void setup() {
        binding.scrollView.setVisibility(View.VISIBLE);
        binding.doneButton.setVisibility(View.VISIBLE);

        binding.professionLabel.setText(mReferralSearchParametersData.professions.labelText);
        setupProfessionCheckBoxes();

        binding.locationLabel.setText(mReferralSearchParametersData.locations.labelText);

        binding.optionalFiltersLabel.setText(mReferralSearchParametersData.optionalFilters.labelText);
        setupOptionalFilters();
    }

    /**
     * Example: one checked profession with value P, zip "12345" and the Nearby radio selected
     * gives {professionKey: ["P"], locationKey: "12345", "location_specifier": "nearby"}, plus a
     * key for each filter that has a choice.
     */
    private void search() {
        // build the search request json

        mSearchData = null;

        ObjectMapper objectMapperInstance = SAMapper.objectMapperInstance();
        ObjectNode objectNode = objectMapperInstance.createObjectNode();

        ArrayNode selectedProfessionsArray = objectMapperInstance.createArrayNode();
        for (ReferralSearchParametersData.ReferralSearchProfession profession : mReferralSearchParametersData.professions.checkboxes) {
            if (profession.selected) {
                selectedProfessionsArray.add(profession.value);
            }
        }
        // Specialties picked in the specialty list are sent as professions too.
        for (ReferralSearchParametersData.ReferralSearchProfession specialty : mReferralSearchParametersData.professions.selectSpecialityOptions) {
            if (specialty.selected) {
                selectedProfessionsArray.add(specialty.value);
            }
        }

        // may be an empty array at this point
        objectNode.put(mReferralSearchParametersData.professions.key, selectedProfessionsArray);

        // location
        String locationKey = mReferralSearchParametersData.locations.key;
        // Trimmed, so a field holding only spaces counts as empty. The location key is written
        // even when the value is empty.
        String locationString = binding.zipCodeEdit.getText().toString().trim();
        objectNode.put(locationKey, locationString);

        // add in location specifier if there is a location
        final String key_nearby = "nearby";
        if (locationString.length() > 0) {
            int radioId = binding.segmentedNearbyOrState.getCheckedRadioButtonId();
            // Any other radio state, including no checked button, sends "same_state".
            String locationSpecifier = (radioId == R.id.nearby) ? key_nearby : "same_state";
            objectNode.put("location_specifier", locationSpecifier);
        }

        // need either location or profession
        if (locationString.isEmpty() && selectedProfessionsArray.size() == 0) {
            // Returning here leaves mSearchData null and sends nothing.
            Toast.makeText(this, "Profession or Zip code required", Toast.LENGTH_SHORT).show();
            return;
        }

        // optional filters, only add key if it has selected value(s)
        for (ReferralSearchParametersData.ReferralSearchOptionalFilter optionalFilter : mReferralSearchParametersData.optionalFilters.filters) {

            // Filters without a choice are left out. Multiple-choice filters send an array such as
            // ["a","b"]; single-choice filters send a plain string, the first and only entry.
            if (!optionalFilter.selectedOptions.isEmpty()) {
                String filterKey = optionalFilter.key;
                if (optionalFilter.allowMultipleSelection) {
                    ArrayNode selectedFiltersArray = objectMapperInstance.createArrayNode();

                    for (String value : optionalFilter.selectedOptions) {
                        selectedFiltersArray.add(value);
                    }
                    objectNode.put(filterKey, selectedFiltersArray);
                }
                else {
                    objectNode.put(filterKey, optionalFilter.selectedOptions.get(0));
                }
            }
        }

        // Kept so uploadSearchResultPayloads can add the fetched responses and resend this same
        // object.
        mSearchData = objectNode;

        startSearch(objectNode);
    }

    /**
     * First server step. A retry resends the same node, and on success the response goes to
     * handleRefUrlPairs.
     */
    private void startSearch(ObjectNode searchData) {
        binding.throbber.throbber.setVisibility(View.VISIBLE);

        new SAHTTPRequest<>(
            "referrals/initiate_search_for_clinician", searchData, new SAHTTPDelegate<InitiateSearchForClinicianResponse>() {

                @Override
                public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int i, HashMap<String, Object> info) {
                    binding.throbber.throbber.setVisibility(View.GONE);
                    genericNetworkFailureWithRetry(failureType, () -> {
                        startSearch(searchData);
                    });
                }

                @Override
                public void requestSuccess(InitiateSearchForClinicianResponse returnedClass, int i) {
                    binding.throbber.throbber.setVisibility(View.GONE);

                    InitiateSearchForClinicianResponse initiateSearchForClinicianResponse = returnedClass;
                    handleRefUrlPairs(initiateSearchForClinicianResponse);

                }
            }, 0, InitiateSearchForClinicianResponse.class, app);
    }

    /**
     * Uses the server's user agent when one is given. Each request is enqueued, so the callbacks
     * run on OkHttp's background threads, possibly at the same time.
     */
    private void handleRefUrlPairs(InitiateSearchForClinicianResponse initiateSearchForClinicianResponse) {

        // for each refUrlPair, use OkHttpClient to send a request to the url
        // and store the raw response body under the pair's ref.
        // once we have a result for all refUrlPairs, upload them with the search data.

        String userAgent = initiateSearchForClinicianResponse.userAgentForRequests;
        if (userAgent == null) {
            // Safari user agent, used in case it is not sent.
            userAgent = "Mozilla/5.0 (iPhone; CPU iPhone OS 15_6 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/15.6 Mobile/15E148 Safari/604.1";
        }

        // Shared by every callback and only touched inside synchronized blocks. Its key count
        // tells when every pair has a result, whether a body or "error".
        ObjectNode searchResultPayloads = SAMapper.objectMapperInstance().createObjectNode();

        for (InitiateSearchForClinicianResponse.RefUrlPair refUrlPair : initiateSearchForClinicianResponse.refUrlPairs) {
            // Removing and then adding the header leaves exactly one User-Agent value.
            Request request = new Request.Builder()
                .url(refUrlPair.url)
                .removeHeader("User-Agent")
                .addHeader("User-Agent", userAgent)
                .build();

            OkHttpClient client = new OkHttpClient();

            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // insert a failure string for this ref
                    synchronized (searchResultPayloads) {
                        searchResultPayloads.put(refUrlPair.ref, "error");

                        // The callback that brings the count up to the number of pairs starts the
                        // upload. With three pairs, the third to finish sees size 3, whatever the
                        // order in which they finish.
                        if (searchResultPayloads.size() == initiateSearchForClinicianResponse.refUrlPairs.size()) {
                            // Posted to the UI thread because the upload touches views and
                            // activity state.
                            runOnUiThread(() -> uploadSearchResultPayloads(searchResultPayloads));
                        }
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String body;
                    try {
                        // onResponse gets any HTTP response, so a non-success status still stores
                        // whatever body the server returned.
                        body = response.body().string();
                    }
                    catch (IOException e) {
                        // insert a failure string for this ref
                        body = "error";
                    }

                    synchronized (searchResultPayloads) {
                        searchResultPayloads.put(refUrlPair.ref, body);

                        if (searchResultPayloads.size() == initiateSearchForClinicianResponse.refUrlPairs.size()) {
                            runOnUiThread(() -> uploadSearchResultPayloads(searchResultPayloads));
                        }
                    }
                }
            });
        }
    }

    /**
     * Depends on mSearchData set by search(); the payloads sit under their refs inside the same
     * request body.
     */
    private void uploadSearchResultPayloads(ObjectNode searchResultPayloads) {
        // doSearch again, with the searchResultPayloads
        mSearchData.put("search_result_payloads", searchResultPayloads);
        doSearch(mSearchData);
    }

    /**
     * Final server step. A retry resends the same body, payloads included.
     */
    private void doSearch(ObjectNode searchData) {
        binding.throbber.throbber.setVisibility(View.VISIBLE);

        new SAHTTPRequest<>(
            "referrals/search_for_clinician", searchData, new SAHTTPDelegate<SearchForClinicianResponse>() {

                @Override
                public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int i, HashMap<String, Object> info) {
                    binding.throbber.throbber.setVisibility(View.GONE);
                    genericNetworkFailureWithRetry(failureType, () -> {
                        doSearch(searchData);
                    });
                }

                @Override
                public void requestSuccess(SearchForClinicianResponse returnedClass, int i) {
                    binding.throbber.throbber.setVisibility(View.GONE);

                    SearchForClinicianResponse searchForClinicianResponse = returnedClass;
                    handleSearchResults(searchForClinicianResponse);

                }
            }, 0, SearchForClinicianResponse.class, app);
    }

    /**
     * Each result is prepared against the parameters before both are serialized to JSON extras;
     * the parameters carry the user's current choices.
     */
    private void handleSearchResults(SearchForClinicianResponse searchForClinicianResponse) {
        // prepare each result for display with the search parameters
        for (ReferralSearchResult result : searchForClinicianResponse.clinicians) {
            result.setupForSearchParameters(mReferralSearchParametersData);
        }

        Intent intent = new Intent(this, ReferralsResultsView.class);
        String dataJson = new SAMapper().toJSON(searchForClinicianResponse);
        intent.putExtra("data_json", dataJson);

        // also pass the search parameters needed to display the search results
        intent.putExtra("search_parameters_json", new SAMapper().toJSON(mReferralSearchParametersData));

        startActivity(intent);
        transitionPushHorizontal();
    }

    /**
     * The branch is chosen by the extras: "option_index" comes from the single-choice list and
     * goes into mCurrentFilter, and "checkedItems" comes from multiple-choice lists and is routed
     * by requestCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null && data.hasExtra("option_index")) {
            mCurrentFilter.selectedOptions.clear();

            // Example: options ["x","y","z"] and index 1 store "y" as the only selection and show
            // "y" under the filter's row.
            int selected = data.getIntExtra("option_index", 0);
            String selectedOption = mCurrentFilter.options.get(selected);
            mCurrentFilter.selectedOptions.add(selectedOption);

            int optionalFilterIndex = mReferralSearchParametersData.optionalFilters.filters.indexOf(mCurrentFilter);
            View optionalFilterEntryView = binding.optionalFilterEntries.getChildAt(optionalFilterIndex);
            TextView resultTextView = optionalFilterEntryView.findViewById(R.id.infoLabel);
            resultTextView.setVisibility(View.VISIBLE);
            resultTextView.setText(selectedOption);
        }

        if (data != null && data.hasExtra("checkedItems")) {
            boolean[] checked = data.getBooleanArrayExtra("checkedItems");

            if (requestCode == REQUEST_CODE_SELECT_SPECIALTY) {
                // A result whose length differs from the number of specialties is ignored, leaving
                // the earlier choice as it was.
                if (checked.length == mReferralSearchParametersData.professions.selectSpecialityOptions.size()) {

                    String label = null;
                    int count = 0;
                    // Each option's flag is overwritten with the returned value, and label ends as
                    // the last checked one. Button text: 0 checked restores the configured text, 1
                    // shows that label, and 3 shows "3 specialties selected".
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            count ++;
                            label = mReferralSearchParametersData.professions.selectSpecialityOptions.get(i).labelText;
                        }

                        mReferralSearchParametersData.professions.selectSpecialityOptions.get(i).selected = checked[i];
                    }

                    if (count == 0) {
                        binding.selectSpecialityButton.setText(mReferralSearchParametersData.professions.selectSpecialityButtonText);
                    }
                    else if (count == 1) {
                        binding.selectSpecialityButton.setText(label);
                    }
                    else {
                        // more than one specialty selected
                        binding.selectSpecialityButton.setText(String.format("%d specialties selected", count));
                    }
                }
            }

            if (requestCode == REQUEST_CODE_SELECT_OPTIONAL_FILTER_MULTIPLE) {
                if (checked.length == mCurrentFilter.options.size()) {

                    // The returned flags replace the whole selection, and the chosen options are
                    // added in option order.
                    mCurrentFilter.selectedOptions.clear();

                    String label = null;
                    int count = 0;
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            count ++;
                            label = mCurrentFilter.options.get(i);
                            mCurrentFilter.selectedOptions.add(mCurrentFilter.options.get(i));
                        }
                    }

                    int optionalFilterIndex = mReferralSearchParametersData.optionalFilters.filters.indexOf(mCurrentFilter);
                    View optionalFilterEntryView = binding.optionalFilterEntries.getChildAt(optionalFilterIndex);
                    TextView resultTextView = optionalFilterEntryView.findViewById(R.id.infoLabel);

                    // The row label is hidden when nothing is chosen, shows the option for one
                    // choice, and shows a count such as "2 selected" for more.
                    if (count == 0) {
                        resultTextView.setVisibility(View.GONE);
                    }
                    else if (count == 1) {
                        resultTextView.setVisibility(View.VISIBLE);
                        resultTextView.setText(label);
                    }
                    else {
                        resultTextView.setVisibility(View.VISIBLE);
                        resultTextView.setText(String.format("%d selected", count));
                    }
                }
            }
        }
    }
}
