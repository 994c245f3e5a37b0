/*
 * Builds one mixed list in onResume. First comes an Intent for Questionnaires, then one Intent per
 * QuestionnaireType that starts TakeMedicalQuestionnaire, then the MedicalQuestionnaire logs read
 * from the local database with the app's crypto key. Rebuilding in onResume means a questionnaire
 * saved by TakeMedicalQuestionnaire appears on return. The adapter and the click listener both
 * branch on whether a row is a MedicalQuestionnaire and treat every other row as an Intent to
 * start. Taken rows open MedicalQuestionnaireView by identifier.
 */
package com.teldatia.medicalquestionnaires;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teldatia.Questionnaires;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ActivityMedicalQuestionnaireHomeBinding;
import com.teldatia.databinding.MedicalQuestionnaireHistoryEntryBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.MedicalQuestionnaire;
import com.teldatia.logs.modelview.MedicalQuestionnaireView;

import java.text.DateFormat;
import java.util.ArrayList;

/**
 * The questionnaires: the eating questionnaires (EPCOT/EPSI, EDE-Q, CIA), each medical
 * questionnaire to take, then the ones already taken, newest first.
 */
public class MedicalQuestionnaireHome extends RRNoDrawActivity {
    private ActivityMedicalQuestionnaireHomeBinding binding;

    public static Intent getQuestionnaireIntent(Context context, QuestionnaireType type) {
        Intent intent = new Intent(context, TakeMedicalQuestionnaire.class);
        // The type travels as its string form; TakeMedicalQuestionnaire turns it back with
        // fromStrType.
        intent.putExtra("questionnaire_type", type.strType());
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMedicalQuestionnaireHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.title_questionnaires));
        binding.throbber.throbber.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rows are an Intent to start, for the questionnaires, or a taken questionnaire.
        ArrayList<Object> rows = new ArrayList<>();
        rows.add(new Intent(this, Questionnaires.class));
        for (QuestionnaireType type : QuestionnaireType.values()) {
            rows.add(getQuestionnaireIntent(this, type));
        }
        // Passes Integer.MAX_VALUE as the limit so no saved log is left out.
        rows.addAll(BaseModel.<MedicalQuestionnaire>latestLogs(BaseModel.ModelType.MEDICAL_QUESTIONNAIRE, app.db(), app.dbCryptoKey(), Integer.MAX_VALUE));
        binding.listView.setAdapter(new ArrayAdapter<Object>(this, R.layout.medical_questionnaire_history_entry, rows) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // A recycled row is rebound instead of inflated again.
                MedicalQuestionnaireHistoryEntryBinding row = convertView == null
                        ? MedicalQuestionnaireHistoryEntryBinding.inflate(getLayoutInflater(), parent, false)
                        : MedicalQuestionnaireHistoryEntryBinding.bind(convertView);
                Object item = rows.get(position);
                if (item instanceof MedicalQuestionnaire) {
                    MedicalQuestionnaire taken = (MedicalQuestionnaire) item;
                    row.survey.setText(taken.title(getContext()));
                    row.time.setText(DateFormat.getDateInstance().format(taken.localtime()));
                    // A log with no "score" value shows a score of 0.
                    row.score.setText(getString(R.string.score_x, taken.intValueForKey("score", 0)));
                } else {
                    // The Questionnaires intent carries no "questionnaire_type", so String.valueOf
                    // turns the missing extra into the text "null". Any row where fromStrType
                    // gives null is shown as the eating questionnaire entry.
                    QuestionnaireType type = QuestionnaireType.fromStrType(String.valueOf(((Intent) item).getStringExtra("questionnaire_type")));
                    row.survey.setText(type == null ? getString(R.string.eating_questionnaire) : type.title(getContext()));
                    row.time.setText(type == null ? "EPCOT/EPSI, EDE-Q, CIA" : type.desc(getContext()));
                    row.score.setText(R.string.complete_questionnaire_now);
                }
                return row.getRoot();
            }
        });
        binding.listView.setOnItemClickListener((parent, view, position, id) -> {
            Object item = rows.get(position);
            if (item instanceof MedicalQuestionnaire) {
                Intent intent = new Intent(this, MedicalQuestionnaireView.class);
                // MedicalQuestionnaireView finds the log by its identifier, not by list position.
                intent.putExtra("baseModelIdentifier", ((MedicalQuestionnaire) item).identifier());
                startActivity(intent);
            } else {
                startActivity((Intent) item);
            }
            // Runs for both kinds of row, so every tap uses the same push animation.
            transitionPushHorizontal();
        });
    }
}
