package com.teldatia;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.teldatia.binding.InjectExtra;
import com.teldatia.customfeeling.CustomFeelingSectionView;
import com.teldatia.customquestions.CustomQuestionViewHolder;
import com.teldatia.databinding.LogEntryBinding;
import com.teldatia.db.Meal;
import com.teldatia.jsonmapped.ClinicalGoal;
import com.teldatia.jsonmapped.CopingTacticGoalDataAndMealPlanResponse;
import com.teldatia.jsonmapped.CustomFeeling;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.logentry.HasLogEntryEventBus;
import com.teldatia.logs.LogExchangesListView;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.util.DateHelper;
import com.teldatia.util.SegmentedYesNo;

import info.hoang8f.android.segmented.SegmentedGroup;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LogEntry extends RRNoDrawActivity
        implements SAHTTPDelegate<CopingTacticGoalDataAndMealPlanResponse>, SyncWithServer.SyncDelegateActivity, HasLogEntryEventBus {

    @SuppressLint("SetJavaScriptEnabled")
    private LogEntryBinding binding;

    private Meal editMeal;
    private ArrayList<ClinicalGoal> clinicalGoals = new ArrayList<>();

    @InjectExtra(optional=true, value="BehaviorsOnly") protected Boolean behaviorsOnly;
    @InjectExtra("FeelingsOnly") protected Boolean feelingsOnly;
    @InjectExtra("fullForm") protected Boolean fullForm;

    protected View aboutPatientAgeAndGenderSection;
    protected EditText aboutPatientAge;
    protected RadioGroup aboutPatientGenderOpts;
    protected View aboutPatientCondHowLongSection;
    protected EditText aboutPatientCondHowLong;
    protected View aboutPatientFreqPhysVisitsSection;
    protected RadioGroup aboutPatientFreqPhysVisitsOpts;

    protected View aboutPatientWantToLearnAboutTreatmentOptionsSection;
    protected RadioGroup seeingMentalHealthProfessionalOpts;
    protected View seeingMentalHealthProfessionalSection;
    protected RadioGroup over16opts;
    protected View over16Section;

    protected Button showIntentionsButton;

    protected LogExchangesListView exchangesList;

    private List<CustomQuestionViewHolder> mCustomQuestionVHs;

    private void setCustomFeelingValues() {
        if (binding.sectionCustomFeelings == null) {
            return;
        }
        // Only visible, checked custom feelings are sent. A reason is read from the view tagged
        // with the definition's name, and its field tagged "textEdit", only when the definition
        // enables reasons. An empty reason is still stored.
        if (binding.sectionCustomFeelings.getVisibility() == View.VISIBLE) {
            List<CustomFeelingSectionView> checkedCustomFeelingSectionViews = getCheckedCustomFeelingViews();
            List<CustomFeeling> customFeelings = new ArrayList<>();
            for (CustomFeelingSectionView customFeelingSectionView : checkedCustomFeelingSectionViews) {
                CustomFeeling customFeeling = customFeelingSectionView.getCustomFeeling();
                if (customFeelingSectionView.getCustomFeelingDefn().enableReason && binding.customFeelingReasons != null) {
                    View customFeelingReasonView = binding.customFeelingReasons.findViewWithTag(customFeelingSectionView.getCustomFeelingDefn().name);
                    EditText textEdit = (EditText)customFeelingReasonView.findViewWithTag("textEdit");
                    String reason = textEdit.getText().toString();
                    customFeeling.reason = reason;
                }
                customFeelings.add(customFeeling);
            }
            SAMapper mapper = new SAMapper();
            String customFeelingsJSON = mapper.toJSON(customFeelings);
            addParam("custom_feelings_json", customFeelingsJSON);
        }
    }

    private void setCustomQuestionValues() {
        // Only answered questions are sent, and the param is omitted entirely when none are
        // answered.
        if (mCustomQuestionVHs == null || mCustomQuestionVHs.isEmpty()) {
            return;
        }

        List customQuestions = new ArrayList<>();
        for (CustomQuestionViewHolder customQuestionVH : mCustomQuestionVHs) {
            if (customQuestionVH.hasAnswer()) {
                customQuestions.add(customQuestionVH.getCustomQuestion());
            }
        }
        if (!customQuestions.isEmpty()) {
            SAMapper mapper = new SAMapper();
            String customQuestionsJSON = mapper.toJSON(customQuestions);
            addParam("custom_questions_json", customQuestionsJSON);
        }
    }

    private void setGoalAchieved(Object tag, boolean achieved) {
        // Only an Integer tag is taken as a goal index. Other tags and out-of-range indexes are
        // ignored without error.
        if (tag == null || tag.getClass() != Integer.class) {
            return;
        }
        int clinicalGoalIndex = (Integer) tag;

        if (clinicalGoalIndex < 0 || clinicalGoalIndex >= clinicalGoals.size()) {
            return;
        }

        ClinicalGoal clinicalGoal = clinicalGoals.get(clinicalGoalIndex);
        clinicalGoal.achieved = achieved;
    }

    private void setMealExchange(int exchange) {
        // No-op when the exchange list is not in the layout, so the header is not updated either.
        if (exchangesList == null) {
            return;
        }
        exchangesList.setMealTarget(exchange);
        updateExchangeMealHeader();
    }

    private boolean setRadioButtonChecked(RadioGroup radioGroup, String checkedName) {
        // An empty name returns false without a lookup. A tagged view that is not a RadioButton is
        // caught as a ClassCastException and also returns false.
        if (checkedName.length() > 0) {
            try {
                Object object = radioGroup.findViewWithTag(checkedName);
                if (object != null) {
                    RadioButton radioButton = (RadioButton) object;
                    radioButton.setChecked(true);
                    return true;
                }
            }
            catch (ClassCastException exc) {
            }
        }
        return false;
    }

    private void setScaleToValue(SeekBar seekBar, float val) {
        // val is a 0..1 fraction and the cast truncates: 0.289 gives 28. setupEditFeeling rounds
        // instead, giving 29 for the same value.
        seekBar.setProgress((int) (val * 100));
    }
    private void setSleepAnsweredToday() {
        SharedPreferences.Editor edit = app.conf().edit();
        // Stores today's date string so the sleep question can be recognised as answered for the
        // day.
        edit.putString("sleep_answered_date", DateHelper.dateString());
        edit.apply();
    }

    protected ViewGroup adequatePortionsSection;

    protected SegmentedGroup adequatePortionsSelector;

    protected TextView adequatePortionsText;

    private void setVisibleAdequatePortions(boolean visible) {
        // The stub is inflated lazily, at most once, since a ViewStub can only inflate once.
        // Hiding before the first show does nothing. updateFuelAndPortionSections runs after the
        // fields are set so it sees the new views.
        if (adequatePortionsSection == null && visible) {
            adequatePortionsSection = (ViewGroup) binding.adequatePortionsStub.inflate();
            adequatePortionsSelector = (SegmentedGroup) adequatePortionsSection.findViewById(R.id.adequate_portions_selector);
            adequatePortionsText = (TextView) adequatePortionsSection.findViewById(R.id.adequate_portions_text);
            updateFuelAndPortionSections();
        }
        if (adequatePortionsSection != null) {
            adequatePortionsSection.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected ViewGroup normalizedPortionsSection;

    protected SegmentedGroup normalizedPortionsSelector;

    private void setVisibleNormalizedPortions(boolean visible) {
        if (normalizedPortionsSection == null && visible) {
            normalizedPortionsSection = (ViewGroup) binding.normalizedPortionsStub.inflate();
            normalizedPortionsSelector = (SegmentedGroup) normalizedPortionsSection.findViewById(R.id.normalized_portions_selector);
        }
        if (normalizedPortionsSection != null) {
            normalizedPortionsSection.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
    
    protected ViewGroup emotionsComingUpSection;
    protected EditText editEmotionsComingUp;

    private void setVisibleEmotionsComingUp(boolean visible) {
        if (emotionsComingUpSection == null && visible) {
            emotionsComingUpSection = (ViewGroup) binding.emotionsComingUpStub.inflate();
            editEmotionsComingUp = (EditText) emotionsComingUpSection.findViewById(R.id.edit_emotions_coming_up);
        }
        if (emotionsComingUpSection != null) {
            emotionsComingUpSection.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
    
    protected ViewGroup fuelGroupsSection;

    protected TextView fuelGroupsText;

    protected SegmentedYesNo fuelGroupsSelector;

    private void setVisibleFuelGroupSection(boolean visible) {
        // Same once-only stub inflation as the portion sections; fuel fields are assigned before
        // updateFuelAndPortionSections reads them.
        if (fuelGroupsSection == null && visible) {
            fuelGroupsSection = (ViewGroup) binding.fuelGroupsStub.inflate();
            fuelGroupsText = (TextView) fuelGroupsSection.findViewById(R.id.fuel_groups_text);
            fuelGroupsSelector = (SegmentedYesNo) fuelGroupsSection.findViewById(R.id.fuel_groups_yes_no_selector);
            updateFuelAndPortionSections();
        }
        if (fuelGroupsSection != null) {
            fuelGroupsSection.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }


    protected ViewGroup metIntentionsSection;
    protected EditText editIntentionsMet;

    private void setVisibleMetIntentions(boolean visible) {
        if (metIntentionsSection == null && visible) {
            metIntentionsSection = (ViewGroup) binding.mealIntentionsStub.inflate();
            editIntentionsMet = (EditText) metIntentionsSection.findViewById(R.id.edit_met_intentions);
            showIntentionsButton = (Button) metIntentionsSection.findViewById(R.id.show_intentions_button);
            // The listener is attached once, at inflation. The intention text is read on each tap,
            // not when the section is created.
            showIntentionsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast toast = Toast.makeText(LogEntry.this, getMealPhotoIntention(), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            });
        }
        if (metIntentionsSection != null) {
            metIntentionsSection.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Names must match the config keys exactly. Each name matches at most one section, and unknown
     * names are ignored.
     */
    private void setVisibleReasonSection(String sectionName, boolean value) {
        if (sectionName.equals("full_form_enable_guiltSection"))
            setVisibleGuiltReasonSection(value);
        if (sectionName.equals("full_form_enable_joySection"))
            setVisibleJoyReasonSection(value);
        if (sectionName.equals("full_form_enable_disgustSection"))
            setVisibleDisgustReasonSection(value);
        if (sectionName.equals("full_form_enable_anxiousSection"))
            setVisibleAnxiousReasonSection(value);
        if (sectionName.equals("full_form_enable_sadSection"))
            setVisibleSadReasonSection(value);
        if (sectionName.equals("full_form_enable_shameSection"))
            setVisibleShameReasonSection(value);
        if (sectionName.equals("full_form_enable_hopefulSection"))
            setVisibleHopefulReasonSection(value);
        if (sectionName.equals("full_form_enable_boredSection"))
            setVisibleBoredReasonSection(value);
        if (sectionName.equals("full_form_enable_tiredSection"))
            setVisibleTiredReasonSection(value);
        if (sectionName.equals("full_form_enable_lonelySection"))
            setVisibleLonelyReasonSection(value);
        if (sectionName.equals("full_form_enable_happySection"))
            setVisibleHappyReasonSection(value);
        if (sectionName.equals("full_form_enable_proudSection"))
            setVisibleProudReasonSection(value);
        if (sectionName.equals("full_form_enable_frustratedSection"))
            setVisibleFrustratedReasonSection(value);
        if (sectionName.equals("full_form_enable_excitedSection"))
            setVisibleExcitedReasonSection(value);
        if (sectionName.equals("full_form_enable_stressedSection"))
            setVisibleStressedReasonSection(value);
        if (sectionName.equals("full_form_enable_motivatedSection"))
            setVisibleMotivatedReasonSection(value);
        if (sectionName.equals("full_form_enable_numbSection"))
            setVisibleNumbReasonSection(value);
        if (sectionName.equals("full_form_enable_depressedSection"))
            setVisibleDepressedReasonSection(value);
        if (sectionName.equals("full_form_enable_gratefulSection"))
            setVisibleGratefulReasonSection(value);
        if (sectionName.equals("full_form_enable_lovedSection"))
            setVisibleLovedReasonSection(value);
        if (sectionName.equals("full_form_enable_impulsiveSection"))
            setVisibleImpulsiveReasonSection(value);
        if (sectionName.equals("full_form_enable_satisfiedSection"))
            setVisibleSatisfiedReasonSection(value);
        if (sectionName.equals("full_form_enable_fearfulSection"))
            setVisibleFearfulReasonSection(value);
        if (sectionName.equals("full_form_enable_cravingsSection"))
            setVisibleCravingsReasonSection(value);
        if (sectionName.equals("full_form_enable_urgesSection"))
            setVisibleUrgesReasonSection(value);
        if (sectionName.equals("full_form_enable_self_confidenceSection"))
            setVisibleSelfConfidenceReasonSection(value);
        if (sectionName.equals("full_form_enable_self_hateSection"))
            setVisibleSelfHateReasonSection(value);
        if (sectionName.equals("full_form_enable_resentmentSection"))
            setVisibleResentmentReasonSection(value);
        if (sectionName.equals("full_form_enable_paranoiaSection"))
            setVisibleParanoiaReasonSection(value);
        if (sectionName.equals("full_form_enable_despairSection"))
            setVisibleDespairReasonSection(value);
    }

    private void setYesNoSliderValue(View option, RadioGroup radioButton, View scale, SeekBar seekBar, TextView label, String param) {
        // Encodes each answer as two params. "_scale" is "-1" when the option's section is hidden,
        // "-2" when the slider is hidden, and otherwise the slider text from scaleStr. "_value" is
        // "-" when the section is hidden or no radio button is checked, "No" when the slider is
        // hidden, and otherwise the label's text.
        addParam(param+"_scale", (!isSectionVisible(option) ? "-1" : (scale.getVisibility() != View.VISIBLE ? "-2" : scaleStr(seekBar))));
        addParam(param+"_value", (!isSectionVisible(option) ? "-" :
                (radioButton.getCheckedRadioButtonId() == -1 ? "-" :
                        (scale.getVisibility() != View.VISIBLE ? "No" : label.getText().toString()))));
    }

    /**
     * Same encoding as setYesNoSliderValue, but driven by a CheckBox. An unchecked box gives "-"
     * for the value, while the scale still follows section and slider visibility alone.
     */
    private void setYesNoSliderValue2(View option, CheckBox radioButton, View scale, SeekBar seekBar, TextView label, String param) {
        addParam(param+"_scale", (!isSectionVisible(option) ? "-1" : (scale.getVisibility() != View.VISIBLE ? "-2" : scaleStr(seekBar))));
        addParam(param+"_value", (!isSectionVisible(option) ? "-" :
                (!radioButton.isChecked() ? "-" :
                        (scale.getVisibility() != View.VISIBLE ? "No" : label.getText().toString()))));
    }

    private void setupAboutPatientSection() {

        String age = app.conf().getString("patient_age", "");
        String gender = app.conf().getString("patient_gender_tag", "");
        String howLongCond = app.conf().getString("patient_cond_how_long", "");
        String freqPhysVisits = app.conf().getString("patient_freq_phys_visits_tag", "");
        String over16tag = app.conf().getString("review7_question_over_16_tag", "");
        String seeingMentalHealthProfessionalTag = app.conf().getString("review7_question_seeing_medical_pro_tag", "");
        boolean ageX = (age.length() > 0);
        boolean genderX = (gender.length() > 0);
        boolean howLongCondX = (howLongCond.length() > 0);
        boolean freqPhysVisitsX = (freqPhysVisits.length() > 0);
        boolean patientAnsweredWantToLearnAboutTreatment =
                app.conf().getBoolean("patient_answered_want_to_learn_about_treatment_options", false);

        // Show 'Want to learn about treatment options?' section only until it has been answered
        if (Locale.getDefault().getLanguage().equals("de") && !patientAnsweredWantToLearnAboutTreatment) {
            setVisibleAboutPatientWantToLearnAboutTreatmentOptionsSection(true);
        }

        // Asked only while age or gender is still missing. Any stored age is prefilled, and the
        // gender button is pre-checked only when a gender tag was stored.
        if (!ageX || !genderX) {
            if (fullForm && app.conf().getBoolean("full_form_enable_aboutPatientAgeAndGenderSection", false)) {
                setVisibleAboutPatientAgeAndGenderSection(true);
                aboutPatientAge.setText(age);
                if (genderX)
                    setRadioButtonChecked(aboutPatientGenderOpts, gender);
            }
        }

        if (!howLongCondX) {
            if (fullForm && app.conf().getBoolean("full_form_enable_aboutPatientCondHowLongSection", false)) {
                setVisibleAboutPatientCondHowLongSection(true);
                aboutPatientCondHowLong.setText(howLongCond);
            }
        }

        // The visit-frequency question is never shown for the German locale.
        if (!Locale.getDefault().getLanguage().equals("de")) {
            if (!freqPhysVisitsX) {
                if (fullForm && app.conf().getBoolean("full_form_enable_aboutPatientFreqPhysVisitsSection", false)) {
                    setVisibleAboutPatientFreqPhysVisitsSection(true);
                    setRadioButtonChecked(aboutPatientFreqPhysVisitsOpts, freqPhysVisits);
                }
            }
        }

        // A stored answer pre-checks the button and hides the section, so it is not asked again.
        if (!over16tag.isEmpty() && over16opts != null) {
            setRadioButtonChecked(over16opts, over16tag);
            setVisibleOver16Section(false);
        }

        if (!seeingMentalHealthProfessionalTag.isEmpty() && seeingMentalHealthProfessionalOpts != null) {
            setRadioButtonChecked(seeingMentalHealthProfessionalOpts, seeingMentalHealthProfessionalTag);
            setVisibleSeeingMentalHealthProfessional(false);
        }

        if (showReview7ScreenQuestions() && over16Section != null && seeingMentalHealthProfessionalSection != null) {
            if (over16Section.getVisibility() == View.VISIBLE) {

                // Auto-select under or over 16 depending upon patient_age
                if (over16opts.getCheckedRadioButtonId() == -1) {
                    // Strips everything except digits and dots, so "12 yrs" becomes "12". "15.5"
                    // keeps its dot, parseInt then throws and age_int stays -1, so nothing is
                    // auto-selected.
                    age = age.replaceAll("[^\\d.]", ""); // keep only digits and dots
                    if (age.length() > 0) {
                        int age_int = -1;
                        try {
                            age_int = Integer.parseInt(age);
                        } catch (NumberFormatException exc) {
                        }
                        // Only ages 1 to 15 pre-answer "no", and only 16 to 80 pre-answer "yes".
                        // Values such as 0 or 95, or anything unparsable, leave the question
                        // visible for the user.
                        if (age_int > 0 && age_int < 16) {
                            setRadioButtonChecked(over16opts, "no");
                            setVisibleOver16Section(false);
                        } else if (age_int >= 16 && age_int <= 80) {
                            setRadioButtonChecked(over16opts, "yes");
                            setVisibleOver16Section(false);
                        }
                    }
                }
            }

            // User selected under 16 so don't ask about seeing a mental health professional
            if (over16opts.getCheckedRadioButtonId() == R.id.over16opts_no) {
                setVisibleSeeingMentalHealthProfessional(false);
            }

            if (seeingMentalHealthProfessionalSection.getVisibility() == View.VISIBLE) {
                if (seeingMentalHealthProfessionalOpts.getCheckedRadioButtonId() == -1) {
                    // Only a stored visit frequency of exactly the "never" tag pre-answers "no"
                    // and hides the question. Any other stored answer leaves it to the user.
                    boolean never = (freqPhysVisits.equals("aboutPatientFreqPhysVisitsOpts_never"));
                    if (freqPhysVisitsX && never) {
                        setRadioButtonChecked(seeingMentalHealthProfessionalOpts, "no");
                        setVisibleSeeingMentalHealthProfessional(false);
                    }
                }
            }
        } else {
            // Without the screening questions both sections stay hidden, even when stored answers
            // exist.
            setVisibleSeeingMentalHealthProfessional(false);
            setVisibleOver16Section(false);
        }

        // Once the user has lodged a form, show at most two of the about-patient sections
        if (app.conf().contains("has_lodged_a_form") && !(feelingsOnly || behaviorsOnly)) {
            int visibleSectionCount = 0;
            ArrayList<View> sections = new ArrayList<View>();
            sections.add(aboutPatientWantToLearnAboutTreatmentOptionsSection);
            sections.add(aboutPatientFreqPhysVisitsSection);
            sections.add(aboutPatientAgeAndGenderSection);
            sections.add(seeingMentalHealthProfessionalSection);
            sections.add(over16Section);
            sections.add(aboutPatientCondHowLongSection);
            // List order is the priority. The first two visible sections are kept and every later
            // one is hidden, visible or not. For example, if want-to-learn, age/gender and
            // condition-how-long are all visible, condition-how-long is hidden. Null entries are
            // never hidden here.
            for (View section : sections) {
                if (visibleSectionCount >= 2) {
                    if (section != null) {
                        section.setVisibility(View.GONE);
                    }
                } else if (isSectionVisible(section)) {
                    visibleSectionCount += 1;
                }
            }


            // Runs after the cap so the header reflects only the sections that survived it.
            if (isSectionVisible(aboutPatientAgeAndGenderSection)
                    || isSectionVisible(aboutPatientCondHowLongSection)
                    || isSectionVisible(aboutPatientFreqPhysVisitsSection)
                    || isSectionVisible(aboutPatientWantToLearnAboutTreatmentOptionsSection)
                    || isSectionVisible(over16Section)
                    || isSectionVisible(seeingMentalHealthProfessionalSection)) {
                setVisibleAboutPatientHeaderSection(true);
            }
            else {
                setVisibleAboutPatientHeaderSection(false);
            }

        } else {

            setVisibleAboutPatientAgeAndGenderSection(false);
            setVisibleAboutPatientCondHowLongSection(false);
            setVisibleAboutPatientFreqPhysVisitsSection(false);
            setVisibleAboutPatientWantToLearnAboutTreatmentOptionsSection(false);
            setVisibleAboutPatientHeaderSection(false);
            setVisibleSeeingMentalHealthProfessional(false);
            setVisibleOver16Section(false);
        }

        // Hide the about-patient sections when editing a meal or for a residential log entry
        if ((this.editMeal != null) || app.isERCResidential()) {
            setVisibleWhenSection(false);
            if (this.editMeal != null && !this.editMeal.isMealOnlyLog()) {
                setVisibleWhenOtherSection(false);
            }
            setVisibleAboutPatientAgeAndGenderSection(false);
            setVisibleAboutPatientCondHowLongSection(false);
            setVisibleAboutPatientFreqPhysVisitsSection(false);
            setVisibleAboutPatientWantToLearnAboutTreatmentOptionsSection(false);
            setVisibleAboutPatientHeaderSection(false);
            setVisibleSeeingMentalHealthProfessional(false);
            setVisibleOver16Section(false);
        }
    }

    private void setupEditFeeling(boolean active, CheckBox option, View slider, SeekBar slide, float value, String comment, EditText edit) {
        if (option != null)
            option.setChecked(active);
        if (slider != null)
            slider.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
        if (slide != null && active)
            slide.setProgress(Math.round(value * 100));
        if (comment != null && comment.length() > 0)
            edit.setText(comment);
    }
}
