/*
 * Shows the quiz that follows an audio lesson and posts the answers to the server. onCreate parses
 * the lesson from the JSON extra, builds one label and one RadioGroup per quiz question into a
 * container, and fills two segmented 1-to-5 scales. mQuestionGroups keeps the groups in question
 * order, so submit can send one answer index per question. On success the activity returns
 * AudioLessons.ALL_DONE, which the earlier lesson screens pass back so that they close too. On
 * failure a dialog offers to retry the whole submit.
 */
package com.teldatia.audiolessons;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityAudioLessonQuizBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.AudioLessonDef;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import info.hoang8f.android.segmented.SegmentedGroup;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The quiz after a lesson: the lesson's own questions, one choice each, then how informative it
 * was and how confident the user is to use it, each 1 to 5. Submitting marks the lesson completed
 * with the answers, and returns ALL_DONE so every lesson screen closes back to the list.
 */
public class AudioLessonQuiz extends RRNoDrawActivity {
    @InjectExtra("lesson_data_json") protected String lessonDataJSON;
    @InjectExtra("lesson_number") protected int lessonNumber;
    private ActivityAudioLessonQuizBinding binding;
    private AudioLessonDef mLesson;
    private final ArrayList<RadioGroup> mQuestionGroups = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAudioLessonQuizBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // For example, lesson_number 0 gives the title for lesson 1.
        setupActivity(getString(R.string.lesson_x, lessonNumber + 1));

        mLesson = new SAMapper<AudioLessonDef>().fromJSON(lessonDataJSON, AudioLessonDef.class);
        binding.lessonNameLabel.setText(mLesson.name);
        if (mLesson.quizQuestions != null) {
            for (AudioLessonDef.QuizQuestion question : mLesson.quizQuestions) {
                TextView label = new TextView(this);
                label.setText(question.question);
                binding.dynamicQuestionsContainer.addView(label);
                RadioGroup group = new RadioGroup(this);
                addChoices(group, question.answers);
                binding.dynamicQuestionsContainer.addView(group);
                // Kept in question order; submit reads the answers back in this same order.
                mQuestionGroups.add(group);
            }
        }
        binding.howInformativeLabel.setText("How informative was this lesson?");
        binding.howConfidentToIncorprateLabel.setText("How confident are you to use it in your life?");
        addScale(binding.howInformativeSegmented);
        addScale(binding.howConfidentToIncorprateSegmented);
        binding.submitButton.setText(R.string.done);
        binding.submitButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                submit();
            }
        });
    }

    /**
     * Buttons are added in list order, so each button's child index equals its answer index.
     */
    private void addChoices(RadioGroup group, ArrayList<String> choices) {
        for (String choice : choices) {
            RadioButton button = new RadioButton(this);
            button.setText(choice);
            group.addView(button);
        }
    }

    private void addScale(SegmentedGroup group) {
        group.setOrientation(RadioGroup.HORIZONTAL);
        ArrayList<String> values = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            values.add(String.valueOf(i));
        }
        addChoices(group, values);
        // Redraws the segment backgrounds to include the buttons just added.
        group.updateBackground();
    }

    /** The position of the checked choice, or -1 when none is. */
    private static int checkedIndex(RadioGroup group) {
        // With nothing checked the id is -1, findViewById returns null, and indexOfChild(null)
        // gives -1. When the third button is checked this returns 2.
        return group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
    }

    private void submit() {
        ObjectNode rootNode = SAMapper.objectMapperInstance().createObjectNode();
        rootNode.put("lesson_id", mLesson.id);
        rootNode.put("local_date", DateHelper.dateString());
        ArrayNode answers = rootNode.putArray("quiz_answers");
        for (RadioGroup group : mQuestionGroups) {
            // One entry per question: the zero-based index of the chosen answer, or -1 when the
            // question is unanswered.
            answers.add(checkedIndex(group));
        }
        // Ratings are 1 to 5, and 0 when left unanswered.
        rootNode.put("how_informative", checkedIndex(binding.howInformativeSegmented) + 1);
        // The same rule applies here, so the third segment sends 3.
        rootNode.put("how_confident_to_incorporate", checkedIndex(binding.howConfidentToIncorprateSegmented) + 1);
        new SAHTTPRequest<>("recovery_path/complete_audio_lesson", rootNode, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorMsg, int httpStatusCode, HashMap<String, Object> debugInfo) {
                // Retrying calls submit again, which rebuilds the body from the selections on
                // screen at that moment.
                GenericNetworkFailureDialog.createDialog(AudioLessonQuiz.this, () -> submit()).show();
            }

            @Override
            public void requestSuccess(EmptyResponse responseObj, int httpStatusCode) {
                // ALL_DONE tells AudioLessonSelectFormat, and through it the lessons list, to
                // close as well.
                setResult(AudioLessons.ALL_DONE);
                transitionNone();
                finish();
            }
        }, 2, EmptyResponse.class, app);
    }
}
