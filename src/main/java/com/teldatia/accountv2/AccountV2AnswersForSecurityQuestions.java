/*
 * Shows the two security questions passed in by the caller and checks that both answers are filled
 * in. It then posts the question and answer pairs to the server. onCreate wires the done button to
 * save, and save builds the request. On failure, the request's delegate offers a retry that runs
 * save again, so the fields are read anew. On success, it closes the screen with the result and
 * the email.
 */
package com.teldatia.accountv2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityAccountV2ForgotPasswordBinding;
import com.teldatia.jsonmapped.SetSecurityQuestionAnswersResponse;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Takes the answers to the two picked security questions (the forgot-password screen's layout)
 * and saves them. Returns AccountV2Create.ACCOUNT_CREATED with the email once saved.
 */
public class AccountV2AnswersForSecurityQuestions extends RRNoDrawActivity {

    /**
     * Must hold at least two entries. Indexes 0 and 1 are read for the labels and again when the
     * request is built, in the same order as the answers.
     */
    @InjectExtra("security_questions") protected String[] securityQuestions;
    @InjectExtra("email") protected String email;
    private ActivityAccountV2ForgotPasswordBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAccountV2ForgotPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.title_security_questions));
        registerThrobber(binding.throbber.throbber);

        binding.question1Label.setText(securityQuestions[0]);
        binding.question2Label.setText(securityQuestions[1]);
        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // Answers are trimmed, so an answer of only spaces counts as empty and is refused by the
        // check below.
        String answer1 = binding.question1Answer.getText().toString().trim();
        String answer2 = binding.question2Answer.getText().toString().trim();
        if (answer1.isEmpty() || answer2.isEmpty()) {
            Toast.makeText(this, R.string.please_answer_both_questions, Toast.LENGTH_SHORT).show();
            return;
        }

        binding.throbber.throbber.setVisibility(View.VISIBLE);
        // The body is {"questions_and_answers": [{"question_text": q0, "answer_text": a0},
        // {"question_text": q1, "answer_text": a1}]}. The loop pairs securityQuestions[i] with
        // answers[i], so a question and its answer always share an index.
        ObjectNode requestNode = new ObjectMapper().createObjectNode();
        ArrayNode questionsAndAnswers = requestNode.putArray("questions_and_answers");
        String[] answers = {answer1, answer2};
        for (int i = 0; i < 2; i++) {
            ObjectNode questionAndAnswer = questionsAndAnswers.addObject();
            questionAndAnswer.put("question_text", securityQuestions[i]);
            questionAndAnswer.put("answer_text", answers[i]);
        }

        new SAHTTPRequest<>("account_v2/account_v2_set_security_question_answers", requestNode,
                new SAHTTPDelegate<SetSecurityQuestionAnswersResponse>() {
                    @Override
                    public void requestFailed(FailureType type, String message, int tag, HashMap<String, Object> userInfo) {
                        binding.throbber.throbber.setVisibility(View.GONE);
                        // The throbber is hidden before the failure prompt. The retry lambda calls
                        // save again, which validates the answers and shows the throbber once
                        // more.
                        genericNetworkFailureWithRetry(type, () -> save());
                    }

                    @Override
                    public void requestSuccess(SetSecurityQuestionAnswersResponse response, int tag) {
                        binding.throbber.throbber.setVisibility(View.GONE);
                        // The email goes back with ACCOUNT_CREATED, so the screen that started
                        // this one gets both the result code and the email.
                        setResult(AccountV2Create.ACCOUNT_CREATED, new Intent().putExtra("email", email));
                        finish();
                        transitionPopHorizontal();
                    }
                }, 1, SetSecurityQuestionAnswersResponse.class, app);
    }
}
