/*
 * Shows a three-row list of questionnaires and sends each tap to the right screen. onCreate builds
 * Entry rows whose text depends on the app's EPCOT settings, and Adapter turns them into views.
 * The item click listener maps row position to an action. Row 0 opens a dialog, or goes straight
 * to the questionnaire when no EPCOT result is stored yet. Rows 1 and 2 read a JSON array of saved
 * entries from app.conf(). If the first entry is dated less than DAYS_BETWEEN days ago, they open
 * the entry list; otherwise they open a new questionnaire.
 */
package com.teldatia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.teldatia.databinding.QuestionnairesBinding;
import com.teldatia.db.EPCOT;
import com.teldatia.epcot.QuestionnaireActivity;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.OnSingleItemClickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.json.JSONArray;
import org.json.JSONException;

public class Questionnaires extends RRNoDrawActivity {
    /**
     * Age limit in whole calendar days: a first entry dated 27 days ago still counts as recent and
     * opens the list, while one dated 28 days ago opens a new questionnaire.
     */
    private static final int DAYS_BETWEEN = 28;
    private QuestionnairesBinding binding;

    /**
     * Holds the two lines of text for one row; the fields are assigned directly after
     * construction.
     */
    private class Entry {
        public String heading;
        public String subHeading;
    }

    private class Adapter extends ArrayAdapter<Entry>{
        /**
         * Keeps the same list handed to the superclass so getView can read each row by position.
         */
        private ArrayList<Entry> entries;

        public Adapter(Context context, int textViewResourceId,  ArrayList<Entry> objects) {
            super(context, textViewResourceId, objects);
            entries = objects;
        }
        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // A recycled row from the ListView is reused as is; a new one is inflated only when
            // convertView is null, with attachToRoot false so the ListView attaches it itself.
            View v = convertView;
            if (v == null) {
                LayoutInflater vi;
                vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.questionnaire_entry, parent, false);
            }
            Entry entry = entries.get(position);
            if (entry != null) {
                // Views are found by tag, not id, so the questionnaire_entry layout must carry
                // TextViews tagged "heading" and "sub_heading" or setText below fails on null.
                TextView heading = (TextView) v.findViewWithTag("heading");
                TextView sub_heading = (TextView) v.findViewWithTag("sub_heading");
                heading.setText(entry.heading);
                sub_heading.setText(entry.subHeading);
            }

            return v;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = QuestionnairesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.title_questionnaires));

        ArrayList<Entry> eList = new ArrayList<>();
        Entry e1 = new Entry();
        // The name follows useEpcot7 alone, but the frequency text also switches to the 7-day text
        // when daysBetweenEPCOTs is 7. So useEpcot7 false with a 7-day interval shows the EPCOT28
        // name with 7-day frequency text.
        e1.heading = getString(app.useEpcot7() ? R.string.epcot7_full_name : R.string.epcot28_full_name);
        e1.subHeading = getString(app.daysBetweenEPCOTs() == 7 || app.useEpcot7() ? R.string.epcot7_duration_and_freq : R.string.epcot28_duration_and_freq);
        eList.add(e1);
        Entry e2 = new Entry();
        e2.heading = getString(R.string.eating_questionnaire);
        e2.subHeading = getString(R.string.edeq_duration_and_freq);
        eList.add(e2);
        Entry e3 = new Entry();
        e3.heading = getString(R.string.cia_full_name);
        e3.subHeading = getString(R.string.cia_duration_and_freq);
        eList.add(e3);

        if (app.useEpcot7()) {
            binding.epsiCopyright.setVisibility(View.GONE);
            binding.epcotLearnMore.setText(getString(R.string.learn_about_epcot));
        } else {
            binding.epcotCopyright.setVisibility(View.GONE);
            binding.epcotLearnMore.setText(getString(R.string.learn_about_epsi));
        }
        binding.epcotLearnMore.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(Questionnaires.this, EPCOTLearnMore.class);
                startActivity(intent);
                transitionPushHorizontal();
            }
        });

        // Row order matters: position 0 is the EPCOT/EPSI row, position 1 is the eating
        // questionnaire and position 2 the CIA, as the click handler below expects.
        Adapter adapter = new Adapter(this, R.layout.questionnaires, eList);

        binding.list.setAdapter(adapter);
        binding.list.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;

                // Position 0 navigates from its own dialog, so intent stays null here and the
                // final startActivity is skipped.
                if(position == 0) {
                    askCompleteEPSIOrViewResults();
                }
                else if(position == 1) {
                    JSONArray entries;
                    // A missing preference defaults to an empty array, and malformed JSON also
                    // falls back to one, so both cases lead to a new EDEQ.
                    try {
                        entries = new JSONArray(app.conf().getString("edeq_entries", "[]"));
                    } catch (JSONException e1) {
                        entries = new JSONArray();
                    }
                    boolean canResumeQuestionnaire = false;
                    if(entries.length() > 0) {
                        // The pattern has no zone field, so the stored date is read in the
                        // device's default time zone.
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                        try {
                            Date date = df.parse(entries.getJSONObject(0).getString("date"));
                            DateTime entryDate = new DateTime(date);
                            // Both ends are cut to midnight, so calendar days are counted: an
                            // entry at 23:00 viewed at 01:00 the next morning gives 1, not 0.
                            Days d = Days.daysBetween(entryDate.toDateMidnight(), new DateTime().toDateMidnight());
                            int daysBetween = d.getDays();
                            if(daysBetween < DAYS_BETWEEN) {
                                canResumeQuestionnaire = true;
                            }
                        } catch (JSONException | ParseException jex) {
                            jex.printStackTrace();
                        }
                    }

                    if (canResumeQuestionnaire) {
                        intent = new Intent(Questionnaires.this, EDEQList.class);
                    }
                    // When the stored patient email equals one fixed test address, a new EDEQ
                    // always opens, even if a recent entry exists.
                    if(intent == null || app.conf().getString("patient_email", "").equals("tester@example.com")) {
                        intent = new Intent(Questionnaires.this, EDEQ.class);
                    }
                }
                else if(position == 2) {
                    JSONArray entries;
                    try {
                        entries = new JSONArray(app.conf().getString("cia_entries", "[]"));
                    } catch (JSONException e1) {
                        entries = new JSONArray();
                    }
                    boolean canResumeQuestionnaire = false;
                    if(entries.length() > 0) {
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                        try {
                            Date date = df.parse(entries.getJSONObject(0).getString("date"));
                            DateTime entryDate = new DateTime(date);
                            Days d = Days.daysBetween(entryDate.toDateMidnight(), new DateTime().toDateMidnight());
                            int daysBetween = d.getDays();
                            if(daysBetween < DAYS_BETWEEN) {
                                canResumeQuestionnaire = true;
                            }
                        } catch (JSONException | ParseException jex) {
                            jex.printStackTrace();
                        }
                    }

                    if (canResumeQuestionnaire) {
                        intent = new Intent(Questionnaires.this, CIAList.class);
                    }
                    // Unlike the eating questionnaire, CIA has no test-address override; only
                    // entry age decides.
                    if(intent == null) {
                        intent = new Intent(Questionnaires.this, CIA.class);
                    }
                }
                // Intent is still null for position 0 and for any position outside 0–2.
                if(intent != null) {
                    startActivity(intent);
                    transitionPushHorizontal();
                }
            }
        });
    }

    private void askCompleteEPSIOrViewResults() {
        // A null result from latestEpcot means no EPCOT has been completed, so the dialog is
        // skipped.
        boolean alreadyTakenEpsi = EPCOT.latestEpcot(app.db(), app) != null;
        if (!alreadyTakenEpsi) {
            completeEpisNow();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The 7-day variant uses the literal title "EPCOT", and the other variant uses the EPSI
        // string resource.
        String title = app.useEpcot7() ? "EPCOT" : getString(R.string.epsi);
        builder.setTitle(title).setNeutralButton(R.string.view_questionnaires, (dialog, id) -> {
            startActivity(new Intent(Questionnaires.this, EPCOTList.class));
            transitionPushHorizontal();
        }).setPositiveButton(R.string.complete_questionnaire_now, (dialog, id) -> completeEpisNow()).show();
    }

    private void completeEpisNow() {
        Intent intent = new Intent(Questionnaires.this, QuestionnaireActivity.class);
        startActivity(intent);
        transitionPushHorizontal();
    }
}
