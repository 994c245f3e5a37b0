/*
 * Tests the lessons screen against seeded lesson definitions and a single pace option. firstLesson
 * opens the list, chooses the pace and taps the first lesson, which returns its format screen.
 * From there the tests either play the audio and answer the quiz, or skip the lesson. The
 * controller field is kept so a test can pause and resume the list to make it refresh. A third
 * test seeds a lesson completed today and checks that the next lesson is locked by its day offset.
 */
package com.teldatia.audiolessons;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.SkillsScreenTest;
import com.teldatia.more.MoreMenuItemType;
import com.teldatia.util.DateHelper;

import org.codehaus.jackson.JsonNode;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.concurrent.TimeUnit;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lessons, from the More menu: pick a pace, play a lesson's audio and answer its quiz, or skip it. */
public class AudioLessonsTest extends SkillsScreenTest {
    /**
     * Kept so skippedLessonIsRecordedAndShownSkipped can pause and resume the list.
     */
    private ActivityController<? extends AudioLessons> controller;
    private AudioLessons lessons;

    @Before
    public void lessons() {
        // The audio URL is routed to a success reply so the lesson's download can finish.
        backend.route("/media/lesson1.mp3", req -> Backend.success());
        // Lesson l1 has one quiz question with two answers. Lesson l2 has no quiz, and both point
        // at the same audio.
        account().data.put("audio_lesson_defs", json("[{'id':'l1','name':'Noticing',"
                + "'video_clip_options':[{'audio_url':'" + media("lesson1.mp3") + "'}],"
                + "'quiz_questions':[{'question':'What helps?','answers':['Noticing','Nothing']}]},"
                + "{'id':'l2','name':'Naming','video_clip_options':[{'audio_url':'" + media("lesson1.mp3") + "'}]}]"));
        // In the "daily" sequence l1 is available from day 0 and l2 from day 2.
        account().data.put("audio_lesson_sequence_options", json("[{'id':'daily','name':'Daily','lessons':[{'id':'l1','available_day_offset':0},"
                + "{'id':'l2','available_day_offset':2}]}]"));
    }

    private AudioLessons open() {
        // The controller is built with visible() so that isShown checks on views can pass.
        controller = Robolectric.buildActivity(MLAudioLessons.class, MoreMenuItemType.LESSONS.getIntent(app)).setup().visible();
        return controller.get();
    }

    /** Picks the pace, then opens the first lesson. */
    private AudioLessonSelectFormat firstLesson() {
        lessons = open();
        waitFor("pace options", () -> lessons.findViewById(R.id.lessonPaceOption1Button).isShown());
        click(lessons.findViewById(R.id.lessonPaceOption1Button));
        // The first pace button stores "daily", the only sequence id seeded.
        waitFor("pace saved", () -> "daily".equals(account().data.path("preferred_audio_lesson_sequence_id").asText()));
        tapLesson(0);
        return next(lessons, AudioLessonSelectFormat.class);
    }

    private void tapLesson(int position) {
        ListView list = lessons.findViewById(R.id.listView);
        // The ListView gets a layout pass so getChildAt(position) has a row to click. The position
        // is also passed as the item id.
        layout(list);
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void lessonIsPlayedAndItsQuizAnswered() {
        AudioLessonSelectFormat select = firstLesson();
        File audio = new File(select.getCacheDir(), "audio_lesson_l1.mp3");
        // The player reads the downloaded file audio_lesson_l1.mp3 from the cache directory.
        // Registering that Uri with a 2000 ms duration lets ShadowMediaPlayer prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(select, Uri.fromFile(audio)), new ShadowMediaPlayer.MediaInfo(2000, 0));
        click(select.findViewById(R.id.audioOnlyButton));
        // The select screen starts the player only after the download, so the test waits for a
        // started activity.
        waitFor("audio downloaded", () -> shadowOf(select).peekNextStartedActivity() != null);

        AudioLessonAudio player = next(select, AudioLessonAudio.class);
        // Idling 2500 ms runs past the 2000 ms clip before the quiz button is tapped.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        click(player.findViewById(R.id.takeQuizButton));

        AudioLessonQuiz quiz = next(player, AudioLessonQuiz.class);
        // Child 1 of the container is the first question's group. Its first child is answer 0,
        // which is stored as quiz_answers[0] = 0.
        ViewGroup question = (ViewGroup) ((ViewGroup) quiz.findViewById(R.id.dynamicQuestionsContainer)).getChildAt(1);
        click(question.getChildAt(0));
        // The stored values are the segment index plus one: child 3 gives how_informative 4, and
        // child 4 gives how_confident_to_incorporate 5.
        click(((ViewGroup) quiz.findViewById(R.id.howInformativeSegmented)).getChildAt(3));
        click(((ViewGroup) quiz.findViewById(R.id.howConfidentToIncorprateSegmented)).getChildAt(4));
        click(quiz.findViewById(R.id.submitButton));
        waitFor("lesson completed", quiz::isFinishing);
        assertEquals(AudioLessons.ALL_DONE, shadowOf(quiz).getResultCode());

        JsonNode done = account().data.get("completed_lessons").get(0);
        assertEquals("l1", done.path("lesson_id").asText());
        assertEquals(0, done.path("quiz_answers").get(0).asInt());
        assertEquals(4, done.path("how_informative").asInt());
        assertEquals(5, done.path("how_confident_to_incorporate").asInt());
    }

    @Test
    public void skippedLessonIsRecordedAndShownSkipped() {
        AudioLessonSelectFormat select = firstLesson();
        click(select.findViewById(R.id.skipButton));
        waitFor("skipped", select::isFinishing);
        assertEquals("l1", account().data.get("skipped_lessons").get(0).path("lesson_id").asText());

        // Pausing and resuming makes the list reload and show the skipped label on row 0.
        controller.pause().resume();
        waitFor("list refreshed", () -> {
            layout(lessons.findViewById(R.id.listView));
            View row = ((ListView) lessons.findViewById(R.id.listView)).getChildAt(0);
            return row != null && row.findViewById(R.id.skippedLabel).getVisibility() == View.VISIBLE;
        });
    }

    @Test
    public void lessonAfterACompletedOneWaitsItsDays() {
        account().data.put("preferred_audio_lesson_sequence_id", "daily");
        // l1 is marked completed today, and l2's day offset of 2 keeps it unavailable for now.
        account().data.put("completed_lessons", json("[{'lesson_id':'l1','local_date':'" + DateHelper.dateString() + "'}]"));
        lessons = open();
        ListView list = lessons.findViewById(R.id.listView);
        waitFor("lessons", () -> list.getAdapter().getCount() == 2);
        layout(list);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.lessonCompletedIcon).getVisibility());
        // Row 1 is labelled "Lesson 2 - " followed by its day text.
        assertTrue(((TextView) list.getChildAt(1).findViewById(R.id.lessonNumberAndDayLabel)).getText().toString().startsWith("Lesson 2 - "));

        tapLesson(1);
        // Tapping the locked lesson starts no activity.
        assertNull(shadowOf(lessons).getNextStartedActivity());
    }
}
