/*
 * Runs the questionnaire as a stack of pages in a ViewPager that the user can't swipe, moved only
 * by the next and previous buttons. Each page's views write answers straight into the shared
 * Question objects and then call updateNav, which shows the next button only once the current page
 * is answered. nextPage skips pages whose questions are all skipped, judged on the answers as they
 * stand at that moment. On the last page, finishQuestionnaire builds the JSON body and the summary
 * HTML, and submit posts the body, retrying on request, before swapping the wizard for the
 * summary.
 */
package com.teldatia.epcot;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.teldatia.Application;
import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityQuestionnaireBinding;
import com.teldatia.databinding.FragmentCustomChoiceQuestionsBinding;
import com.teldatia.databinding.FragmentCustomLongChoiceQuestionsBinding;
import com.teldatia.databinding.FragmentEatingDisorderFreeQuestionsBinding;
import com.teldatia.databinding.FragmentFourFreqQuestionsBinding;
import com.teldatia.databinding.FragmentSingleEditQuestionsBinding;
import com.teldatia.databinding.FragmentYesNoQuestionsBinding;
import com.teldatia.databinding.ViewDoubleEditQuestionBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.surveyandroid.util.SimpleTextWatcher;
import com.teldatia.util.DarkWebViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import info.hoang8f.android.segmented.SegmentedGroup;

import org.codehaus.jackson.node.ObjectNode;

/**
 * The EPCOT/EPSI questionnaire, one page of questions at a time (QuestionData.buildPages). Pages
 * whose questions are all skipped by earlier answers are passed over. At the end the answers are
 * posted with save_epcot and the summary comparing them with the stored results is shown.
 */
public class QuestionnaireActivity extends RRNoDrawActivity {
    /**
     * A standard question's answer is the index into this array as a string, from "0" for Never to
     * "4" for Very often, because addChoices is called with asIndex true for these labels.
     */
    private static final String[] FREQUENCIES = {"Never", "Rarely", "Sometimes", "Often", "Very often"};

    /**
     * The extra is optional, so null reaches onCreate; Boolean.TRUE.equals treats null as false.
     */
    @InjectExtra(value = "enrolledInHmsa", optional = true)
    Boolean enrolledInHmsa;

    private ActivityQuestionnaireBinding binding;
    private QuestionData questionData;
    private List<PageOfQuestions> pages;
    /**
     * Every page's questions in page order, as one list. isSkipped looks up earlier answers in it,
     * and its size is the total shown in the question label, skipped questions included.
     */
    private final List<Question> questions = new ArrayList<>();
    /**
     * Made once per activity. Every retry resends the same body, so the same uuid goes out each
     * time.
     */
    private String saveUuid;
    private String doneTemplate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityQuestionnaireBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("");
        saveUuid = Application.createUuid();
        // Hidden until submit shows it.
        binding.throbber.throbber.setVisibility(View.GONE);

        questionData = new QuestionData(this);
        pages = questionData.buildPages(Boolean.TRUE.equals(enrolledInHmsa));
        // The same Question objects sit both in the pages and in this list, so an answer set
        // through a page view is seen by every isSkipped check.
        for (PageOfQuestions page : pages) {
            questions.addAll(page.questions);
        }

        binding.instructionsText.setText(getString(R.string.epcot_instructions, app.daysBetweenEPCOTs()));
        binding.showHideInstructionsButton.setOnClickListener(v -> binding.instructionsText.setVisibility(
                binding.instructionsText.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        // All pages stay built, so going back shows the answers given.
        binding.viewPager.setOffscreenPageLimit(pages.size());
        binding.viewPager.setAdapter(new PagesAdapter());
        // The next button is only visible once the current page is answered. When no later page is
        // left unskipped, nextPage returns -1 and the questionnaire is submitted instead.
        binding.nextButton.setOnClickListener(v -> {
            int next = nextPage(binding.viewPager.getCurrentItem(), 1);
            if (next < 0) {
                finishQuestionnaire();
            } else {
                // Passing false jumps to the page without the scroll animation, even across
                // skipped pages.
                binding.viewPager.setCurrentItem(next, false);
                updateNav();
            }
        });
        binding.previousButton.setOnClickListener(v -> {
            // This button is invisible whenever nextPage(current, -1) is -1, so it is only clicked
            // when an earlier shown page exists.
            binding.viewPager.setCurrentItem(nextPage(binding.viewPager.getCurrentItem(), -1), false);
            updateNav();
        });
        // Only reachable after a successful submit, when doneContent is shown.
        binding.doneButton.setOnClickListener(v -> {
            finish();
            transitionPopHorizontal();
        });
        // Sets the buttons and label for page 0, which is shown without checking whether it is
        // skipped.
        updateNav();
    }

    /** The next page in direction step that is not skipped, or -1. */
    private int nextPage(int from, int step) {
        // Walks from the page next to from in direction step. For example, from 3 with step -1 it
        // tries 2, 1, then 0, returning the first page not wholly skipped. Skips depend on the
        // current answers, so changing an earlier answer can change which pages can be reached.
        for (int i = from + step; i >= 0 && i < pages.size(); i += step) {
            if (!pages.get(i).isSkipped(questions)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Must run after every page change and every answer, because both the button visibility and
     * the label depend on the current page. It reads the page's first question, so every page
     * needs at least one.
     */
    private void updateNav() {
        int current = binding.viewPager.getCurrentItem();
        List<Question> shown = pages.get(current).questions;
        // INVISIBLE rather than GONE keeps the button's space, so the layout doesn't shift as
        // answers come and go.
        binding.nextButton.setVisibility(pages.get(current).isAnswered(questions) ? View.VISIBLE : View.INVISIBLE);
        binding.previousButton.setVisibility(nextPage(current, -1) < 0 ? View.INVISIBLE : View.VISIBLE);
        // For a page showing questions 5 to 8 out of 30 in all, the label uses the range form with
        // 5, 8 and 30. A page with one question uses the single form.
        int first = shown.get(0).effectiveIndex;
        int last = shown.get(shown.size() - 1).effectiveIndex;
        binding.questionLabel.setText(first == last ? getString(R.string.question_x_of_y, first, questions.size())
                : getString(R.string.epcot_questions_x_to_y_of_z, first, last, questions.size()));
    }

    /**
     * Every choice and text listener comes through here, so the next button is checked again on
     * each click and each keystroke.
     */
    private void answered(Question question, String answer) {
        question.answer = answer;
        updateNav();
    }

    /** The summary is worked out before the new result is stored, as it compares with the stored ones. */
    private void finishQuestionnaire() {
        // Skipped questions are left out of the body altogether. Standard answers go at the top
        // level, keyed by question id; HMSA and additional answers go as strings into their nested
        // objects.
        Map<String, Question> standard = new HashMap<>();
        ObjectNode body = SAMapper.objectMapperInstance().createObjectNode();
        ObjectNode additional = body.putObject("additional_questions");
        ObjectNode hmsa = body.putObject("hmsa_questions");
        for (Question q : questions) {
            if (q.isSkipped(questions)) {
                continue;
            }
            if (q.type == Question.Type.STANDARD) {
                standard.put(q.questionId, q);
                // The answer must be an integer string, such as the 0-4 index the frequency
                // buttons give, or Integer.parseInt throws.
                body.put(q.questionId, Integer.parseInt(q.answer));
            } else {
                (q.type == Question.Type.HMSA ? hmsa : additional).put(q.questionId, q.answer);
            }
        }
        body.put("save_uuid", saveUuid);
        // Locale.US keeps the digits ASCII whatever the device language.
        body.put("local_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        body.put("is_epcot_7", app.useEpcot7());
        // Kept in a field so the success callback, which runs later, can load it.
        doneTemplate = questionData.getDoneTemplate(standard, app);
        submit(body);
    }

    /**
     * Shows the throbber while the request runs. A retry calls submit again with the same body, so
     * local_time and save_uuid stay as they were first set.
     */
    private void submit(ObjectNode body) {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("save_epcot", body, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String message, int httpStatusCode, HashMap<String, Object> response) {
                binding.throbber.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        submit(body);
                    }
                });
            }

            @Override
            public void requestSuccess(EmptyResponse response, int rawBytes) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // After a save, a background sync runs and the "time_for_an_epcot" notification is
                // marked as handled, before the wizard is hidden and the summary shown.
                app.syncWithServerBackground();
                app.notificationAckedType("time_for_an_epcot");
                binding.wizardContent.setVisibility(View.GONE);
                binding.doneContent.setVisibility(View.VISIBLE);
                DarkWebViewHelper.darkenIfNeeded(QuestionnaireActivity.this, binding.doneWebView);
                // Loads the summary HTML built in finishQuestionnaire, with darkening applied
                // first where DarkWebViewHelper calls for it.
                binding.doneWebView.loadData(doneTemplate, "text/html; charset=utf-8", "utf-8");
            }
        }, 0, EmptyResponse.class, app);
    }

    /**
     * For effectiveIndex 7 this gives "7. " followed by the question text.
     */
    private String text(Question q) {
        return q.effectiveIndex + ". " + questionData.getQuestionText(q.questionId, q.type);
    }

    /** Adds one button per label; picking one answers with its position (asIndex) or its label. */
    private void addChoices(RadioGroup group, List<String> labels, Question q, boolean asIndex) {
        // With asIndex true, picking "Often" answers "3". With asIndex false, picking "8-14"
        // answers "8-14".
        for (int i = 0; i < labels.size(); i++) {
            RadioButton button = new RadioButton(this);
            button.setText(labels.get(i));
            // Worked out once per button, so each listener keeps its own value.
            String value = asIndex ? Integer.toString(i) : labels.get(i);
            button.setOnCheckedChangeListener((b, checked) -> {
                // The old button reports an uncheck when another is picked; only the check
                // answers.
                if (checked) {
                    answered(q, value);
                }
            });
            group.addView(button);
        }
        // A SegmentedGroup restyles its segments only when told to after its buttons are added.
        if (group instanceof SegmentedGroup) {
            ((SegmentedGroup) group).updateBackground();
        }
    }

    /**
     * Each text change answers at once. Clearing the field answers with an empty string, which
     * isAnswered counts as unanswered, so the next button hides again.
     */
    private void watch(EditText edit, Question q) {
        edit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                answered(q, s.toString());
            }
        });
    }

    /**
     * Builds the view for one page from its type. FOUR_FREQUENCY shows up to four questions,
     * DOUBLE_EDIT the first two, and every other type only the first.
     */
    private View pageView(ViewGroup container, PageOfQuestions page) {
        LayoutInflater inflater = getLayoutInflater();
        List<Question> qs = page.questions;
        Question q = qs.get(0);
        switch (page.type) {
            case FOUR_FREQUENCY: {
                FragmentFourFreqQuestionsBinding b = FragmentFourFreqQuestionsBinding.inflate(inflater, container, false);
                TextView[] texts = {b.question1, b.question2, b.question3, b.question4};
                RadioGroup[] selectors = {b.freqSelector1, b.freqSelector2, b.freqSelector3, b.freqSelector4};
                for (int i = 0; i < 4; i++) {
                    // Slots past the page's question count are hidden with GONE; questions past
                    // the fourth get no row.
                    texts[i].setVisibility(i < qs.size() ? View.VISIBLE : View.GONE);
                    selectors[i].setVisibility(i < qs.size() ? View.VISIBLE : View.GONE);
                    if (i < qs.size()) {
                        texts[i].setText(text(qs.get(i)));
                        addChoices(selectors[i], Arrays.asList(FREQUENCIES), qs.get(i), true);
                    }
                }
                return b.getRoot();
            }
            case DOUBLE_EDIT: {
                // The double-edit layout is inflated straight into this new vertical holder, and
                // the holder is what the page returns.
                LinearLayout holder = new LinearLayout(this);
                holder.setOrientation(LinearLayout.VERTICAL);
                ViewDoubleEditQuestionBinding b = ViewDoubleEditQuestionBinding.inflate(inflater, holder);
                b.text1.setText(text(qs.get(0)));
                b.text2.setText(text(qs.get(1)));
                watch(b.edit1, qs.get(0));
                watch(b.edit2, qs.get(1));
                return holder;
            }
            case SINGLE_EDIT: {
                FragmentSingleEditQuestionsBinding b = FragmentSingleEditQuestionsBinding.inflate(inflater, container, false);
                b.text.setText(text(q));
                watch(b.edit, q);
                return b.getRoot();
            }
            case EATING_DISORDER_FREE: {
                FragmentEatingDisorderFreeQuestionsBinding b = FragmentEatingDisorderFreeQuestionsBinding.inflate(inflater, container, false);
                b.question.setText(text(q));
                // The labels themselves are the answer: day counts 0-7 when useEpcot7 is set,
                // otherwise the ranges from "0" to "22-28".
                addChoices(b.selector, app.useEpcot7() ? Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7")
                        : Arrays.asList("0", "1-7", "8-14", "15-21", "22-28"), q, false);
                return b.getRoot();
            }
            case YES_NO: {
                FragmentYesNoQuestionsBinding b = FragmentYesNoQuestionsBinding.inflate(inflater, container, false);
                b.question.setText(text(q));
                b.optionYes.setText(R.string.yes);
                b.optionNo.setText(R.string.no);
                // The answer is the localized yes or no string. Any checked id other than
                // option_yes answers no.
                b.selector.setOnCheckedChangeListener((group, id) -> answered(q, getString(id == R.id.option_yes ? R.string.yes : R.string.no)));
                return b.getRoot();
            }
            case CUSTOM_CHOICE: {
                FragmentCustomChoiceQuestionsBinding b = FragmentCustomChoiceQuestionsBinding.inflate(inflater, container, false);
                b.question.setText(text(q));
                addChoices(b.selector, q.answerChoices, q, false);
                return b.getRoot();
            }
            // Covers CUSTOM_LONG_CHOICE, the one type not handled above.
            default: {
                FragmentCustomLongChoiceQuestionsBinding b = FragmentCustomLongChoiceQuestionsBinding.inflate(inflater, container, false);
                b.question.setText(text(q));
                addChoices(b.selector, q.answerChoices, q, false);
                return b.getRoot();
            }
        }
    }

    /**
     * Each page's key object is its root view. The page count is fixed once pages is built.
     */
    private class PagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Builds a fresh view with new listeners. Because the offscreen limit covers every
            // page, each page is built once and keeps its state.
            View view = pageView(container, pages.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Undoes the addView in instantiateItem.
            container.removeView((View) object);
        }
    }
}
