/*
 * Runs a multi-screen questionnaire: an integer state steps from an introduction, through
 * instructions and question screens, to a results screen, and each state pairs an instruction view
 * (top flipper) with a question view (bottom flipper). Views are inflated once, cached in two maps
 * and swapped with slide animations. Every call to setState first posts a snapshot of all answers
 * gathered so far to the server's /save_edeq endpoint on a background task. The Next button's
 * visibility is driven by nextAllowed and refreshed by the radio and text listeners. At the end,
 * subscale averages are computed from the chosen radio positions and stored newest-first in a JSON
 * list in preferences, and one of three done screens is shown.
 */
package com.teldatia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.EdeqBinding;
import com.teldatia.lock.LockScreen;
import com.teldatia.sahttp.Http;
import com.teldatia.util.BasicNameValuePair;
import com.teldatia.util.NameValuePair;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity itself is the checked-change listener for most radio groups and the text watcher
 * for every edit field, so most answer changes end up in onCheckedChanged or afterTextChanged,
 * which gate the Next button.
 */
public class EDEQ extends RRNoDrawActivity
        implements RadioGroup.OnCheckedChangeListener,
        TextWatcher {

    /**
     * Screen states in display order. Next adds one and back subtracts one, so the values must
     * stay consecutive. ES_Q13_Q14 puts two questions on one screen, which is why from ES_Q15
     * onward the state number equals the question number.
     */
    private final static int ES_INTRODUCTION = 0;
    private final static int ES_INSTRUCTIONS = 1;
    private final static int ES_Q1=2;
    private final static int ES_Q2=3;
    private final static int ES_Q3=4;
    private final static int ES_Q4=5;
    private final static int ES_Q5=6;
    private final static int ES_Q6=7;
    private final static int ES_Q7=8;
    private final static int ES_Q8=9;
    private final static int ES_Q9=10;
    private final static int ES_Q10=11;
    private final static int ES_Q11=12;
    private final static int ES_Q12=13;
    private final static int ES_Q13_Q14=14;
    private final static int ES_Q15=15;
    private final static int ES_Q16=16;
    private final static int ES_Q17=17;
    private final static int ES_Q18=18;
    private final static int ES_Q19=19;
    private final static int ES_Q20=20;
    private final static int ES_Q21=21;
    private final static int ES_Q22=22;
    private final static int ES_Q23=23;
    private final static int ES_Q24=24;
    private final static int ES_Q25=25;
    private final static int ES_Q26=26;
    private final static int ES_Q27=27;
    private final static int ES_Q28=28;
    private final static int ES_Q29=29;
    private final static int ES_Q30=30;
    private final static int ES_Q31=31;
    /**
     * One past the last question; entering this state runs showDone instead of building a question
     * screen.
     */
    private final static int ES_DONE=32;

    /**
     * onCreate shows the extra dialog only when both this title and popupMessageText are non-null.
     */
    @InjectExtra(value="popup_message_title", optional = true)
    String popupMessageTitle;

    @InjectExtra(value="popup_message_text", optional = true)
    String popupMessageText;

    private EdeqBinding binding;

    /**
     * Each answer control stays null until its screen is first built (or cheat builds it). After
     * the first lookup the same instance is kept, because the views that hold them are cached, so
     * answers survive moving back and forth.
     */
    private RadioGroup rbs_q1;
    private RadioGroup rbs_q2;
    private RadioGroup rbs_q3;
    private RadioGroup rbs_q4;
    private RadioGroup rbs_q5;
    private RadioGroup rbs_q6;
    private RadioGroup rbs_q7;
    private RadioGroup rbs_q8;
    private RadioGroup rbs_q9;
    private RadioGroup rbs_q10;
    private RadioGroup rbs_q11;
    private RadioGroup rbs_q12;
    private EditText text_q13;
    private EditText text_q14;
    private EditText text_q15;
    private EditText text_q16;
    private EditText text_q17;
    private EditText text_q18;
    private RadioGroup rbs_q19;
    private RadioGroup rbs_q20;
    private RadioGroup rbs_q21;
    private RadioGroup rbs_q22;
    private RadioGroup rbs_q23;
    private RadioGroup rbs_q24;
    private RadioGroup rbs_q25;
    private RadioGroup rbs_q26;
    private RadioGroup rbs_q27;
    private RadioGroup rbs_q28;
    private RadioGroup rbs_q29;
    private EditText text_q29;

    /**
     * Question 31 controls, found by tag in the edeq_q_31 layout. update31 shows and hides all but
     * gender_rbs.
     */
    private RadioGroup gender_rbs;
    private RadioGroup menstrual_missed_yes_no;
    private TextView menstrual_missed_label;
    private EditText menstrual_missed_how_many;
    private TextView pill_label;
    private RadioGroup pill_yes_no;

    /**
     * Index 0 of this group means feet and inches, and index 1 means centimetres, in both the Q30
     * listener and saveAnswers.
     */
    private RadioGroup height_units_rbs;
    private EditText height_centimetres;
    private EditText height_feet;
    private EditText height_inches;


    /**
     * Set by a back press and cleared 600 ms later, so further back presses during the slide
     * animation are ignored.
     */
    private boolean disableBackWhileAnimating = false;

    /**
     * When both doneTextBold and doneTextBody are non-null, showDone picks the custom done screen
     * over the other two.
     */
    @InjectExtra(optional=true, value="done_text_bold")
    String doneTextBold;

    @InjectExtra(optional=true, value="done_text_body")
    String doneTextBody;

    /**
     * When non-null, question 31 is skipped, the number is sent as review7_review_number, and it
     * selects the research done wording. A value of 0 also makes back do nothing on the first
     * screen.
     */
    @InjectExtra(optional=true, value="review7_review_number")
    Integer review7ReviewNumber;
    /**
     * Both flags must be Boolean.TRUE for the opening alert; a null counts as false.
     * forResearchStudy alone selects the research done screen.
     */
    @InjectExtra(optional=true, value="forResearchStudy")
    Boolean forResearchStudy;
    @InjectExtra(optional=true, value="researchStudyShowPopupAlert")
    Boolean researchStudyShowPopupAlert;

    /**
     * Keyed by layout resource id, not by state, so all screens that use the same instruction
     * layout share one top view.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, View> topViews = new HashMap<Integer, View>();
    /**
     * Keyed by state number, so each question has its own bottom view even when several share a
     * layout.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, View> bottomViews = new HashMap<Integer, View>();

    /**
     * Created once per activity instance. Every submission from one run carries it, so the many
     * snapshots posted during a run share one id.
     */
    private String saveUuid;
    private Button done_button;
    private View done_research_content;

    /**
     * Re-entry guard for update31, which clears radio groups whose listener calls update31 again.
     */
    private boolean inUpdate31 = false;

    /**
     * Counts taps on the introduction text; cheat acts only from the third tap on.
     */
    int mCheatCounter = 0;

    /**
     * Builds the first screen without animation, wires Next, and shows up to two optional dialogs.
     * Both dialogs can appear if both conditions hold.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // new binding style
        binding = EdeqBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must be set before the first setState, because setState calls saveAnswers, which sends
        // this id.
        saveUuid = Application.createUuid();

        setupActivity("");

        // No toolbar for this one
        binding.toolbarLayout.toolbar.setVisibility(View.GONE);

        // For a Danish default locale ("da") the first screen is the instructions. Back from there
        // still reaches state 0, the introduction.
        if (Locale.getDefault().getLanguage().equals("da"))
            setState(ES_INSTRUCTIONS, AnimateDirection.None);
        else
            setState(ES_INTRODUCTION, AnimateDirection.None);


        // Next always moves exactly one state forward. The keyboard is hidden first so it does not
        // stay open over the next screen.
        binding.nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                hideKeyboard();
                setState(state+1, AnimateDirection.Left);
            }
        });

        if (Boolean.TRUE.equals(forResearchStudy) && Boolean.TRUE.equals(researchStudyShowPopupAlert)) {

            AlertDialog.Builder local_alert_builder = new AlertDialog.Builder(this);
            local_alert_builder.setCancelable(true);
            local_alert_builder.setMessage("Please complete this brief Eating Disorder Examination Questionnaire now and then we'll ask again in 28 days. Apart from that, just use Brightleaf Diary per usual for the next 4 weeks :-)");
            local_alert_builder.setTitle("Nearly There!");
            local_alert_builder.setPositiveButton(R.string.ok, null);

            safeShowDialog(local_alert_builder.create());
        }

        // Independent of the research alert above, so both dialogs may be queued.
        if (null != popupMessageText && null != popupMessageTitle) {

            AlertDialog.Builder local_alert_builder = new AlertDialog.Builder(this);
            local_alert_builder.setCancelable(true);
            local_alert_builder.setMessage(popupMessageText);
            local_alert_builder.setTitle(popupMessageTitle);
            local_alert_builder.setPositiveButton(R.string.ok, null);

            safeShowDialog(local_alert_builder.create());
        }

    }

    /**
     * Starts the lock screen on every resume for which the application reports that it is needed,
     * including returning from another app.
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        if (app.showLockScreen())
            startActivity(new Intent(this, LockScreen.class));
    }

    /**
     * On the first screen back leaves the activity, unless the review number is 0, in which case
     * it is swallowed. On any other screen it steps back one state with a right slide.
     */
    @Override
    public void onBackPressed() {

        if (state==0) {
            if (Integer.valueOf(0).equals(review7ReviewNumber))
                return;
             super.onBackPressed();
             transitionPopHorizontal();
        }
        else
        {
            // The flag is cleared only by the delayed runnable below, so a press inside the 600 ms
            // window is dropped rather than queued.
            if (disableBackWhileAnimating)
                return;
            disableBackWhileAnimating = true;
            hideKeyboard();
            setState(state-1, AnimateDirection.Right);

            // The Handler is created on the main thread, so the reset runs there too and needs no
            // synchronisation with onBackPressed.
            final Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    disableBackWhileAnimating=false;
                }
            }, 600);
        }
    }

    /**
     * Builds the whole form, including unanswered items as "-1" or an empty string, and posts it
     * asynchronously. setState calls this before changing state, so the snapshot includes the
     * answer on the screen being left.
     */
    private void saveAnswers() {

        ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();

        addParam(list, 1, rbs_q1);

        addParam(list, 2, rbs_q2);

        addParam(list, 3, rbs_q3);

        addParam(list, 4, rbs_q4);

        addParam(list, 5, rbs_q5);

        addParam(list, 6, rbs_q6);

        addParam(list, 7, rbs_q7);

        addParam(list, 8, rbs_q8);

        addParam(list, 9, rbs_q9);

        addParam(list, 10, rbs_q10);

        addParam(list, 11, rbs_q11);

        addParam(list, 12, rbs_q12);

        addParam(list, 13, text_q13);

        addParam(list, 14, text_q14);

        addParam(list, 15, text_q15);

        addParam(list, 16, text_q16);

        addParam(list, 17, text_q17);

        addParam(list, 18, text_q18);

        addParam(list, 19, rbs_q19);

        addParam(list, 20, rbs_q20);

        addParam(list, 21, rbs_q21);

        addParam(list, 22, rbs_q22);

        addParam(list, 23, rbs_q23);

        addParam(list, 24, rbs_q24);

        addParam(list, 25, rbs_q25);

        addParam(list, 26, rbs_q26);

        addParam(list, 27, rbs_q27);

        addParam(list, 28, rbs_q28);

        // Weight is normalised to kilograms. For example, 150 in lb (index 0) gives 150 ×
        // 0.45359236 ≈ 68.04, and 10 in stone (index 2) gives ≈ 63.50. Blank, non-numeric, zero or
        // negative input, or no unit chosen, sends -1.
        float weight_kg = -1;

        int weight_units = checkedIndex(rbs_q29);

        try { weight_kg =  Float.parseFloat(answer(text_q29)); } catch(NumberFormatException e) { e.printStackTrace(); }
        if (weight_kg > 0) {

            if (weight_units==0) // lb
                weight_kg *= 0.45359236f;
            else if (weight_units==1) // kg
                ; // pass thru
            else if (weight_units==2) // stone
                weight_kg *= 6.350293f;
            else
                weight_kg = -1;
        }
        else
            weight_kg = -1;

        addParam(list, 29, Float.toString(weight_kg));

        float height_m = -1;

        // Height is sent in metres. For example, 5 ft 10 in gives (5 × 12 + 10) × 2.54 = 177.8 cm,
        // which is 1.778. In the feet-and-inches case both fields must parse, so "5" with blank
        // inches throws and leaves -1. No unit chosen also leaves -1.
        try {

            int height_units = checkedIndex(height_units_rbs);
            if (height_units==0) {
                float feet = Float.parseFloat(answer(height_feet));
                float inches = Float.parseFloat(answer(height_inches));
                float converted = (feet * 12.0f + inches) * 2.54f;
                height_m = converted / 100.0f;
            }
            else if (height_units==1) {
                float converted =  Float.parseFloat(answer(height_centimetres));
                height_m = converted / 100.0f;
            }
        } catch(NumberFormatException e) { e.printStackTrace(); }

        addParam(list, 30, Float.toString(height_m));

        // Q31 choices are sent as child indexes. An unchosen group, or one cleared by update31,
        // gives -1.
        list.add(new BasicNameValuePair("question_31_gender", Integer.toString(checkedIndex(gender_rbs))));

        list.add(new BasicNameValuePair("question_31_missed_period", Integer.toString(checkedIndex(menstrual_missed_yes_no))));

        // A blank or non-integer count, including a decimal such as "2.5", is sent as -1.
        int num_of_missed = -1;
        try {
            num_of_missed = Integer.parseInt(answer(menstrual_missed_how_many));

        } catch (NumberFormatException e) {
            e.printStackTrace();

        }
        list.add(new BasicNameValuePair("question_31_missed_period_count", Integer.toString(num_of_missed)));

        list.add(new BasicNameValuePair("question_31_taking_pill", Integer.toString(checkedIndex(pill_yes_no))));

        // The account identifiers come from the application object and are attached to every
        // snapshot.
        list.add(new BasicNameValuePair("account_v2_device_uuid", app.accountV2DeviceUuid()));

        list.add(new BasicNameValuePair("account_v2_long_lived_secret", app.accountV2LongLivedSecret()));

        list.add(new BasicNameValuePair("save_uuid", saveUuid));

        // Sent only when the screen was opened with a review number.
        if (review7ReviewNumber != null)
            list.add(new BasicNameValuePair("review7_review_number", review7ReviewNumber.toString() ));

        // A new task is needed for each call because an AsyncTask instance can execute only once.
        // The success flag it returns is not acted on.
        SubmitTask st = new SubmitTask();
        st.execute(app.serverBaseUrl() + "/save_edeq", list);
    }

    /**
     * A group that was never built counts as 0, while a built group with nothing checked counts as
     * -1 through checkedIndex.
     */
    private  float score(RadioGroup rbs) {

        if (rbs == null)
            return 0.0f;

        return (float)checkedIndex(rbs);
    }

    /**
     * Averages radio positions into four subscales and their mean, shows one of three done
     * screens, then appends the scores to the stored history whichever screen was chosen.
     */
    private void showDone() {

        // Example: if q1 to q5 are all at index 1, rest = (1 + 1 + 1 + 1 + 1) / 5 = 1.0. Note that
        // q8 is counted in both the shape and the weight averages.
        float rest = (score(rbs_q1) + score(rbs_q2) + score(rbs_q3) + score(rbs_q4) + score(rbs_q5))/5.0f;
        float eate = (score(rbs_q7) + score(rbs_q9) + score(rbs_q19) + score(rbs_q21) + score(rbs_q20))/5.0f;
        float shap = (score(rbs_q6) + score(rbs_q8) + score(rbs_q23) + score(rbs_q10) + score(rbs_q26) + score(rbs_q27) + score(rbs_q28) + score(rbs_q11))/8.0f;
        float weig = (score(rbs_q22) + score(rbs_q24) + score(rbs_q8) + score(rbs_q25) + score(rbs_q12))/5.0f;
        // The global value is the plain mean of the four subscale values, not of the individual
        // answers. For example, 1, 2, 3 and 2 give 2.0.
        float glob = (rest+eate+shap+weig)/4.0f;

        // Order of precedence: custom text when both strings are set, then the research screen,
        // then the score screen.
        if (doneTextBold != null && doneTextBody != null) {
            customStudyDone();
        }
        else if (Boolean.TRUE.equals(forResearchStudy))  {
            researchStudyDone();
        }
        else {

            binding.contentFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.grow_from_middle));
            binding.contentFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.shrink_to_middle));

            View doneContentNewView = LayoutInflater.from(this.getBaseContext()).inflate(R.layout.edeq_done, binding.contentFlipper);
            binding.contentFlipper.setDisplayedChild(binding.contentFlipper.indexOfChild(doneContentNewView));

            TextView global_text = (TextView) binding.contentFlipper.findViewById(R.id.score_global);
            // Appends the score to the layout's label with four decimals, using Locale.US so the
            // decimal separator is a dot. For example, a label plus 1.0 becomes "label 1.0000".
            global_text.setText(String.format(Locale.US, "%s %.4f", global_text.getText().toString(), glob));

            TextView restraint_text = (TextView) binding.contentFlipper.findViewById(R.id.score_restraint);
            restraint_text.setText(String.format(Locale.US, "%s %.4f", restraint_text.getText().toString(), rest));

            TextView eating_text = (TextView) binding.contentFlipper.findViewById(R.id.score_eating);
            eating_text.setText(String.format(Locale.US, "%s %.4f", eating_text.getText().toString(), eate));

            TextView shape_text = (TextView) binding.contentFlipper.findViewById(R.id.score_shape);
            shape_text.setText(String.format(Locale.US, "%s %.4f", shape_text.getText().toString(), shap));

            TextView weight_text = (TextView) binding.contentFlipper.findViewById(R.id.score_weight);
            weight_text.setText(String.format(Locale.US, "%s %.4f", weight_text.getText().toString(), weig));

            // Highlight scores above the threshold
            if (glob > (1.554 + 1.5 * 1.213)) global_text.setTextColor(Color.BLUE);
            // Each value is compared with a + 1.5 × b. Global: 1.554 + 1.8195 = 3.3735. Restraint:
            // 1.251 + 1.9845 = 3.2355. Eating: 0.624 + 1.2885 = 1.9125. Shape: 2.149 + 2.403 =
            // 4.552. Weight: 1.587 + 2.0535 = 3.6225.
            if (rest > (1.251 + 1.5 * 1.323)) restraint_text.setTextColor(Color.BLUE);
            if (eate > (0.624 + 1.5 * 0.859)) eating_text.setTextColor(Color.BLUE);
            if (shap > (2.149 + 1.5 * 1.602)) shape_text.setTextColor(Color.BLUE);
            if (weig > (1.587 + 1.5 * 1.369)) weight_text.setTextColor(Color.BLUE);

            // The done button ends the activity with RESULT_OK, the same as on the other two done
            // screens.
            done_button = (Button)doneContentNewView.findViewById(R.id.done_button);
            done_button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }

        try {

            // Local wall-clock time with no zone, such as 2000-01-31T14:05:00 in form.
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

            JSONObject residuals_json = new JSONObject();
            residuals_json.put("global", glob);
            residuals_json.put("restraint", rest);
            residuals_json.put("eating", eate);
            residuals_json.put("shape", shap);
            residuals_json.put("weight", weig);
            residuals_json.put("date", sdf.format(new Date()));

            JSONArray residuals_jarray;

            try {
                // A missing key yields "[]". Stored text that is not a JSON array is replaced by
                // an empty list, so earlier entries are then dropped on save.
                residuals_jarray = new JSONArray(app.conf().getString("edeq_entries", "[]"));
            } catch (JSONException e) {
                residuals_jarray = new JSONArray();
            }

            // The new entry goes at index 0 and older entries follow, so the list is newest-first.
            JSONArray newResidualsArray = new JSONArray();

            newResidualsArray.put(residuals_json);

            for (int stepsA = 0; stepsA < residuals_jarray.length(); stepsA++) {
                newResidualsArray.put(residuals_jarray.getJSONObject(stepsA));
            }

            SharedPreferences.Editor editor = app.conf().edit();
            editor.putString("edeq_entries", newResidualsArray.toString());
            // apply() writes asynchronously, so showDone returns without waiting for the disk.
            editor.apply();
        }
        catch (Exception e) { e.printStackTrace();}
    }

    /**
     * Shows the caller-supplied bold and body text; no scores are displayed on this path.
     */
    private void customStudyDone() {

        binding.contentFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.grow_from_middle));
        binding.contentFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.shrink_to_middle));

        done_research_content = LayoutInflater.from(this.getBaseContext()).inflate(R.layout.edeq_done_custom, binding.contentFlipper);

        binding.contentFlipper.setDisplayedChild(binding.contentFlipper.indexOfChild(done_research_content));

        TextView bold = (TextView) done_research_content.findViewById(R.id.customDoneBoldText);
        TextView body = (TextView) done_research_content.findViewById(R.id.customDoneBodyText);
        bold.setText(doneTextBold);
        body.setText(doneTextBody);


        done_button = (Button)done_research_content.findViewById(R.id.done_button);

        done_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Shows the research done layout and, for a review number of 4, 8 or above 8, swaps paragraph
     * text. Any other number, including 0, keeps the layout's own text.
     */
    private void researchStudyDone() {

        binding.contentFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.grow_from_middle));
        binding.contentFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.shrink_to_middle));

        done_research_content = LayoutInflater.from(this.getBaseContext()).inflate(R.layout.edeq_done_research, binding.contentFlipper);

        binding.contentFlipper.setDisplayedChild(binding.contentFlipper.indexOfChild(done_research_content));

        if (review7ReviewNumber != null) {
            TextView p1 = (TextView) done_research_content.findViewById(R.id.studyDoneP1);
            TextView p3 = (TextView) done_research_content.findViewById(R.id.studyDoneP3);
            TextView p5 = (TextView) done_research_content.findViewById(R.id.studyDoneP5);

            if (review7ReviewNumber == 4) {
                p1.setText(R.string.edeq_review_7_2nd_p1);
                p3.setText(R.string.edeq_review7_2nd_p3);
            }
            else if (review7ReviewNumber == 8) {
                p1.setText(R.string.edeq_review7_3rd_p1);
                p3.setText(R.string.edeq_review7_3rd_p3);
            }
            else if (review7ReviewNumber > 8) {
                p1.setText(R.string.edeq_review7_last_p1);
                p3.setVisibility(View.GONE);
                p5.setText(R.string.edeq_review7_last_p5);
            }
        }

        done_button = (Button) done_research_content.findViewById(R.id.done_button);
        done_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Starts at ES_INTRODUCTION, but onCreate sets it right away through setState.
     */
    private int state = ES_INTRODUCTION;

    /**
     * Advances automatically only when the current answer allows it and Next is still hidden,
     * which means the first valid pick on a screen. Changing an answer after Next is shown, or on
     * a revisited screen, only refreshes the button. Groups whose listener was replaced in
     * setState never reach here.
     */
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        if (nextAllowed() && binding.nextButton.getVisibility() != View.VISIBLE) {
            hideKeyboard();
            setState(state + 1, AnimateDirection.Left);
        }
        else
            updateNext();
    }

    /**
     * None gets the same right-slide animations as Right in setState; it matters only for the
     * first screen, where nothing animates out.
     */
    private enum AnimateDirection {None, Left, Right}

    /**
     * Posts the current answers, sets the animations, builds or reuses the views for the new
     * state, updates the question counter, then shows the views and refreshes Next.
     */
    private void setState(final int the_state, final AnimateDirection animate)
    {
        // Must run before state is reassigned, so the snapshot reflects the screen being left.
        saveAnswers();

        state = the_state;

        if (animate == AnimateDirection.Left) {
            binding.topFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
            binding.topFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
            binding.bottomFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
            binding.bottomFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
        }
        else {
            binding.topFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
            binding.topFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
            binding.bottomFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
            binding.bottomFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
        }

        // These stay null for a skipped ES_Q31 and for ES_DONE, so the flippers keep their current
        // children while contentFlipper shows the done view.
        View newTop = null;
        View newBottom = null;

        switch (the_state) {

            case ES_INTRODUCTION:
                newTop = getViewTop(R.layout.edeq_instruction_1);
                View topText = newTop.findViewById(R.id.topText);
                // Taps on the introduction text count toward cheat. The listener is set on each
                // visit, but the cached view keeps only the latest one.
                topText.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { cheat(); } });
                newBottom = getViewBottom(state, R.layout.edeq_q_0, R.string.edeq_q_0_text);
                break;

            case ES_INSTRUCTIONS:
                newTop = getViewTop(R.layout.edeq_instruction_2);
                newBottom = getViewBottom(state, R.layout.edeq_empty, R.string.edeq_empty_text);
                break;

            case ES_Q1:
                newTop = getViewTop(R.layout.edeq_instruction_3);
                newBottom = getViewBottom(state, R.layout.edeq_q_1_to_12, R.string.edeq_q_1_text);
                // setupRbs returns the existing group when the field is already set, so the
                // listener is registered only on first lookup.
                rbs_q1 = setupRbs(rbs_q1, newBottom);
                break;

            case ES_Q2:
                newTop = getViewTop(R.layout.edeq_instruction_3);
                newBottom = getViewBottom(state, R.layout.edeq_q_1_to_12, R.string.edeq_q_2_text );
                rbs_q2 = setupRbs(rbs_q2, newBottom);
                break;

            case ES_Q3:
                newTop = getViewTop(R.layout.edeq_instruction_3);
                newBottom = getViewBottom(state, R.layout.edeq_q_1_to_12, R.string.edeq_q_3_text );
                rbs_q3 = setupRbs(rbs_q3, newBottom);
                break;

            case ES_Q4:
                newTop = getViewTop(R.layout.edeq_instruction_3);
                newBottom = getViewBottom(state, R.layout.edeq_q_1_to_12, R.string.edeq_q_4_text);
                rbs_q4 = setupRbs(rbs_q4, newBottom);
                break;

            case ES_Q5:
                newTop = getViewTop(R.layout.edeq_instruction_3);
                newBottom = getViewBottom(state, R.layout.edeq_q_1_to_12, R.string.edeq_q_5_text);
                rbs_q5 = setupRbs(rbs_q5, newBottom);
                break;

            case ES_Q6:
                newTop = getViewTop(R.layout.edeq_instruction_3);
                newBottom = getViewBottom(state, R.layout.edeq_q_1_to_12, R.string.edeq_q_6_text);
                rbs_q6 = setupRbs(rbs_q6, newBottom);
                break;

            case ES_Q7:
                newTop = getViewTop(R.layout.edeq_instruction_3);
                newBottom = getViewBottom(state, R.layout.edeq_q_1_to_12, R.string.edeq_q_7_text);
                rbs_q7 = setupRbs(rbs_q7, newBottom);
                break;

            case ES_Q8:
                newTop = getViewTop(R.layout.edeq_instruction_3);
                newBottom = getViewBottom(state, R.layout.edeq_q_1_to_12, R.string.edeq_q_8_text);
                rbs_q8 = setupRbs(rbs_q8, newBottom);
                break;

            case ES_Q9:
                newTop = getViewTop(R.layout.edeq_instruction_3);
                newBottom = getViewBottom(state, R.layout.edeq_q_1_to_12, R.string.edeq_q_9_text);
                rbs_q9 = setupRbs(rbs_q9, newBottom);
                break;

            case ES_Q10:
                newTop = getViewTop(R.layout.edeq_instruction_3);
                newBottom = getViewBottom(state, R.layout.edeq_q_1_to_12, R.string.edeq_q_10_text);
                rbs_q10 = setupRbs(rbs_q10, newBottom);
                break;

            case ES_Q11:
                newTop = getViewTop(R.layout.edeq_instruction_3);
                newBottom = getViewBottom(state, R.layout.edeq_q_1_to_12, R.string.edeq_q_11_text);
                rbs_q11 = setupRbs(rbs_q11, newBottom);
                break;

            case ES_Q12:
                newTop = getViewTop(R.layout.edeq_instruction_3);
                newBottom = getViewBottom(state, R.layout.edeq_q_1_to_12, R.string.edeq_q_12_text);
                rbs_q12 = setupRbs(rbs_q12, newBottom);
                break;

            case ES_Q13_Q14:
                newTop = getViewTop(R.layout.edeq_instruction_4);
                // No question text resource here (-1). The two fields are found as views tagged
                // "edit" inside the children tagged "s1" and "s2".
                newBottom = getViewBottom(state, R.layout.edeq_q_13_and_14, -1);

                text_q13 = setupText(text_q13, newBottom.findViewWithTag("s1"));
                text_q14 = setupText(text_q14, newBottom.findViewWithTag("s2"));

                break;

            case ES_Q15:
                newTop = getViewTop(R.layout.edeq_instruction_4);
                newBottom = getViewBottom(state, R.layout.edeq_q_15_to_18, R.string.edeq_q_15_text);
                text_q15 = setupText(text_q15, newBottom);
                break;

            case ES_Q16:
                newTop = getViewTop(R.layout.edeq_instruction_4);
                newBottom = getViewBottom(state, R.layout.edeq_q_15_to_18, R.string.edeq_q_16_text);
                text_q16 = setupText(text_q16, newBottom);
                break;

            case ES_Q17:
                newTop = getViewTop(R.layout.edeq_instruction_4);
                newBottom = getViewBottom(state, R.layout.edeq_q_15_to_18, R.string.edeq_q_17_text);
                text_q17 = setupText(text_q17, newBottom);
                break;

            case ES_Q18:
                newTop = getViewTop(R.layout.edeq_instruction_4);
                newBottom = getViewBottom(state, R.layout.edeq_q_15_to_18, R.string.edeq_q_18_text);
                text_q18 = setupText(text_q18, newBottom);
                break;

            case ES_Q19:
                newTop = getViewTop(R.layout.edeq_instruction_5);
                newBottom = getViewBottom(state, R.layout.edeq_q_1_to_12, R.string.edeq_q_19_text);
                rbs_q19 = setupRbs(rbs_q19, newBottom);
                break;

            case ES_Q20:
                newTop = getViewTop(R.layout.edeq_instruction_5);
                newBottom = getViewBottom(state, R.layout.edeq_q_20, R.string.edeq_q_20_text);
                rbs_q20 = setupRbs(rbs_q20, newBottom);
                break;

            case ES_Q21:
                newTop = getViewTop(R.layout.edeq_instruction_5);
                newBottom = getViewBottom(state, R.layout.edeq_q_21_to_28, R.string.edeq_q_21_text);
                rbs_q21 = setupRbs(rbs_q21, newBottom);
                break;

            case ES_Q22:
                newTop = getViewTop(R.layout.edeq_instruction_6);
                newBottom = getViewBottom(state, R.layout.edeq_q_21_to_28, R.string.edeq_q_22_text);
                rbs_q22 = setupRbs(rbs_q22, newBottom);
                break;

            case ES_Q23:
                newTop = getViewTop(R.layout.edeq_instruction_6);
                newBottom = getViewBottom(state, R.layout.edeq_q_21_to_28, R.string.edeq_q_23_text);
                rbs_q23 = setupRbs(rbs_q23, newBottom);
                break;

            case ES_Q24:
                newTop = getViewTop(R.layout.edeq_instruction_6);
                newBottom = getViewBottom(state, R.layout.edeq_q_21_to_28, R.string.edeq_q_24_text);
                rbs_q24 = setupRbs(rbs_q24, newBottom);
                break;

            case ES_Q25:
                newTop = getViewTop(R.layout.edeq_instruction_6);
                newBottom = getViewBottom(state, R.layout.edeq_q_21_to_28, R.string.edeq_q_25_text);
                rbs_q25 = setupRbs(rbs_q25, newBottom);
                break;

            case ES_Q26:
                newTop = getViewTop(R.layout.edeq_instruction_6);
                newBottom = getViewBottom(state, R.layout.edeq_q_21_to_28, R.string.edeq_q_26_text);
                rbs_q26 = setupRbs(rbs_q26, newBottom);
                break;

            case ES_Q27:
                newTop = getViewTop(R.layout.edeq_instruction_6);
                newBottom = getViewBottom(state, R.layout.edeq_q_21_to_28, R.string.edeq_q_27_text);
                rbs_q27 = setupRbs(rbs_q27, newBottom);
                break;

            case ES_Q28:
                newTop = getViewTop(R.layout.edeq_instruction_6);
                newBottom = getViewBottom(state, R.layout.edeq_q_21_to_28, R.string.edeq_q_28_text);
                rbs_q28 = setupRbs(rbs_q28, newBottom);
                break;

            case ES_Q29:
                newTop = getViewTop(R.layout.edeq_instruction_7);
                // Weight has a unit group and an edit field on one screen. nextAllowed puts no
                // condition on this state, so it can be left blank.
                newBottom = getViewBottom(state, R.layout.edeq_q_29, -1);

                rbs_q29 = setupRbs(rbs_q29, newBottom);
                text_q29 = setupText(text_q29, newBottom);

                break;

            case ES_Q30:
                newTop = getViewTop(R.layout.edeq_instruction_7);
                newBottom = getViewBottom(state, R.layout.edeq_q_30, -1);

                // Captured before setupRbs fills the field, so the replacement listener below is
                // installed only once.
                boolean first_time = height_units_rbs == null;

                height_units_rbs = setupRbs(height_units_rbs, newBottom);
                height_centimetres = setupText(height_centimetres, newBottom,"centimetres_edit");
                height_feet = setupText(height_feet, newBottom,"feet_edit");
                height_inches = setupText(height_inches, newBottom,"inches_edit");

                if (first_time) {
                    // Replaces the activity as this group's listener, so choosing a unit never
                    // auto-advances. The centimetre field uses GONE while the feet and inches
                    // fields use INVISIBLE.
                    height_units_rbs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        public void onCheckedChanged(RadioGroup group, int checked) {
                            // first option is feet and inches, second is centimetres
                            boolean imperial = group.indexOfChild(group.findViewById(checked)) == 0;
                            height_centimetres.setVisibility(imperial ? View.GONE : View.VISIBLE);
                            height_feet.setVisibility(imperial ? View.VISIBLE : View.INVISIBLE);
                            height_inches.setVisibility(imperial ? View.VISIBLE : View.INVISIBLE);
                            updateNext();
                        }
                    });
                }

                break;

            case ES_Q31:

                // With a review number the questionnaire ends at state 31: results appear without
                // building the Q31 screen.
                if (review7ReviewNumber != null) {
                    showDone();
                    break;
                }

                newTop = getViewTop(R.layout.edeq_instruction_7);
                newBottom = getViewBottom(state, R.layout.edeq_q_31, -1);

                // Same first-build pattern as Q30, so update31 listeners are attached once per
                // cached view.
                boolean first_time31 = gender_rbs == null;

                gender_rbs = setupRbs(gender_rbs, newBottom, "gender_rbs");

                menstrual_missed_label = setupLabel(menstrual_missed_label, newBottom, "menstrual_missed_label");
                menstrual_missed_yes_no = setupRbs(menstrual_missed_yes_no, newBottom, "menstrual_missed_yes_no");
                menstrual_missed_how_many = setupText(menstrual_missed_how_many, newBottom, "menstrual_missed_how_many");
                pill_label = setupLabel(pill_label, newBottom, "pill_label");
                pill_yes_no = setupRbs(pill_yes_no, newBottom, "pill_yes_no");

                if (first_time31) {

                    // Gender and missed-period changes run update31 instead of the activity
                    // listener, so they never auto-advance. pill_yes_no keeps the activity
                    // listener from setupRbs.
                    gender_rbs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        public void onCheckedChanged(RadioGroup group, int checked) {
                            update31();
                        }
                    });

                    menstrual_missed_yes_no.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        public void onCheckedChanged(RadioGroup group, int checked) {
                            update31();
                        }
                    });
                }


                break;

            case ES_DONE:
                showDone();
                break;
        }

        // Cleared first, so the introduction, instructions and done states show an empty label.
        binding.questionLabel.setText("");
        Resources res = getResources();

        // Examples: state 14 shows 13 and 14 of 31, state 2 (ES_Q1) shows question 1, and state 15
        // shows 15. The skipped state 31 with a review number also shows 31.
        if (state == ES_Q13_Q14)

            binding.questionLabel.setText(
                    String.format(
                            res.getString(R.string.questions_x_and_y_of_z),
                            ES_Q13_Q14-1,
                            ES_Q13_Q14,
                            ES_Q31));

        else if (state >= ES_Q1 && state <= ES_Q12)

            binding.questionLabel.setText(
                            String.format(
                                    res.getString(R.string.question_x_of_y),
                                    state-ES_Q1+1,
                                    ES_Q31));

        else if (state >= ES_Q15 && state <= ES_Q31)

            binding.questionLabel.setText(
                    String.format(
                            res.getString(R.string.question_x_of_y),
                            state-ES_Q1+2,
                            ES_Q31));

        // Cached views are added to the flipper only once. setDisplayedChild runs only when the
        // view changes, so consecutive screens that share an instruction layout keep the top view
        // still.
        if (newTop != null) {

            if (newTop.getParent() == null)
                binding.topFlipper.addView(newTop);

            if (binding.topFlipper.getCurrentView() != newTop)
                binding.topFlipper.setDisplayedChild(binding.topFlipper.indexOfChild(newTop));
        }

        if (newBottom != null) {


            if (newBottom.getParent() == null)
                binding.bottomFlipper.addView(newBottom);

            if (binding.bottomFlipper.getCurrentView() != newBottom)
                binding.bottomFlipper.setDisplayedChild(binding.bottomFlipper.indexOfChild(newBottom));
        }

        // Run last so the button reflects the newly current state and its already-filled answers.
        updateNext();
    }

    /**
     * Returns the cached label, otherwise looks it up by tag once.
     */
    private TextView setupLabel(TextView exists, View parentView, String tag) {

        if (exists != null)
            return exists;
        else
            return (TextView) parentView.findViewWithTag(tag);
    }

    /**
     * Defaults to the tag "rbs", the one the shared question layouts use.
     */
    private RadioGroup setupRbs(RadioGroup exists, View newBottom) {
        return setupRbs(exists, newBottom, "rbs");
    }

    /**
     * The activity listener is attached only on the first lookup. Returning the cached group later
     * avoids adding it again.
     */
    private RadioGroup setupRbs(RadioGroup exists, View newBottom, String tag) {
        if (exists != null)
            return exists;
        else {
            exists = (RadioGroup) newBottom.findViewWithTag(tag);
            exists.setOnCheckedChangeListener(this);
            return exists;
        }
    }

    /**
     * Looks for the tag "edit" inside the given view. For Q13 and Q14 that view is the tagged
     * child, not the whole screen.
     */
    private EditText setupText(EditText exists, View newBottom) {
        if (exists != null)
            return exists;
        else {
            exists = (EditText) newBottom.findViewWithTag("edit");
            exists.addTextChangedListener(this);
            return exists;
        }
    }

    /**
     * Same as the two-argument form, but for layouts with several edit fields told apart by tag.
     */
    private EditText setupText(EditText exists, View newBottom, String tag) {
        if (exists != null)
            return exists;
        else {
            exists = (EditText) newBottom.findViewWithTag(tag);
            exists.addTextChangedListener(this);
            return exists;
        }
    }

    /**
     * The cache key is the layout id passed in, so each instruction layout is inflated once per
     * activity.
     */
    private View getViewTop(int new_state) {

        View aView = topViews.get(new_state);

        if (aView == null) {
            aView = LayoutInflater.from(this.getBaseContext()).inflate(new_state, null);
            topViews.put(new_state, aView);
        }

        return aView;
    }

    /**
     * The view is inflated once per state, but the question text is set again on every call,
     * parsed with Html.fromHtml. Views with no child tagged "text" are left unchanged.
     */
    private View getViewBottom(int new_state, int questionTextInt, int questionHtmlInt) {

        View aView = bottomViews.get(new_state);

        if (aView == null) {
            aView = LayoutInflater.from(this.getBaseContext()).inflate(questionTextInt, null);
            bottomViews.put(new_state, aView);
        }

        TextView questionText = (TextView) aView.findViewWithTag("text");

        if (questionText != null)
            questionText.setText(Html.fromHtml(getResources().getString(questionHtmlInt)));

        return aView;
    }

    /**
     * Returns the checked button's position among the group's children, or -1 when the group is
     * null or nothing is checked. For example, picking the third button gives 2.
     */
    private int checkedIndex(RadioGroup rbs) {

        if (rbs==null)
            return -1;

        int id = rbs.getCheckedRadioButtonId();

        if (id<0)
            return -1;

        return rbs.indexOfChild(rbs.findViewById(id));
    }

    /**
     * Clears only when a button is actually checked.
     */
    private void unCheckChecked(RadioGroup rbs) {
        if (rbs.getCheckedRadioButtonId() >= 0)
            rbs.clearCheck();
    }

    // ----------------
    // --Stuff for Q31
    // ----------------------

    private void update31() {
        // clearCheck below notifies the missed-period group's listener, which is this method. The
        // flag turns that nested call into a no-op.
        if (inUpdate31)
            return;
        inUpdate31 = true;

        // Child index 1 of the gender group takes the branch that hides and clears all menstrual
        // and pill items.
        boolean male = checkedIndex(gender_rbs) == 1;

        if (male) {

            menstrual_missed_label.setVisibility(View.GONE);
            menstrual_missed_yes_no.setVisibility(View.GONE);
            menstrual_missed_how_many.setVisibility(View.GONE);
            pill_label.setVisibility(View.GONE);
            pill_yes_no.setVisibility(View.GONE);

            // Clearing here makes saveAnswers send -1 and an empty count for the hidden items
            // instead of stale choices.
            menstrual_missed_yes_no.clearCheck();
            pill_yes_no.clearCheck();
            menstrual_missed_how_many.setText("");
        }
        else {

            menstrual_missed_label.setVisibility(View.VISIBLE);
            menstrual_missed_yes_no.setVisibility(View.VISIBLE);

            // Only index 0 of the missed-period group reveals the count field and the pill
            // question. No choice, or index 1, hides them and clears the pill choice.
            if (checkedIndex(menstrual_missed_yes_no) == 0) {
                menstrual_missed_how_many.setVisibility(View.VISIBLE);
                pill_label.setVisibility(View.VISIBLE);
                pill_yes_no.setVisibility(View.VISIBLE);
            }
            else {
                menstrual_missed_how_many.setVisibility(View.GONE);
                pill_label.setVisibility(View.GONE);
                pill_yes_no.setVisibility(View.GONE);
                unCheckChecked(pill_yes_no);
            }
        }

        inUpdate31 = false;
    }

    // --------------------------

    private String answer(RadioGroup rbs) {

        // A null group yields "-1", the same value an unchecked group gives through checkedIndex.
        if (rbs==null)
            return "-1";

        return Integer.toString(checkedIndex(rbs));
    }

    /**
     * Returns the raw text untrimmed, so numeric parsing of " 5" fails in the callers.
     */
    private String answer(EditText edit) {

        if (edit==null)
            return "";

        return edit.getText().toString();
    }

    /**
     * Radio answers are sent as their child index in string form, under the key question_N.
     */
    private void addParam(ArrayList<NameValuePair> list, int number, RadioGroup rbs) {
        addParam(list, number, answer(rbs));
    }

    private void addParam(ArrayList<NameValuePair> list, int number, EditText texts) {
        addParam(list, number, answer(texts));
    }

    /**
     * The key format is question_ followed by the number, such as question_29 for weight.
     */
    private void addParam(ArrayList<NameValuePair> list, int number, String value) {
        list.add(new BasicNameValuePair("question_" + Integer.toString(number), value));
    }

    /**
     * -1 is the id RadioGroup reports when nothing is checked.
     */
    private boolean isChecked(RadioGroup rbs) {
        return(rbs != null && rbs.getCheckedRadioButtonId() != -1);
    }

    /**
     * True only for text that Integer.parseInt accepts. For example, "5" passes, while "", "2.5"
     * and " 5" fail.
     */
    private boolean hasNumeric(EditText edit) {

        boolean hasNum = false;

        if (edit == null)
            return false;

        try {
            Integer.parseInt(edit.getText().toString());
            hasNum =  true;
        } catch(NumberFormatException e) {
            hasNum = false;
        }

        return hasNum;
    }

    /**
     * Radio questions need a checked button and Q13 to Q18 need an integer. The default branch
     * lets Q29, Q30, Q31 and the done state through with no condition.
     */
    private boolean nextAllowed()
    {
        switch(state) {

        case ES_INTRODUCTION:
        case ES_INSTRUCTIONS:
            return true;

        case ES_Q1:
            return isChecked(rbs_q1);

        case ES_Q2:
            return isChecked(rbs_q2);

        case ES_Q3:
            return isChecked(rbs_q3);

        case ES_Q4:
            return isChecked(rbs_q4);

        case ES_Q5:
            return isChecked(rbs_q5);

        case ES_Q6:
            return isChecked(rbs_q6);

        case ES_Q7:
            return isChecked(rbs_q7);

        case ES_Q8:
            return isChecked(rbs_q8);

        case ES_Q9:
            return isChecked(rbs_q9);

        case ES_Q10:
            return isChecked(rbs_q10);

        case ES_Q11:
            return isChecked(rbs_q11);

        case ES_Q12:
            return isChecked(rbs_q12);

        case ES_Q13_Q14:
            // Both fields on the shared screen must hold an integer before Next appears.
            return hasNumeric(text_q13)&&hasNumeric(text_q14);

        case ES_Q15:
            return hasNumeric(text_q15);

        case ES_Q16:
            return hasNumeric(text_q16);

        case ES_Q17:
            return hasNumeric(text_q17);

        case ES_Q18:
            return hasNumeric(text_q18);

        case ES_Q19:
            return isChecked(rbs_q19);

        case ES_Q20:
            return isChecked(rbs_q20);

        case ES_Q21:
            return isChecked(rbs_q21);

        case ES_Q22:
            return isChecked(rbs_q22);

        case ES_Q23:
            return isChecked(rbs_q23);

        case ES_Q24:
            return isChecked(rbs_q24);

        case ES_Q25:
            return isChecked(rbs_q25);

        case ES_Q26:
            return isChecked(rbs_q26);

        case ES_Q27:
            return isChecked(rbs_q27);

        case ES_Q28:
            return isChecked(rbs_q28);

        default:
           return true;
        }
    }

    /**
     * INVISIBLE keeps the button's layout space, so the screen does not shift when it appears.
     */
    private void updateNext()
    {
        binding.nextButton.setVisibility(nextAllowed() ? View.VISIBLE : View.INVISIBLE);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    /**
     * Fires for any watched edit field, including ones on screens not currently shown; it only
     * re-checks the current state.
     */
    public void afterTextChanged(Editable s) {

        updateNext();
    }

    /**
     * Hides the soft keyboard using the window token of each edit field built so far; fields still
     * null are skipped.
     */
    private void hideKeyboard() {

        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

        if (null != text_q13)
            imm.hideSoftInputFromWindow(text_q13.getWindowToken(), 0);
        if (null != text_q14)
            imm.hideSoftInputFromWindow(text_q14.getWindowToken(), 0);
        if (null != text_q15)
            imm.hideSoftInputFromWindow(text_q15.getWindowToken(), 0);
        if (null != text_q16)
            imm.hideSoftInputFromWindow(text_q16.getWindowToken(), 0);
        if (null != text_q17)
            imm.hideSoftInputFromWindow(text_q17.getWindowToken(), 0);
        if (null != text_q18)
            imm.hideSoftInputFromWindow(text_q18.getWindowToken(), 0);
        if (null != text_q29)
            imm.hideSoftInputFromWindow(text_q29.getWindowToken(), 0);

        if (null != height_centimetres)
            imm.hideSoftInputFromWindow(height_centimetres.getWindowToken(), 0);
        if (null != height_feet)
            imm.hideSoftInputFromWindow(height_feet.getWindowToken(), 0);
        if (null != height_inches)
            imm.hideSoftInputFromWindow(height_inches.getWindowToken(), 0);

        if (null != height_inches)
            imm.hideSoftInputFromWindow(height_inches.getWindowToken(), 0);

        if (null != menstrual_missed_label)
            imm.hideSoftInputFromWindow(menstrual_missed_label.getWindowToken(), 0);
        if (null != menstrual_missed_how_many)
            imm.hideSoftInputFromWindow(menstrual_missed_how_many.getWindowToken(), 0);
    }

    /**
     * Posts one answer snapshot off the main thread and reports whether the server replied with
     * exactly "success".
     */
    private class SubmitTask extends AsyncTask<Object, Void, Boolean>  {

        /**
         * Expects exactly two arguments, the URL and the parameter list; any other count returns
         * false without a request.
         */
        protected Boolean doInBackground(Object... objects) {

            // This code runs on a background thread

            if (objects.length != 2)
                return false; // error

            String serverUrl = (String)objects[0];
            // Unchecked cast; saveAnswers is the caller and always passes an ArrayList of
            // NameValuePair.
            ArrayList<NameValuePair> list = (ArrayList<NameValuePair>)objects[1];

            // Post data to the server and get back "success" or error
            Http httpr = Http.getInstance();
            String result = httpr.postFormBody(serverUrl, list);

            // Any other reply, including null, counts as failure.
            if ("success".equals(result))
                return true;
            else
                return false;
        }

        /**
         * The result is not used, so failures are not reported.
         */
        protected void onPostExecute(Boolean local_result) {}
    }

    /**
     * From the third tap on the introduction text, fills Q1 to Q28 (the second radio option, or
     * "5" for the number fields), picks the second weight unit, and jumps to question 31.
     */
    private void cheat() {

        mCheatCounter++;

        if (mCheatCounter<3)
            return;

        RadioButton rb;
        View bv;

        // getViewBottom caches each view under its state, so setState later reuses these
        // pre-filled views when the screens are visited.
        bv = getViewBottom(ES_Q1, R.layout.edeq_q_1_to_12, R.string.edeq_q_1_text);
        // The group is looked up in the cached bottom view when not yet known, and is stored in
        // the rbs_q fields.
        rb = (RadioButton)(rbs_q1 = setupRbs(rbs_q1, bv)).getChildAt(1);
        rb.setChecked(true);

        bv = getViewBottom(ES_Q2, R.layout.edeq_q_1_to_12, R.string.edeq_q_2_text );
        rb = (RadioButton)(rbs_q2 = setupRbs(rbs_q2, bv)).getChildAt(1);
        rb.setChecked(true);

        bv = getViewBottom(ES_Q3, R.layout.edeq_q_1_to_12, R.string.edeq_q_3_text  );
        rb = (RadioButton)(rbs_q3 = setupRbs(rbs_q3, bv)).getChildAt(1);
        rb.setChecked(true);

        bv = getViewBottom(ES_Q4, R.layout.edeq_q_1_to_12, R.string.edeq_q_4_text);
        rb = (RadioButton)(rbs_q4 = setupRbs(rbs_q4, bv)).getChildAt(1);
        rb.setChecked(true);

        bv = getViewBottom(ES_Q5, R.layout.edeq_q_1_to_12, R.string.edeq_q_5_text);
        rb = (RadioButton)(rbs_q5 = setupRbs(rbs_q5, bv)).getChildAt(1);
        rb.setChecked(true);

        bv = getViewBottom(ES_Q6, R.layout.edeq_q_1_to_12, R.string.edeq_q_6_text);
        rb = (RadioButton)(rbs_q6 = setupRbs(rbs_q6, bv)).getChildAt(1);
        rb.setChecked(true);

        bv = getViewBottom(ES_Q7, R.layout.edeq_q_1_to_12, R.string.edeq_q_7_text);
        rb = (RadioButton)(rbs_q7 = setupRbs(rbs_q7, bv)).getChildAt(1);
        rb.setChecked(true);

        bv = getViewBottom(ES_Q8, R.layout.edeq_q_1_to_12, R.string.edeq_q_8_text);
        rb = (RadioButton)(rbs_q8 = setupRbs(rbs_q8, bv)).getChildAt(1);
        rb.setChecked(true);

        bv = getViewBottom(ES_Q9, R.layout.edeq_q_1_to_12, R.string.edeq_q_9_text);
        rb = (RadioButton)(rbs_q9 = setupRbs(rbs_q9, bv)).getChildAt(1);
        rb.setChecked(true);

        bv = getViewBottom(ES_Q10, R.layout.edeq_q_1_to_12, R.string.edeq_q_10_text);
        rb = (RadioButton) (rbs_q10 = setupRbs(rbs_q10, bv)).getChildAt(1);
        rb.setChecked(true);

        bv = getViewBottom(ES_Q11, R.layout.edeq_q_1_to_12, R.string.edeq_q_11_text);
        rb = (RadioButton) (rbs_q11 = setupRbs(rbs_q11, bv)).getChildAt(1);
        rb.setChecked(true);

        bv = getViewBottom(ES_Q12, R.layout.edeq_q_1_to_12, R.string.edeq_q_12_text);
        rb = (RadioButton) (rbs_q12 = setupRbs(rbs_q12, bv)).getChildAt(1);
        rb.setChecked(true);

        bv = getViewBottom(ES_Q13_Q14, R.layout.edeq_q_13_and_14, -1);

        text_q13 = setupText(text_q13, bv.findViewWithTag("s1"));
        text_q14 = setupText(text_q14, bv.findViewWithTag("s2"));
        // "5" passes hasNumeric, so Next would be allowed on these screens.
        text_q13.setText("5");
        text_q14.setText("5");

        bv = getViewBottom(ES_Q15, R.layout.edeq_q_15_to_18, R.string.edeq_q_15_text);
        text_q15 = setupText(text_q15, bv);
        text_q15.setText("5");

        bv = getViewBottom(ES_Q16, R.layout.edeq_q_15_to_18, R.string.edeq_q_16_text);
        text_q16 = setupText(text_q16, bv);
        text_q16.setText("5");

        bv = getViewBottom(ES_Q17, R.layout.edeq_q_15_to_18, R.string.edeq_q_17_text);
        text_q17 = setupText(text_q17, bv);
        text_q17.setText("5");

        bv = getViewBottom(ES_Q18, R.layout.edeq_q_15_to_18, R.string.edeq_q_18_text);
        text_q18 = setupText(text_q18, bv);
        text_q18.setText("5");

        bv = getViewBottom(ES_Q19, R.layout.edeq_q_1_to_12, R.string.edeq_q_19_text);
        rb = (RadioButton) (rbs_q19 = setupRbs(rbs_q19, bv)).getChildAt(1);
        rb.setChecked(true);

        bv = getViewBottom(ES_Q20, R.layout.edeq_q_20, R.string.edeq_q_20_text);
        rb = (RadioButton) (rbs_q20 = setupRbs(rbs_q20, bv)).getChildAt(1);
        rb.setChecked(true);

        bv = getViewBottom(ES_Q21, R.layout.edeq_q_21_to_28, R.string.edeq_q_21_text);
        rb = (RadioButton) (rbs_q21 = setupRbs(rbs_q21, bv)).getChildAt(1);
        rb.setChecked(true);

        bv = getViewBottom(ES_Q22, R.layout.edeq_q_21_to_28, R.string.edeq_q_22_text);
        rb = (RadioButton) (rbs_q22 = setupRbs(rbs_q22, bv)).getChildAt(1);
        rb.setChecked(true);

        bv = getViewBottom(ES_Q23, R.layout.edeq_q_21_to_28, R.string.edeq_q_23_text);
        rb = (RadioButton) (rbs_q23 = setupRbs(rbs_q23, bv)).getChildAt(1);
        rb.setChecked(true);

        bv = getViewBottom(ES_Q24, R.layout.edeq_q_21_to_28, R.string.edeq_q_24_text);
        rb = (RadioButton) (rbs_q24 = setupRbs(rbs_q24, bv)).getChildAt(1);
        rb.setChecked(true);

        bv = getViewBottom(ES_Q25, R.layout.edeq_q_21_to_28, R.string.edeq_q_25_text);
        rb = (RadioButton) (rbs_q25 = setupRbs(rbs_q25, bv)).getChildAt(1);
        rb.setChecked(true);

        bv = getViewBottom(ES_Q26, R.layout.edeq_q_21_to_28, R.string.edeq_q_26_text);
        rb = (RadioButton) (rbs_q26 = setupRbs(rbs_q26, bv)).getChildAt(1);
        rb.setChecked(true);

        bv = getViewBottom(ES_Q27, R.layout.edeq_q_21_to_28, R.string.edeq_q_27_text);
        rb = (RadioButton) (rbs_q27 = setupRbs(rbs_q27, bv)).getChildAt(1);
        rb.setChecked(true);

        bv = getViewBottom(ES_Q28, R.layout.edeq_q_21_to_28, R.string.edeq_q_28_text);
        rb = (RadioButton) (rbs_q28 = setupRbs(rbs_q28, bv)).getChildAt(1);
        rb.setChecked(true);

        // Index 1 is kilograms in saveAnswers. The weight text is left as it is, so a blank field
        // is still sent as -1.
        bv = getViewBottom(ES_Q29, R.layout.edeq_q_29, -1);
        RadioGroup weightUnits = rbs_q29 = setupRbs(rbs_q29, bv);
        text_q29 = setupText(text_q29, bv);
        rb = (RadioButton) weightUnits.getChildAt(1);
        rb.setChecked(true);

        // setState posts the filled answers on the way. Q30 is not touched, so height is sent as
        // -1 unless entered earlier.
        setState(ES_Q31,AnimateDirection.Left);
    }

}
