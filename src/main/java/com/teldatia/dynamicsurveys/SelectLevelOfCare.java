/*
 * Reads the survey request JSON from the surveysJSON extra, parses it into Surveys and shows the
 * text of each survey that has entries in a plain list. Tapping one starts DoSurvey with that
 * survey re-serialized plus the whole request JSON, then finishes this screen.
 */
package com.teldatia.dynamicsurveys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.SelectLevelOfCareBinding;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.dynamicsurveys.Survey;
import com.teldatia.jsonmapped.dynamicsurveys.Surveys;

import java.util.ArrayList;

/**
 * Lists the surveys of a survey request, for the user's level of care; a tapped one opens in
 * DoSurvey, which comes back here once it is sent.
 */
public class SelectLevelOfCare extends RRNoDrawActivity {
    @InjectExtra("surveysJSON")
    String surveysJSON;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SelectLevelOfCareBinding binding = SelectLevelOfCareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.survey));
        // The throbber is hidden at once because parsing happens synchronously here, with nothing
        // to wait for.
        binding.throbber.throbber.setVisibility(View.GONE);
        Surveys surveys = new SAMapper<Surveys>().fromJSON(surveysJSON, Surveys.class);
        ArrayList<Survey> list = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        // A null surveyList gives an empty list. Surveys with null or empty entries are skipped in
        // both lists together, so list and names stay index-aligned for the click handler's
        // list.get(position).
        if (surveys.surveyList != null) {
            for (Survey survey : surveys.surveyList) {
                if (survey.entries != null && !survey.entries.isEmpty()) {
                    list.add(survey);
                    names.add(survey.text);
                }
            }
        }
        binding.listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        binding.listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, DoSurvey.class);
            intent.putExtra("surveyJSON", new SAMapper<Survey>().toJSON(list.get(position)));
            intent.putExtra("surveyRequestJSON", surveysJSON);
            startActivity(intent);
            // finish() takes this screen off the back stack before the transition animation is
            // applied.
            finish();
            transitionPushHorizontal();
        });
    }
}
