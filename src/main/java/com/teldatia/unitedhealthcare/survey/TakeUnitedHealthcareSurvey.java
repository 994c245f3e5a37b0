/*
 * Runs a survey built from a JSON string extra, shows its questions in a RecyclerView and saves
 * answers through UnitedHealthcareSurveyViewModel under the save UUID extra. The SurveyState built
 * in onCreate holds the questions, the validator and this activity as submit handler. The adapter
 * renders from that state, the activity listens for question changes, and a lazily created
 * survey-state listener is attached only between onStart and onStop. Every answered question saves
 * all current answers with the final flag false. Submit saves with the flag true, and on success
 * sets RESULT_OK and opens the final screen; on failure it offers a retry dialog.
 */
package com.teldatia.unitedhealthcare.survey;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityTakeUnitedHealthcareSurveyBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.surveyandroid.DefaultOnSurveyStateChangedListener;
import com.teldatia.surveyandroid.OnQuestionStateChangedListener;
import com.teldatia.surveyandroid.OnSurveyStateChangedListener;
import com.teldatia.surveyandroid.QuestionState;
import com.teldatia.surveyandroid.SpaceOnLastItemDecoration;
import com.teldatia.surveyandroid.SubmitSurveyHandler;
import com.teldatia.surveyandroid.SurveyQuestionAdapter;
import com.teldatia.surveyandroid.SurveyQuestionItemAnimator;
import com.teldatia.surveyandroid.SurveyQuestions;
import com.teldatia.surveyandroid.SurveyState;
import com.teldatia.surveyandroid.condition.CustomConditionHandler;
import com.teldatia.surveyandroid.validation.DefaultValidator;
import com.teldatia.surveyandroid.validation.FailedValidationListener;
import com.teldatia.surveyandroid.validation.Validator;
import com.teldatia.util.LiveDataUtils;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;

public class TakeUnitedHealthcareSurvey extends RRNoDrawActivity implements FailedValidationListener,
        SubmitSurveyHandler, OnQuestionStateChangedListener {

    private SurveyState mState;
    private OnSurveyStateChangedListener mOnSurveyStateChangedListener;
    private UnitedHealthcareSurveyViewModel mViewModel;
    private ActivityTakeUnitedHealthcareSurveyBinding binding;

    /**
     * Read in onCreate to build the questions, so it must be set before then.
     */
    @InjectExtra("survey_json")
    private String surveyJson;
    /**
     * Every save call, both interim and final, stores answers under this key.
     */
    @InjectExtra("survey_save_uuid")
    private String surveySaveUUID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityTakeUnitedHealthcareSurveyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity(getString(R.string.survey));

        SurveyQuestions surveyQuestions = SurveyQuestions.createSurveyQuestionsFromJsonString(this, surveyJson);
        // The state must exist before setupRecyclerView, whose adapter reads it, and before
        // onStart attaches the survey-state listener.
        mState = createSurveyState(surveyQuestions);
        mState.addOnQuestionStateChangedListener(this);
        setupRecyclerView();

        AllFlavorsViewModelFactory viewModelFactory = new AllFlavorsViewModelFactory(this);
        mViewModel = new ViewModelProvider(this, viewModelFactory).get(UnitedHealthcareSurveyViewModel.class);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopVertical();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The getter returns the same cached instance each time, so the listener removed in onStop
        // is the one added here; while stopped, it receives no survey-state changes.
        mState.addOnSurveyStateChangedListener(getOnSurveyStateChangedListener());
    }

    @Override
    protected void onStop() {
        super.onStop();
        mState.removeOnSurveyStateChangedListener(getOnSurveyStateChangedListener());
    }

    private int getDisplayHeightPixels() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The decoration receives the full display height in pixels; for example, a
        // 1920-pixel-tall display passes 1920.
        binding.recyclerView.addItemDecoration(new SpaceOnLastItemDecoration(getDisplayHeightPixels()));
        binding.recyclerView.setItemAnimator(new SurveyQuestionItemAnimator());
        SurveyQuestionAdapter adapter = new SurveyQuestionAdapter(this, mState);
        binding.recyclerView.setAdapter(adapter);
    }

    private void onDone() {
        // The result is set before finish so the calling activity receives RESULT_OK; the final
        // screen is started first and this activity then closes.
        setResult(RESULT_OK);
        Intent intent = new Intent(this, UnitedHealthcareSurveyFinalScreen.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void validationFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected Validator getValidator() {
        return new DefaultValidator(this);
    }

    protected CustomConditionHandler getCustomConditionHandler() {
        // Returning null leaves the state without a custom condition handler; subclasses may
        // override this to supply one.
        return null;
    }

    public OnSurveyStateChangedListener getOnSurveyStateChangedListener() {
        // Created on first use and cached; it needs binding.recyclerView, so it must not be
        // requested before onCreate has inflated the binding.
        if (mOnSurveyStateChangedListener == null) {
            mOnSurveyStateChangedListener = new DefaultOnSurveyStateChangedListener(this, binding.recyclerView);
        }
        return mOnSurveyStateChangedListener;
    }

    protected SurveyState createSurveyState(SurveyQuestions surveyQuestions) {
        // initFilter runs last, after the validator, condition handler and submit handler are set,
        // and the chain's result becomes mState.
        return new SurveyState(surveyQuestions)
                .setValidator(getValidator())
                .setCustomConditionHandler(getCustomConditionHandler())
                .setSubmitSurveyHandler(this)
                .initFilter();
    }

    @Override
    public void submit(String surveyQuestionsJson, String surveyAnswersJson) {
        // Only the first request state is handled. This is the final save (flag true), and only
        // the answers JSON is sent; the questions JSON is kept just for a retry.
        LiveDataUtils.observeOnce(this, mViewModel.saveSurvey(surveySaveUUID, surveyAnswersJson, true), requestState -> {
            if (requestState.isSuccess) {
                onDone();
            } else {
                GenericNetworkFailureDialog.createDialog(this, () -> {
                    // Retrying calls submit again with the same JSON strings, which starts a new
                    // save request and a new one-time observation.
                    submit(surveyQuestionsJson, surveyAnswersJson);
                }).show();
            }
        });
    }

    @Override
    public void questionAnswered(QuestionState questionState) {
        // The full answer set from mState is saved on each answered question, not just this
        // question's answer; the returned LiveData is not observed here.
        mViewModel.saveSurvey(surveySaveUUID, mState.allAnswersJson(), false);
    }

    @Override
    public void questionStateChanged(QuestionState questionState) {
        // Intentionally no implementation
    }
}
