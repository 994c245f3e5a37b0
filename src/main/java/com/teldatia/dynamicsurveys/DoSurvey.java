/*
 * Shows a survey, parsed from an injected JSON extra, as a list with one row per entry, plus an
 * added info row at the top and a submit row at the bottom. Text and radio rows write answers
 * straight into the shared Entry objects through answerChanged. Submitting first checks required
 * entries, flags the missing ones and scrolls to the first of them; otherwise it posts a
 * CompletedSurvey. On success it opens SelectLevelOfCare with the request JSON; on failure it
 * offers a retry. onCreate must parse the survey before the adapter is set, because every row
 * reads it.
 */
package com.teldatia.dynamicsurveys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.DoSurveyBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.dynamicsurveys.CompletedSurvey;
import com.teldatia.jsonmapped.dynamicsurveys.Entry;
import com.teldatia.jsonmapped.dynamicsurveys.EntryAnswer;
import com.teldatia.jsonmapped.dynamicsurveys.Survey;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.jetbrains.annotations.NotNull;

public class DoSurvey extends RRNoDrawActivity {
    private DoSurveyBinding binding;
    private Survey survey;
    /**
     * Never read here except to pass it on to SelectLevelOfCare after a successful submit;
     * surveyJSON is the one parsed in onCreate.
     */
    @InjectExtra("surveyRequestJSON") private String surveyRequestJSON;
    @InjectExtra("surveyJSON") private String surveyJSON;

    /**
     * Both callbacks hide the throbber that submitIt shows. A retry calls submitIt directly, so
     * validation is not run again; it already passed before the first send.
     */
    private SAHTTPDelegate<EmptyResponse> submitHandler = new SAHTTPDelegate<EmptyResponse>() {
        @Override
        public void requestFailed(FailureType failureType, String message, int httpStatusCode, HashMap<String, Object> response) {
            binding.throbber.throbber.setVisibility(View.GONE);
            DoSurvey.this.genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                @Override
                public void retry() {
                    submitIt();
                }
            });
        }

        @Override
        public void requestSuccess(EmptyResponse response, int rawBytes) {
            binding.throbber.throbber.setVisibility(View.GONE);
            app.notificationAckedType("survey_request");
            Toast.makeText(DoSurvey.this, "Thank you", Toast.LENGTH_LONG).show();
            // finish() after startActivity removes this screen from the back stack, so Back cannot
            // return to a survey that was already sent.
            Intent intent = new Intent(DoSurvey.this, SelectLevelOfCare.class);
            intent.putExtra("surveysJSON", surveyRequestJSON);
            startActivity(intent);
            finish();
        }
    };

    /**
     * Set around the programmatic clearCheck/check in likertScaleQuestion so answerChanged ignores
     * those events instead of overwriting the entry with state left over from a recycled row.
     */
    protected boolean ignoreChanges = false;

    /**
     * Wraps the very list held in survey.entries, so adapter positions match the indexes
     * answerChanged uses with survey.entries.get(position).
     */
    private class Adapter extends ArrayAdapter<Entry> {
        private final List<Entry> entries;
        /**
         * -1 means no text row currently claims focus; otherwise it holds the position of the row
         * that does.
         */
        private int lastFocusedPosition = -1;
        private Handler handler = new Handler();

        public Adapter(Context context, List<Entry> entries) {
            super(context, R.layout.questionnaires, entries);
            this.entries = entries;
        }

        /**
         * Each watcher is bound to one position. textQuestion stores it in the EditText's tag so
         * it can be removed when the view is recycled for another row.
         */
        private TextWatcher newTextWatcher(final int position) {
            return new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    answerChanged(position, s.toString());
                }
            };
        }

        View emptySection(View convertView, @NotNull ViewGroup parent) {
            if (convertView == null) {
                Object service=getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LayoutInflater inflater = (LayoutInflater) service;
                convertView=inflater.inflate(R.layout.survey_empty_section, parent, false);
            }
            return convertView;
        }

        @Override
        public int getViewTypeCount() {
            // ListView requires every value from getItemViewType to lie in 0 to 6; this keeps
            // recycled views only among rows of the same layout.
            return 7;
        }

        @Override
        public int getItemViewType(int position) {
            Entry entry = entries.get(position);
            // Must agree with getView: "submit" and any unknown type both fall to the default and
            // get the submit layout. An empty-text section gets its own type because it uses a
            // different layout from a titled one.
            switch (entry.type) {
                case "likert_scale":
                    return 0;
                case "text_3_lines":
                    return 1;
                case "section":
                    // Section entries are assumed to have non-null text here and in getView.
                    if (entry.text.isEmpty()) return 4;
                    return 3;
                case "info":
                    return 5;
                default:
                    return 6;
            }
        }

        @NotNull
        @Override
        public View getView(int position, View convertView, @NotNull ViewGroup parent) {
            View rv;
            Entry entry = entries.get(position);
            switch (entry.type) {
                case "text_3_lines":
                    rv = textQuestion(entry, convertView, position, parent);
                    break;
                case "likert_scale":
                    rv = likertScaleQuestion(entry, convertView, position, parent);
                    break;
                case "section":
                    if (entry.text.isEmpty()) rv = emptySection(convertView, parent);
                    else rv = section(entry, convertView, parent);
                    break;
                case "info":
                    rv = infoView(convertView, parent);
                    break;
                default:
                    rv = submitView(convertView, parent);
            }
            return rv;
        }

        View textQuestion(Entry entry, View convertView, int position, @NotNull final ViewGroup parent) {
            View rv = convertView;
            if (rv == null) {
                Object service=getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LayoutInflater inflater = (LayoutInflater) service;
                rv=inflater.inflate(R.layout.survey_text_question, parent, false);
            }
            TextView label = rv.findViewById(R.id.label);
            if (label != null) label.setText(entry.text);
            final EditText edit = rv.findViewById(R.id.editText);
            if (edit != null) {
                // The old watcher is removed before setText. Otherwise setting this entry's answer
                // would fire the previous row's watcher and write this text into that other entry.
                Object oldWatcher = edit.getTag(R.id.editText);
                if (oldWatcher instanceof TextWatcher) edit.removeTextChangedListener((TextWatcher) oldWatcher);
                edit.setText(entry.answer);
                // Every bind appends the view, recycled or not; hideKeyboard walks this list only
                // to get window tokens.
                editTexts.add(edit);
                edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            // After 100 ms the field takes focus again, unless another position
                            // claimed focus in the meantime. Losing focus resets the claim to -1.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (lastFocusedPosition == -1 || lastFocusedPosition == position) {
                                        lastFocusedPosition = position;
                                        edit.requestFocus();
                                    }
                                }
                            }, 100);
                        } else lastFocusedPosition = -1;
                    }
                });
            }
            TextView requiredLabel = rv.findViewById(R.id.requiredLabel);
            if (requiredLabel != null) requiredLabel.setVisibility(entry.showRequired ? View.VISIBLE : View.GONE);

            // The new watcher is attached only after setText, so filling the field from
            // entry.answer does not call answerChanged.
            if (edit != null) {
                TextWatcher watcher = newTextWatcher(position);
                edit.setTag(R.id.editText, watcher);
                edit.addTextChangedListener(watcher);
            }
            return rv;
        }

        View likertScaleQuestion(Entry entry, View convertView, int position, @NotNull ViewGroup parent) {
            View rv = convertView;
            if (rv == null) {
                Object service=getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LayoutInflater inflater = (LayoutInflater) service;
                rv=inflater.inflate(R.layout.lekert_scale_question, parent, false);
            }
            TextView label = rv.findViewById(R.id.label);
            if (label != null) label.setText(entry.text);
            RadioGroup answer = rv.findViewById(R.id.answer);
            // Stored on the group rather than captured, so the listener reads the position of the
            // row this view currently shows.
            answer.setTag(position);
            ignoreChanges = true;
            answer.clearCheck();
            if (entry.answer != null) {
                // Radio buttons are tagged with their answer values, so a lookup by tag finds the
                // stored answer. A value with no matching tag leaves nothing checked.
                RadioButton radioButton = answer.findViewWithTag(entry.answer);
                if (radioButton != null) answer.check(radioButton.getId());
            }
            ignoreChanges = false;
            answer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == -1) return;  // ignore our deletion of all the checks
                    RadioButton radioButton = group.findViewById(checkedId);
                    // The checked button's tag, as a string, becomes the entry's answer.
                    answerChanged((Integer) group.getTag(), radioButton.getTag().toString());
                }
            });
            TextView requiredLabel = rv.findViewById(R.id.requiredLabel);
            if (requiredLabel != null) requiredLabel.setVisibility(entry.showRequired ? View.VISIBLE : View.GONE);

            return rv;
        }

        public View section(Entry entry, View convertView, @NotNull ViewGroup parent) {
            View rv = convertView;
            if (rv == null) {
                Object service=getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LayoutInflater inflater = (LayoutInflater) service;
                rv=inflater.inflate(R.layout.survey_section, parent, false);
            }
            TextView label = rv.findViewById(R.id.label);
            if (label != null) label.setText(entry.text);
            return rv;
        }

        View infoView(View convertView, @NotNull ViewGroup parent) {
            View rv = convertView;
            if (rv == null) {
                Object service=getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LayoutInflater inflater = (LayoutInflater) service;
                rv=inflater.inflate(R.layout.dynamic_survey_info, parent, false);
            }
            TextView text = rv.findViewById(R.id.infoText);
            // Shows the survey's heading, not any entry's text, which is why this view needs no
            // Entry.
            text.setText(survey.heading);
            return rv;
        }

        View submitView(View convertView, @NotNull ViewGroup parent) {
            View rv = convertView;
            if (rv == null) {
                Object service=getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LayoutInflater inflater = (LayoutInflater) service;
                rv=inflater.inflate(R.layout.survey_submit, parent, false);
            }
            Button button = rv.findViewById(R.id.submitButton);
            button.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    submit();
                }
            });
            return rv;
        }
    }

    /**
     * Position comes from the text watcher's captured index or the radio group's tag. Both index
     * survey.entries, which includes the prepended info row.
     */
    private void answerChanged(Integer position, String value) {
        if (ignoreChanges) return;
        Entry entry = survey.entries.get(position);
        entry.answer = value;
        // Choosing a radio answer hides any soft keyboard a text row had opened.
        if (entry.type.equals("likert_scale")) hideKeyboard();
        // if it's already required, then unrequire it and update
        if (entry.showRequired) {
            entry.showRequired = false;
            BaseAdapter adapter = (BaseAdapter) binding.listView.getAdapter();
            adapter.notifyDataSetChanged();
        }
    }

    private ArrayList<EditText> editTexts = new ArrayList<>();

    /**
     * Uses each collected EditText's window token; they all share the activity window, so one
     * token would suffice, but the list is walked in full.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        for (EditText editText : editTexts) imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
    }

    /**
     * scrollTo keeps rising while ok is true, including at the first failing entry, then stops.
     * Example: [info, answered q1, missing q2, missing q3] gives 0, 1, 2 and stays at 2, so the
     * list scrolls to q2. Every missing entry is still flagged. A null required counts as
     * optional, and an emptied text field leaves "" (not null), so it counts as answered.
     */
    private void submit() {
        int scrollTo = -1;
        boolean ok = true;
        for (Entry entry : survey.entries) {
            if (ok) scrollTo++;
            if (entry.required != null && entry.required && entry.answer == null) {
                entry.showRequired = true;
                ok = false;
            }
        }
        if (!ok) {
            binding.listView.smoothScrollToPosition(scrollTo);
            // Refreshing makes every row rebind and show its requiredLabel based on the flags just
            // set.
            BaseAdapter adapter = (BaseAdapter) binding.listView.getAdapter();
            adapter.notifyDataSetChanged();
        } else submitIt();
    }

    private void submitIt() {
        CompletedSurvey completedSurvey = new CompletedSurvey();
        completedSurvey.answers = new ArrayList<>();
        completedSurvey.surveyName = survey.text;
        completedSurvey.surveyId = survey.id;
        for (Entry entry : survey.entries) {
            // Only question entries yield answers; optional ones left blank are sent as "-".
            if (entry.type.equals("section") || entry.type.equals("info") || entry.type.equals("submit")) continue;
            EntryAnswer answer = new EntryAnswer();
            answer.answer = entry.answer == null ? "-" : entry.answer;
            answer.id = entry.id;
            completedSurvey.answers.add(answer);
        }
        // The body takes the shape {"completed_survey": {...}}, with the CompletedSurvey fields
        // mapped by Jackson.
        ObjectMapper mapper = new ObjectMapper();
        JsonNode json = mapper.convertValue(completedSurvey, JsonNode.class);
        ObjectNode body = mapper.createObjectNode();
        body.put("completed_survey", json);

        // No reference to the request is kept; its outcome comes back only through submitHandler.
        new SAHTTPRequest<>("submit_dynamic_survey",
                body, submitHandler, 0, EmptyResponse.class, app);
        // Shown after the request is made, and hidden by either submitHandler callback.
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        hideKeyboard();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DoSurveyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("");
        // Must come before resetTitle and the adapter, which both read survey.
        this.survey = new SAMapper<Survey>().fromJSON(surveyJSON, Survey.class);
        resetTitle(this.survey.text);
        // The submit row goes at the end and the info row at index 0. This shifts every question's
        // position up by one compared with the JSON, and both the adapter and answerChanged use
        // this changed list.
        Entry submitEntry = new Entry();
        submitEntry.type = "submit";
        this.survey.entries.add(submitEntry);
        Entry infoEntry = new Entry();
        infoEntry.type = "info";
        this.survey.entries.add(0, infoEntry);
        binding.listView.setAdapter(new Adapter(this, this.survey.entries));
    }
}
