/*
 * Collects a survey of demographic and treatment answers, checks that the required ones are filled
 * in, and posts them as an enrolment request. onCreate fills the spinners and wires the listeners.
 * layoutSections shows or hides the conditional sections whenever the year, month or
 * treatment-history answer changes. done turns the current view state into JSON and either lists
 * the missing answers in a dialog or saves a preference flag and calls submit. enrolHandler ends
 * the screen on success; on failure it offers a retry that resends the stored submitData.
 */
package com.teldatia.stanford;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.StanfordResearchDemographicsBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.SpinnerAdapterWithHint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class StanfordResearchDemographics extends RRNoDrawActivity
{
    private StanfordResearchDemographicsBinding binding;

    /**
     * The payload built by done, wrapped under a "demographics" key. It is kept in a field so that
     * a retry from enrolHandler resends the same data without validating the form again.
     */
    private ObjectNode submitData;

    /**
     * Receives the outcome of the request sent by submit. Both callbacks hide the progress
     * throbber that submit shows.
     */
    public SAHTTPDelegate<EmptyResponse> enrolHandler = new SAHTTPDelegate<EmptyResponse>() {

        @Override
        public void requestFailed(SAHTTPDelegate.FailureType reason, String errorMessage, int statusCode, HashMap<String, Object> extra) {
            binding.throbber.throbber.setVisibility(View.GONE);
            // The retry calls submit rather than done, so it reuses submitData as it was first
            // built.
            genericNetworkFailureWithRetry(reason, new FailureRetryHandler() {
                @Override
                public void retry() {
                    submit();
                }
            });
        }

        @Override
        public void requestSuccess(EmptyResponse successResponse, int statusCode) {
            binding.throbber.throbber.setVisibility(View.GONE);

            Toast.makeText(StanfordResearchDemographics.this, "Submitted", Toast.LENGTH_SHORT).show();

            // Result code 89 marks a successful submission to the calling screen, as opposed to
            // the 88 that cancel sets.
            setResult(89);
            finish();
            transitionNone();
        }
    };

    /**
     * Closes the screen without submitting anything.
     */
    private void cancel()
    {
        setResult(88);
        finish();
        transitionNone();
    }

    /**
     * Each wrapper row holds a CheckBox tagged "cb", so tapping anywhere on the row flips that
     * box. done reads the same tags when it collects the answers.
     */
    private void checkBoxWrapperClicked(LinearLayout wrapper) {
        CheckBox checkBox = (CheckBox)wrapper.findViewWithTag("cb");
        checkBox.setChecked(!checkBox.isChecked());
    }

    /**
     * Reads every answer, adds each one to data or adds its question label to requiredFields, then
     * shows the missing fields or submits. Spinners count as unanswered while they sit on their
     * placeholder entry: "required" for the birth fields, "Years" or "Months" for duration. Radio
     * groups count as unanswered while nothing is checked (-1).
     */
    private void done()
    {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode data = mapper.createObjectNode();
        List<String> requiredFields = new ArrayList<String>();

        String yearOfBirth = binding.yearOfBirthSpinner.getSelectedItem().toString();

        if (yearOfBirth.equals("required")) {
            requiredFields.add("Year of Birth");
        }
        else {
            data.put("year_of_birth", yearOfBirth);
        }

        String monthOfBirth = binding.monthOfBirthSpinner.getSelectedItem().toString();

        if (monthOfBirth.equals("required")) {
            requiredFields.add("Month of Birth");
        }
        else {
            // Sends the selected position, not the month name, so the value is zero-based: January
            // is "0" and December is "11".
            data.put("month_of_birth", String.format(Locale.US, "%d", binding.monthOfBirthSpinner.getSelectedItemPosition()));
        }

        String dayOfBirth = binding.dayOfBirthSpinner.getSelectedItem().toString();

        // Day of birth is only checked and sent while its section is visible, which layoutSections
        // allows only for the years 1998 to 2000. For other years the day is ignored, whatever the
        // spinner holds.
        if (binding.sectionDayOfBirth.getVisibility() == View.VISIBLE && dayOfBirth.equals("required")) {
            requiredFields.add("Day of Birth");
        }
        else if (binding.sectionDayOfBirth.getVisibility() == View.VISIBLE) {
            // As with the month, the selected position is sent here rather than the label text.
            data.put("day_of_birth", String.format(Locale.US, "%d", binding.dayOfBirthSpinner.getSelectedItemPosition()));
        }

        if (binding.genderOpts.getCheckedRadioButtonId() == -1) {
            requiredFields.add("Gender");
        }
        else {
            data.put("gender", selectedRadioText(binding.genderOpts));
        }

        String howLongYears = binding.howLongYearsSpinner.getSelectedItem().toString();
        String howLongMonths = binding.howLongMonthsSpinner.getSelectedItem().toString();;

        // If either duration spinner is still on its placeholder, the whole question counts as
        // missing, so years and months are either both sent or both left out.
        if (howLongYears.equals("Years") || howLongMonths.equals("Months")) {
            requiredFields.add("How long have you experienced this eating problem?");
        }
        else {
            // The plural suffix is stripped before the singular one. For example, "2 years"
            // becomes "2". Doing it the other way round would leave "2s", because " year" would
            // match inside " years".
            howLongYears = howLongYears.replace(" years", "");
            howLongYears = howLongYears.replace(" year", "");

            howLongMonths = howLongMonths.replace(" months", "");
            howLongMonths = howLongMonths.replace(" month", "");

            data.put("eating_problem_how_long_years", howLongYears);
            data.put("eating_problem_how_long_months", howLongMonths);
        }

        if (binding.suitableOpts.getCheckedRadioButtonId() == -1) {
            requiredFields.add("How suitable do you think this app is for your problem?");
        }
        else {
            data.put("feeling_of_app_suitability", selectedRadioText(binding.suitableOpts));
        }

        if (binding.predictionOpts.getCheckedRadioButtonId() == -1) {
            requiredFields.add("How successful do you think this app will be for your problem?");
        }
        else {
            data.put("prediction_of_helpfulness", selectedRadioText(binding.predictionOpts));
        }

        if (binding.treatmentHistoryOpts.getCheckedRadioButtonId() == -1) {
            requiredFields.add("Please choose one of the following:");
        }
        else {
            data.put("treatment_history", selectedRadioText(binding.treatmentHistoryOpts));
        }

        // Race and ethnicity is optional: the array is always added to data, even when it is
        // empty, and never adds a required field.
        ArrayNode raceNode = mapper.createArrayNode();
        for (int j=0; j<binding.raceAndEthnicityCheckBoxes.getChildCount(); j++) {
            LinearLayout wrapper = (LinearLayout) binding.raceAndEthnicityCheckBoxes.getChildAt(j);
            CheckBox checkBox = (CheckBox)wrapper.findViewWithTag("cb");
            if (checkBox.isChecked()) {
                TextView textView = (TextView)wrapper.findViewWithTag("text");
                String text = textView.getText().toString();
                raceNode.add(text);
            }
        }

        data.put("race_and_ethnicity", raceNode);

        // The treatment follow-up questions apply only when the "currently receiving" option is
        // checked, which is the same test layoutSections uses to show those sections.
        boolean treatmentHistoryFlag = binding.treatmentHistoryOpts.getCheckedRadioButtonId() == R.id.currentlyReceiveingCB;

        if (treatmentHistoryFlag) {
            if (binding.treatmentFrequencyOpts.getCheckedRadioButtonId() == -1) {
                requiredFields.add("What best describes the treatment you are receiving?");
            }
            else {
                data.put("treatment_frequency", selectedRadioText(binding.treatmentFrequencyOpts));
            }

            // The raceNode variable is reused to gather the checked treatment types. At least one
            // must be checked, otherwise the question label is added as missing.
            raceNode = mapper.createArrayNode();
            for (int j=0; j<binding.treatmentTypeCheckBoxes.getChildCount(); j++) {
                LinearLayout wrapper = (LinearLayout) binding.treatmentTypeCheckBoxes.getChildAt(j);
                CheckBox checkBox = (CheckBox)wrapper.findViewWithTag("cb");
                if (checkBox.isChecked()) {
                    TextView textView = (TextView)wrapper.findViewWithTag("text");
                    String text = textView.getText().toString();
                    raceNode.add(text);
                }
            }

            if (raceNode.size() == 0) {
                requiredFields.add("I receive treatment from a:");
            }
            else {
                data.put("treatment_types", raceNode);
            }
        }


        // Each missing label becomes an HTML bullet entity, and the labels are joined with double
        // line breaks. Html.fromHtml then renders the result as a bulleted list in the dialog.
        if (requiredFields.size() != 0) {
            ArrayList<String> formattedStrings = new ArrayList<String>();
            for (String unformattedString : requiredFields) {
                formattedStrings.add(String.format("&#8226; %s", unformattedString));
            }

            String fieldsToDisplay = TextUtils.join("<br><br>", formattedStrings);

            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setCancelable(true);
            alert.setMessage(Html.fromHtml(fieldsToDisplay));
            alert.setTitle("Required Fields");
            alert.setPositiveButton(R.string.ok, null);
            safeShowDialog(alert.create());
        }
        else {
            // The enrolment flag is saved before the request is sent, so it stays set even if the
            // request later fails.
            SharedPreferences.Editor edit = app.conf().edit();
            edit.putBoolean("in_standford_research_1", true);
            edit.apply();
            this.submitData = mapper.createObjectNode();
            submitData.put("demographics", data);
            submit();
        }
    }

    /**
     * Works out which conditional sections are visible from the current year, month and
     * treatment-history answers. done relies on sectionDayOfBirth's visibility to decide whether
     * the day is required.
     */
    private void layoutSections()
    {
        String yearOfBirth = binding.yearOfBirthSpinner.getSelectedItem().toString();
        String monthOfBirth = binding.monthOfBirthSpinner.getSelectedItem().toString();

        // Both year and month must be chosen before the day section can appear. After that, only
        // the three listed years turn it on. For example, "1999" with "March" shows the day field,
        // but "1997" with "March" hides it.
        boolean dayOfBirthFlag = !yearOfBirth.equals("required") && !monthOfBirth.equals("required");

        if (dayOfBirthFlag) {
            dayOfBirthFlag = yearOfBirth.equals("1998") || yearOfBirth.equals("1999") || yearOfBirth.equals("2000");
        }
        boolean treatmentHistoryFlag = binding.treatmentHistoryOpts.getCheckedRadioButtonId() == R.id.currentlyReceiveingCB;

        binding.sectionDayOfBirth.setVisibility(dayOfBirthFlag ? View.VISIBLE : View.GONE);
        binding.sectionTreatmentFrequency.setVisibility(treatmentHistoryFlag ? View.VISIBLE : View.GONE);
        binding.sectionTreatmentType.setVisibility(treatmentHistoryFlag ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows a fixed explanation of how the collected data is handled. It is opened from
     * moreInfoButton.
     */
    private void moreInfo()
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(true);
        alert.setMessage("This data will only be used for the purpose of this research study and your identify will never be disclosed. We take the privacy of our users very seriously and Recovery Record is compliant with HIPAA legislation. To ensure the privacy of all our users, age in months, not date of birth, is calculated and sent to the research team on aggregate.  Recovery Record does not send any personally identifiable information to our research partners or any other third party, ever.  All procedures in this study have been evaluated and cleared by the Institutional Review Board of Stanford University.");
        alert.setTitle("How we use this information");
        alert.setPositiveButton(R.string.ok, null);
        safeShowDialog(alert.create());
    }

    /**
     * Returns the label of the checked button, or an empty string when nothing is checked or no
     * view with that id is found. The lookup uses the activity's findViewById, so it searches the
     * whole content view rather than only the group.
     */
    private String selectedRadioText(RadioGroup radio)
    {
        String text;
        int selectedId = radio.getCheckedRadioButtonId();
        if (selectedId < 0) {
            text = "";
        }
        else {
            RadioButton selectedRadio = (RadioButton) findViewById(selectedId);

            if (selectedRadio == null) {
                text = "";
            }
            else {
                text = selectedRadio.getText().toString();
            }
        }
        return text;
    }

    /**
     * Shows the throbber and sends submitData to the "enrole_in_stanford_research_1" endpoint.
     * Results arrive in enrolHandler. submitData must already be set, which done and the retry
     * path guarantee.
     */
    private void submit()
    {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<EmptyResponse>("enrole_in_stanford_research_1", submitData, enrolHandler, 0, EmptyResponse.class, this.app);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = StanfordResearchDemographicsBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        setupActivity("Study Details");

        String[] arrayValues;
        ArrayAdapter<String> adapter;
        int i;

        // Each spinner is given SpinnerAdapterWithHint and then has its selection set to the count
        // the adapter reports. The later checks in done and layoutSections treat that starting
        // entry as unanswered.
        arrayValues = getResources().getStringArray(R.array.stanford_how_long_years_array);
        adapter = new SpinnerAdapterWithHint(this, R.layout.blue_simple_spinner_dropdown_item, arrayValues);
        adapter.setDropDownViewResource(R.layout.shorter_simple_spinner_dropdown_item);
        binding.howLongYearsSpinner.setAdapter(adapter);
        binding.howLongYearsSpinner.setSelection(binding.howLongYearsSpinner.getAdapter().getCount());

        arrayValues = getResources().getStringArray(R.array.stanford_how_long_months_array);
        adapter = new SpinnerAdapterWithHint(this, R.layout.blue_simple_spinner_dropdown_item, arrayValues);
        adapter.setDropDownViewResource(R.layout.shorter_simple_spinner_dropdown_item);
        binding.howLongMonthsSpinner.setAdapter(adapter);
        binding.howLongMonthsSpinner.setSelection(binding.howLongMonthsSpinner.getAdapter().getCount());

        ArrayList<String> yeadValues = new ArrayList<String>();

        // Builds the years from 2000 down to 1951, which is 50 entries, followed by the "required"
        // placeholder.
        for (i=2000; i>1950; i--) {
            yeadValues.add(String.format(Locale.US, "%d", i));
        }
        yeadValues.add("required");

        adapter = new SpinnerAdapterWithHint(this, R.layout.blue_right_simple_spinner_dropdown_item, yeadValues.toArray(new String[yeadValues.size()]));
        adapter.setDropDownViewResource(R.layout.shorter_simple_spinner_dropdown_item);
        binding.yearOfBirthSpinner.setAdapter(adapter);
        binding.yearOfBirthSpinner.setSelection(binding.yearOfBirthSpinner.getAdapter().getCount());
        // Changing the year or month can toggle the day-of-birth section, so both spinners trigger
        // layoutSections.
        binding.yearOfBirthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                layoutSections();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        ArrayList<String> dayValues = new ArrayList<String>();

        // Days 1 to 31 are listed for every month, then the "required" placeholder is added.
        for (i=1; i<32; i++) {
            dayValues.add(String.format(Locale.US, "%d", i));
        }
        dayValues.add("required");

        adapter = new SpinnerAdapterWithHint(this, R.layout.blue_right_simple_spinner_dropdown_item, dayValues.toArray(new String[dayValues.size()]));
        adapter.setDropDownViewResource(R.layout.shorter_simple_spinner_dropdown_item);
        binding.dayOfBirthSpinner.setAdapter(adapter);
        binding.dayOfBirthSpinner.setSelection(binding.dayOfBirthSpinner.getAdapter().getCount());

        String[] monthValues;
        // The placeholder comes last, after the twelve month names, so a real month's position is
        // between 0 and 11.
        monthValues = new String[]{"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December", "required"};
        adapter = new SpinnerAdapterWithHint(this, R.layout.blue_right_simple_spinner_dropdown_item, monthValues);
        adapter.setDropDownViewResource(R.layout.shorter_simple_spinner_dropdown_item);
        binding.monthOfBirthSpinner.setAdapter(adapter);
        binding.monthOfBirthSpinner.setSelection(binding.monthOfBirthSpinner.getAdapter().getCount());
        binding.monthOfBirthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                layoutSections();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Click handlers go on the wrapper rows, not the CheckBoxes, for both the race and the
        // treatment-type lists.
        for (i=0; i<binding.raceAndEthnicityCheckBoxes.getChildCount(); i++) {
            binding.raceAndEthnicityCheckBoxes.getChildAt(i).setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    checkBoxWrapperClicked((LinearLayout)v);
                }
            });
        }

        for (i=0; i<binding.treatmentTypeCheckBoxes.getChildCount(); i++) {
            binding.treatmentTypeCheckBoxes.getChildAt(i).setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    checkBoxWrapperClicked((LinearLayout)v);
                }
            });
        }


        binding.moreInfoButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                moreInfo();
            }
        });

        // Run once before the first radio change, so the treatment sections start hidden when no
        // treatment-history option is checked.
        layoutSections();
        binding.treatmentHistoryOpts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                layoutSections();
            }
        });


        // Next runs the validation in done. Cancel leaves the screen without saving anything.
        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                done();
            }
        });

        binding.cancelButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                cancel();
            }
        });
    }

}
