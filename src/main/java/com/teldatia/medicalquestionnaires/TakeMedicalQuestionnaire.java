/*
 * Lets the user take one medical questionnaire. onCreate resolves the QuestionnaireType from the
 * extra, shows its info panel and builds a SurveyState from the type's asset JSON; the info
 * panel's Done button swaps in the survey list. The survey framework calls submit, since this
 * activity is the SubmitSurveyHandler, and the asked questions become IdQuestionAnswer records
 * plus a score. The result is posted, and after success an app-wide sync runs before the activity
 * closes. A failed post offers retry with the same body.
 */
package com.teldatia.medicalquestionnaires;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldatia.Application;
import com.teldatia.FailureRetryHandler;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityTakeMedicalQuestionnaireBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.surveyandroid.DefaultOnSurveyStateChangedListener;
import com.teldatia.surveyandroid.QuestionState;
import com.teldatia.surveyandroid.SubmitSurveyHandler;
import com.teldatia.surveyandroid.SurveyQuestionAdapter;
import com.teldatia.surveyandroid.SurveyQuestions;
import com.teldatia.surveyandroid.SurveyState;
import com.teldatia.surveyandroid.validation.DefaultValidator;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.node.ObjectNode;

/**
 * Takes one medical questionnaire, read from its assets file: its info first, then its questions.
 * The answers are sent with save_medical_questionnaire, with the score: the sum of the positions
 * of the single choices picked.
 */
public class TakeMedicalQuestionnaire extends RRNoDrawActivity implements SubmitSurveyHandler {
    @InjectExtra("questionnaire_type")
    String questionnaireType;

    private ActivityTakeMedicalQuestionnaireBinding binding;
    private QuestionnaireType type;
    private SurveyState state;
    /**
     * Fixed for the life of this activity, so every retry of a submission sends the same
     * save_uuid.
     */
    private final String saveUuid = Application.createUuid();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTakeMedicalQuestionnaireBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The extra must name a known type; type is used directly on the next line.
        type = QuestionnaireType.fromStrType(questionnaireType);
        setupActivity(type.title(this));
        binding.throbber.throbber.setVisibility(View.GONE);
        binding.infoTextView.setText(type.info(this));
        binding.infoDoneButton.setOnClickListener(v -> {
            binding.infoContainer.setVisibility(View.GONE);
            binding.surveyContainer.setVisibility(View.VISIBLE);
        });

        String json;
        // try-with-resources closes the asset stream whether or not the read succeeds.
        try (InputStream in = getAssets().open(type.assetsFilename())) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // If the asset can't be read, the survey is built from an empty JSON object and the
            // activity does not stop here.
            json = "{}";
        }
        // The validator shows its messages as short toasts, and initFilter runs after the handlers
        // are set.
        state = new SurveyState(SurveyQuestions.createSurveyQuestionsFromJsonString(this, json))
                .setValidator(new DefaultValidator(message -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show()))
                .setSubmitSurveyHandler(this)
                .initFilter();
        state.addOnSurveyStateChangedListener(new DefaultOnSurveyStateChangedListener(this, binding.recyclerView));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new SurveyQuestionAdapter(this, state));
    }

    @Override
    public void submit(String surveyQuestionsJson, String surveyAnswersJson) {
        ArrayList<IdQuestionAnswer> answers = new ArrayList<>();
        int score = 0;
        // Only questions the survey actually asked are sent and scored.
        for (QuestionState q : state.askedQuestions()) {
            IdQuestionAnswer answer = new IdQuestionAnswer();
            answer.id = q.question.id;
            answer.question = q.question.question;
            answer.answer = new ArrayList<>(q.answers());
            answers.add(answer);
            // Adds the 0-based position of the chosen option. With options ["Never", "Sometimes",
            // "Often"], picking "Often" adds 2. A multiple-choice question, an unanswered one, or
            // an answer not among the options adds nothing.
            if (!q.question.multiple && q.isAnswered() && q.question.answers.contains(q.answers().get(0))) {
                score += q.question.answers.indexOf(q.answers().get(0));
            }
        }
        ObjectNode body = SAMapper.objectMapperInstance().createObjectNode();
        body.put("questionnaire_type", type.strType());
        body.put("questions_and_answers", SAMapper.objectMapperInstance().valueToTree(answers));
        body.put("score", score);
        // Uses Locale.US so the date is sent as yyyy-MM-dd with ASCII digits whatever the device
        // locale.
        body.put("local_date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        body.put("save_uuid", saveUuid);
        send(body);
    }

    private void send(ObjectNode body) {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("save_medical_questionnaire", body, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String message, int httpStatusCode, HashMap<String, Object> response) {
                binding.throbber.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        // Resends the same body, so the same save_uuid, date and score go again.
                        send(body);
                    }
                });
            }

            @Override
            public void requestSuccess(EmptyResponse response, int rawBytes) {
                // Synced before closing, so the list it returns to shows this questionnaire.
                app.syncWithServer(new SyncWithServer.SyncDelegateActivity() {
                    @Override
                    public void syncFinished(boolean success, int newData) {
                        finish();
                        transitionPopHorizontal();
                    }
                });
            }
        }, 0, EmptyResponse.class, app);
    }
}
