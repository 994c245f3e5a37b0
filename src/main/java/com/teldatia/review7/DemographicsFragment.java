/*
 * Builds a questionnaire screen that asks for birth date, gender, race and ethnicity, how long an
 * eating problem has lasted, views on the app and current treatment, then checks and packages the
 * answers. onCreateView inflates the layout, fills the spinners with a trailing marker item, and
 * wires listeners so layoutSections shows the day-of-birth and treatment sections only when
 * earlier answers call for them. validateFragment lists every missing answer in one dialog, and
 * getSaveData reads the views into a JSON object nested under "demographics". Both read the
 * visibility set by layoutSections, so hidden sections are neither required nor sent.
 */
package com.teldatia.review7;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.review7.DemographicsScreen;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.SASpinnerTop;
import com.teldatia.util.SpinnerAdapterWithHint;

import java.util.ArrayList;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class DemographicsFragment extends Review7Fragment<DemographicsScreen> {
    /**
     * Counts taps on the top toolbar; it is never reset, so every tap from the third on refills
     * the sample answers.
     */
    private int mToolbarClickCount = 0;

    private SASpinnerTop yearOfBirthSpinner;
    private SASpinnerTop monthOfBirthSpinner;
    private SASpinnerTop dayOfBirthSpinner;
    private RadioGroup genderOpts;
    private LinearLayout raceAndEthnicityCheckBoxes;
    private SASpinnerTop howLongYearsSpinner;
    private SASpinnerTop howLongMonthsSpinner;
    private RadioGroup suitableOpts;
    private RadioGroup predictionOpts;
    private RadioGroup treatmentHistoryOpts;
    private View sectionTreatmentFrequency;
    private RadioGroup treatmentFrequencyOpts;
    private View sectionTreatmentType;
    private LinearLayout treatmentTypeCheckBoxes;
    private View sectionDayOfBirth;

    /**
     * Must run before any other method here, since every view field is assigned in it and
     * layoutSections, getSaveData and validateFragment dereference them.
     */
    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle
                    savedInstanceState) {
        View fragView = inflater.inflate(R.layout.fragment_demographics, container, false);
        Button moreInfoButton = fragView.findViewById(R.id.moreInfoButton);
        moreInfoButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                moreInfo();
            }
        });
        yearOfBirthSpinner = fragView.findViewById(R.id.yearOfBirthSpinner);
        ArrayList<String> years = new ArrayList<String>();
        // Years run from 2000 down to 1951, giving 50 entries at indexes 0 to 49, and "required"
        // is appended at index 50 as the unanswered marker that layoutSections and
        // validateFragment compare against.
        for (int year = 2000; year > 1950; year--) {
            years.add(String.format(Locale.US, "%d", year));
        }
        years.add("required");
        String[] years_arr = years.toArray(new String[years.size()]);
        ArrayAdapter yearAdapter =
                new SpinnerAdapterWithHint(getContext(), R.layout.blue_right_simple_spinner_dropdown_item, years_arr);
        yearAdapter.setDropDownViewResource(R.layout.shorter_simple_spinner_dropdown_item);
        yearOfBirthSpinner.setAdapter(yearAdapter);
        // Starts the spinner at the position equal to the adapter's count, the same pattern used
        // for every spinner here; wherever an answer is read, the selected item is compared
        // against the marker to tell an unanswered field.
        yearOfBirthSpinner.setSelection(yearOfBirthSpinner.getAdapter().getCount());
        // Year and month changes re-run layoutSections because the day-of-birth section depends on
        // both.
        yearOfBirthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                layoutSections();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        monthOfBirthSpinner = fragView.findViewById(R.id.monthOfBirthSpinner);
        // The month's position doubles as the saved value, so January is 0 and December is 11,
        // with "required" at index 12.
        String[] months_arr = new String[] { "January", "February", "March", "April", "May", "June", "July", "August",
                "September", "October", "November", "December", "required" };
        ArrayAdapter monthAdapter =
                new SpinnerAdapterWithHint(getContext(), R.layout.blue_right_simple_spinner_dropdown_item, months_arr);
        monthAdapter.setDropDownViewResource(R.layout.shorter_simple_spinner_dropdown_item);
        monthOfBirthSpinner.setAdapter(monthAdapter);
        monthOfBirthSpinner.setSelection(monthOfBirthSpinner.getAdapter().getCount());
        monthOfBirthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                layoutSections();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        sectionDayOfBirth = fragView.findViewById(R.id.sectionDayOfBirth);
        dayOfBirthSpinner = fragView.findViewById(R.id.dayOfBirthSpinner);
        // Days 1 to 31 fill indexes 0 to 30 with "required" at 31; no listener is attached because
        // the day chosen does not affect any section's visibility.
        ArrayList<String> days = new ArrayList<String>();
        for (int day = 1; day < 32; day++) {
            days.add(String.format(Locale.US, "%d", day));
        }
        days.add("required");
        String[] days_arr = days.toArray(new String[days.size()]);
        ArrayAdapter dayAdapter =
                new SpinnerAdapterWithHint(getContext(), R.layout.blue_right_simple_spinner_dropdown_item, days_arr);
        dayAdapter.setDropDownViewResource(R.layout.shorter_simple_spinner_dropdown_item);
        dayOfBirthSpinner.setAdapter(dayAdapter);
        dayOfBirthSpinner.setSelection(dayOfBirthSpinner.getAdapter().getCount());
        genderOpts = fragView.findViewById(R.id.genderOpts);
        raceAndEthnicityCheckBoxes = fragView.findViewById(R.id.raceAndEthnicityCheckBoxes);
        // Each child row is cast to a LinearLayout holding a CheckBox tagged "cb" and a TextView
        // tagged "text"; the whole row gets the click, so a tap anywhere on it toggles the box.
        for (int i = 0; i < raceAndEthnicityCheckBoxes.getChildCount(); i++) {
            View v = raceAndEthnicityCheckBoxes.getChildAt(i);
            v.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    checkBoxWrapperClicked((LinearLayout) v);
                }
            });
        }
        // Unlike the birth spinners, these two take their items from string array resources, and
        // validateFragment treats the items "Years" and "Months" as unanswered rather than
        // "required".
        howLongYearsSpinner = fragView.findViewById(R.id.howLongYearsSpinner);
        ArrayAdapter howLongYearsAdapter = new SpinnerAdapterWithHint(
                getContext(), R.layout.blue_simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.stanford_how_long_years_array));
        howLongYearsAdapter.setDropDownViewResource(R.layout.shorter_simple_spinner_dropdown_item);
        howLongYearsSpinner.setAdapter(howLongYearsAdapter);
        howLongYearsSpinner.setSelection(howLongYearsSpinner.getAdapter().getCount());
        howLongMonthsSpinner = fragView.findViewById(R.id.howLongMonthsSpinner);
        ArrayAdapter howLongMonthsAdapter = new SpinnerAdapterWithHint(
                getContext(), R.layout.blue_simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.stanford_how_long_months_array));
        howLongMonthsAdapter.setDropDownViewResource(R.layout.shorter_simple_spinner_dropdown_item);
        howLongMonthsSpinner.setAdapter(howLongMonthsAdapter);
        howLongMonthsSpinner.setSelection(howLongMonthsSpinner.getAdapter().getCount());
        predictionOpts = fragView.findViewById(R.id.predictionOpts);
        suitableOpts = fragView.findViewById(R.id.suitableOpts);
        sectionTreatmentFrequency = fragView.findViewById(R.id.sectionTreatmentFrequency);
        treatmentHistoryOpts = fragView.findViewById(R.id.treatmentHistoryOpts);
        // Picking a treatment history answer shows or hides the treatment frequency and type
        // sections.
        treatmentHistoryOpts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                layoutSections();
            }
        });

        treatmentFrequencyOpts = fragView.findViewById(R.id.treatmentFrequencyOpts);
        sectionTreatmentType = fragView.findViewById(R.id.sectionTreatmentType);
        treatmentTypeCheckBoxes = fragView.findViewById(R.id.treatmentTypeCheckBoxes);
        for (int i = 0; i < treatmentTypeCheckBoxes.getChildCount(); i++) {
            View v = treatmentTypeCheckBoxes.getChildAt(i);
            v.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    checkBoxWrapperClicked((LinearLayout) v);
                }
            });
        }
        // Tapping the top toolbar three times fills in sample answers
        getTopToolBar().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mToolbarClickCount++;
                // These selections fire the spinner listeners and the radio group's change
                // listener, so layoutSections runs again and sets the sections to match the sample
                // history answer.
                if (mToolbarClickCount >= 3) {
                    genderOpts.check(R.id.gender_opts_female);
                    yearOfBirthSpinner.setSelection(4); // 1996
                    monthOfBirthSpinner.setSelection(4); // May
                    howLongYearsSpinner.setSelection(4);
                    howLongMonthsSpinner.setSelection(4);
                    predictionOpts.check(R.id.predictionOpts_3);
                    suitableOpts.check(R.id.suitableOpts_3);
                    treatmentHistoryOpts.check(R.id.treatmentHistoryOpts_1);
                }
            }
        });
        // Sets the initial section visibility from the starting selections, after all listeners
        // are attached and before the view is returned.
        layoutSections();
        return fragView;
    }

    /**
     * Toggles the box rather than setting it, so two taps on a row restore its original state.
     */
    private void checkBoxWrapperClicked(LinearLayout v) {
        CheckBox c = v.findViewWithTag("cb");
        c.setChecked(!c.isChecked());
    }

    /**
     * Drives the visibility that getSaveData and validateFragment later read. Example: year "1999"
     * with month "March" shows the day section, while year "1997", or any year with the month
     * still "required", hides it. The treatment sections appear only when the checked history
     * button is the currently receiving one; with nothing checked the id is -1 and they stay
     * hidden.
     */
    private void layoutSections() {
        String yob = yearOfBirthSpinner.getSelectedItem().toString();
        String mob = monthOfBirthSpinner.getSelectedItem().toString();
        // Day of birth is only asked for the most recent birth years
        boolean showDayOfBirth = !yob.equals("required") && !mob.equals("required") && (yob.equals("1998") || yob.equals("1999") || yob.equals("2000"));
        boolean currentlyRecieveing = (treatmentHistoryOpts.getCheckedRadioButtonId() == R.id.currentlyReceiveingCB);
        sectionDayOfBirth.setVisibility(showDayOfBirth ? View.VISIBLE : View.GONE);
        sectionTreatmentFrequency.setVisibility(currentlyRecieveing ? View.VISIBLE : View.GONE);
        sectionTreatmentType.setVisibility(currentlyRecieveing ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows a cancelable dialog explaining how the answers are used; the OK button has no
     * listener, so it only dismisses the dialog.
     */
    private void moreInfo() {
        AlertDialog.Builder b = new AlertDialog.Builder(getContext());
        b.setCancelable(true);
        b.setMessage("This data will only be used for the purpose of this research study and your identify will never be disclosed. We take the privacy of our users very seriously and Recovery Record is compliant with HIPAA legislation. To ensure the privacy of all our users, age in months, not date of birth, is calculated and sent to the research team on aggregate.  Recovery Record does not send any personally identifiable information to our research partners or any other third party, ever.  All procedures in this study have been evaluated and cleared by the Institutional Review Board of Stanford University.");
        b.setTitle("How we use this information");
        b.setPositiveButton(R.string.ok, null);
        b.create().show();
    }

    /**
     * Wires the two-button bar named by getBottomToolbarLayoutId: cancel and next defer to the
     * inherited handleCancel and handleNext, and the next label is set from a string resource.
     */
    @Override
    protected void setupBottomToolbar(Activity activity, View toolbar) {

        Button cancelButton = (Button)toolbar.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleCancel();
            }
        });

        Button nextButton = (Button)toolbar.findViewById(R.id.nextButton);
        nextButton.setText(activity.getString(R.string.next));
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleNext();
            }
        });

    }

    @Override
    protected int getBottomToolbarLayoutId() {
        return (R.layout.toolbar_program_setup_two_button);
    }

    /**
     * Returns true in every case, so this screen always asks for the bottom bar.
     */
    @Override public boolean shouldShowBottomBar() {
        return true;
    }

    /**
     * Returns the label of the checked button, or an empty string when nothing is checked (id -1),
     * when the fragment has no view yet, or when the id is not found under that view.
     */
    private String selectedRadioText(RadioGroup radios) {
        int id = radios.getCheckedRadioButtonId();
        if (id < 0) {
            return "";
        }
        View view = getView();
        if (view == null) {
            return "";
        }
        RadioButton button = view.findViewById(id);
        return button == null ? "" : button.getText().toString();
    }

    /**
     * Passes the given data back unchanged; no extra fields are added at completion.
     */
    @Override
    protected ObjectNode getCompleteSaveData(ObjectNode data) {
        return data;
    }

    /**
     * Builds the payload from the current view state, so it must run while the view exists.
     * Example: year "1996", May and day 15 visible give "year_of_birth" "1996", "month_of_birth"
     * "4" and "day_of_birth" "14", since month and day are zero-based positions, not labels.
     * Gender and opinion fields hold button labels, or an empty string if unanswered.
     */
    @Override
    protected ObjectNode getSaveData() {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode node = mapper.createObjectNode();
        node.put("year_of_birth", yearOfBirthSpinner.getSelectedItem().toString());
        node.put("month_of_birth", String.format(Locale.US, "%d", monthOfBirthSpinner.getSelectedItemPosition()));
        // The day key is omitted, not left empty, whenever layoutSections hid the section, even if
        // a day was picked before it was hidden.
        if (sectionDayOfBirth.getVisibility() == View.VISIBLE) {
            node.put("day_of_birth", String.format(Locale.US, "%d", dayOfBirthSpinner.getSelectedItemPosition()));
        }
        node.put("gender", selectedRadioText(genderOpts));
        String how_long_years = howLongYearsSpinner.getSelectedItem().toString();
        String how_long_months = howLongMonthsSpinner.getSelectedItem().toString();
        // Longer suffixes are stripped first: "2 years" becomes "2", whereas stripping " year"
        // first would leave "2s". Items without either suffix pass through unchanged.
        how_long_years = how_long_years.replace(" years", "");
        how_long_years = how_long_years.replace(" year", "");
        how_long_months = how_long_months.replace(" months", "");
        how_long_months = how_long_months.replace(" month", "");
        node.put("eating_problem_how_long_years", how_long_years);
        node.put("eating_problem_how_long_months", how_long_months);
        node.put("feeling_of_app_suitability", selectedRadioText(suitableOpts));
        node.put("prediction_of_helpfulness", selectedRadioText(predictionOpts));
        node.put("treatment_history", selectedRadioText(treatmentHistoryOpts));
        // Collects the text of each checked row in display order; an empty array is sent when none
        // are checked.
        ArrayNode r = mapper.createArrayNode();
        for (int i = 0; i < raceAndEthnicityCheckBoxes.getChildCount(); i++) {
            LinearLayout v = (LinearLayout) raceAndEthnicityCheckBoxes.getChildAt(i);
            CheckBox c = v.findViewWithTag("cb");
            if (c.isChecked()) {
                TextView t = v.findViewWithTag("text");
                r.add(t.getText().toString());
            }
        }
        node.put("race_and_ethnicity", r);

        boolean currentlyRecieveing = (treatmentHistoryOpts.getCheckedRadioButtonId() == R.id.currentlyReceiveingCB);

        // The treatment keys are present only when the currently receiving option is checked,
        // matching the rule that shows those sections and requires them in validateFragment.
        if (currentlyRecieveing) {
            node.put("treatment_frequency", selectedRadioText(treatmentFrequencyOpts));
            ArrayNode t_types = mapper.createArrayNode();
            for (int i = 0; i < treatmentTypeCheckBoxes.getChildCount(); i++) {
                LinearLayout v = (LinearLayout) treatmentTypeCheckBoxes.getChildAt(i);
                CheckBox c = v.findViewWithTag("cb");
                if (c.isChecked()) {
                    TextView t = v.findViewWithTag("text");
                    t_types.add(t.getText().toString());
                }
            }
            node.put("treatment_types", t_types);
        }

        // Building the save data also records in the app's preferences that the user is in the
        // research study; the flag is written here, before the payload is returned, whatever is
        // later done with the payload.
        SharedPreferences.Editor editor = getApplication().conf().edit();
        editor.putBoolean("review7_in_research", true);
        editor.apply();

        // The answers are nested under a single "demographics" key in the returned object.
        ObjectNode out = mapper.createObjectNode();
        out.put("demographics", node);
        return out;
    }

    @Override
    protected String getSaveEndpoint() {
        return "save_review7_demographics";
    }

    /**
     * Checks every question in screen order and returns false after showing one dialog listing all
     * missing answers, or true when none are missing. Conditional questions are checked under the
     * same conditions that show them: day of birth only when its section is visible, and treatment
     * frequency plus at least one treatment type only when currently receiving is checked.
     */
    @Override
    protected boolean validateFragment() {
        ArrayList<String> errorFieldList = new ArrayList<String>();
        String yob = yearOfBirthSpinner.getSelectedItem().toString();
        if (yob.equals("required")) {
            errorFieldList.add("Year of Birth");
        }
        String mob = monthOfBirthSpinner.getSelectedItem().toString();
        if (mob.equals("required")) {
            errorFieldList.add("Month of Birth");
        }
        String dob = dayOfBirthSpinner.getSelectedItem().toString();
        if (sectionDayOfBirth.getVisibility() == View.VISIBLE && dob.equals("required")) {
            errorFieldList.add("Day of Birth");
        }
        if (genderOpts.getCheckedRadioButtonId() == -1) {
            errorFieldList.add("Gender");
        }
        String ht_years = howLongYearsSpinner.getSelectedItem().toString();
        String ht_mos = howLongMonthsSpinner.getSelectedItem().toString();
        // Either placeholder alone fails the question, so both years and months must be chosen;
        // for instance "2 years" with "Months" still selected is reported.
        if (ht_years.equals("Years") || ht_mos.equals("Months")) {
            errorFieldList.add("How long have you experienced this eating problem?");
        }
        if (suitableOpts.getCheckedRadioButtonId() == -1) {
            errorFieldList.add("How suitable do you think this app is for your problem?");
        }
        if (predictionOpts.getCheckedRadioButtonId() == -1) {
            errorFieldList.add("How successful do you think this app will be for your problem?");
        }
        if (treatmentHistoryOpts.getCheckedRadioButtonId() == -1) {
            errorFieldList.add("Please choose one of the following:");
        }
        boolean currentlyRecieveing = (treatmentHistoryOpts.getCheckedRadioButtonId() == R.id.currentlyReceiveingCB);
        if (currentlyRecieveing) {
            if (treatmentFrequencyOpts.getCheckedRadioButtonId() == -1) {
                errorFieldList.add("What best describes the treatment you are receiving?");
            }
            int treatmentTypeCount = 0;
            for (int i = 0; i < treatmentTypeCheckBoxes.getChildCount(); i++) {
                LinearLayout v = (LinearLayout) treatmentTypeCheckBoxes.getChildAt(i);
                CheckBox c = v.findViewWithTag("cb");
                if (c.isChecked()) {
                    treatmentTypeCount++;
                }
            }
            if (treatmentTypeCount == 0) {
                errorFieldList.add("I receive treatment from a:");
            }
        }

        // Example: missing year and gender give "&#8226; Year of Birth<br><br>&#8226; Gender",
        // shown as two bulleted lines with a blank line between them.
        if (errorFieldList.size() != 0) {
            ArrayList<String> out = new ArrayList<>();
            for (String s : errorFieldList) {
                // "&#8226;" is an HTML bullet. It and the "<br><br>" separators only render
                // because the message goes through Html.fromHtml.
                out.add(String.format("&#8226; %s", s));
            }
            String errorFieldListText = TextUtils.join("<br><br>", out);

            AlertDialog.Builder b = new AlertDialog.Builder(getContext());
            b.setCancelable(true);
            b.setMessage(Html.fromHtml(errorFieldListText));
            b.setTitle("Required Fields");
            b.setPositiveButton(R.string.ok, null);
            b.create().show();
            return false;
        }

        return true;
    }

    /**
     * The title is looked up from a string resource each time it is requested.
     */
    @Override
    public String getTitle() {
        return getString(R.string.study_details);
    }
}
