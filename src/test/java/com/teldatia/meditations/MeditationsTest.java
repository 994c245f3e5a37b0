/*
 * Robolectric tests for the meditations screen. Before each test, library() answers two media
 * paths, seeds the account with a one-scene library (scene forest, sound rain) and a breathing
 * config, then opens the screen from the More menu. The add flow is a dialog tagged add_new whose
 * current step is a child fragment in its widget_frame, so step() is read again after each Next.
 * play() starts MeditationActivity straight from a Meditation parsed out of that library entry.
 * Tests that play sound first register the local rain.mp3 with ShadowMediaPlayer so a player can
 * prepare it.
 */
package com.teldatia.meditations;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.SkillsScreenTest;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.meditation.Meditation;
import com.teldatia.more.MoreMenuItemType;

import org.codehaus.jackson.JsonNode;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** Meditations, from the More menu: add one, play it (the listen is logged), and breathe. */
public class MeditationsTest extends SkillsScreenTest {
    /**
     * Set by library() before each test, once the add button is shown.
     */
    private Meditations screen;

    @Before
    public void library() {
        // Both media paths answer with success, so the scene and sound urls in the library can be
        // fetched.
        backend.route("/media/forest.mp4", req -> Backend.success());
        backend.route("/media/rain.mp3", req -> Backend.success());
        // The three video sizes all point at the same file; the tests only need one scene with one
        // sound option.
        account().data.put("meditation_library", json("[{'video_id':'forest','name':'Forest','url_750x1334':'" + media("forest.mp4")
                + "','url_640x1136':'" + media("forest.mp4") + "','url_640x960':'" + media("forest.mp4")
                + "','info_text_hex_color':'#FFFFFF','info_text_library':['Be here'],"
                + "'audio_options':[{'audio_id':'rain','name':'Rain','url':'" + media("rain.mp3") + "','default_info_text':'Listen'}]}]"));
        account().data.put("breathing_exercise_config", json("{'breath_in_seconds':4,'breath_in_hold_seconds':1,'breath_out_seconds':4,"
                + "'breath_out_hold_seconds':1,'label_fade_out_in_toggle_point_on_hold':1,'breath_in_text':'In','breath_out_text':'Out',"
                + "'breath_label_color':'#FFFFFF','breath_label_alpha':1,'circle_color':'#3366FF','circle_alpha':0.5,'intro_label_margin_top_percentage':10}"));
        screen = start(MoreMenuItemType.MEDITATIONS.getIntent(app));
        waitFor("meditations", () -> screen.findViewById(R.id.add_meditation_button).isShown());
    }

    /**
     * The dialog's visible step is the child fragment in android.R.id.widget_frame; it changes
     * after each Next, so callers fetch it again instead of holding it.
     */
    private Fragment step(String dialogTag) {
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(dialogTag);
        return dialog.getChildFragmentManager().findFragmentById(android.R.id.widget_frame);
    }

    /** Adds a meditation: the library's scene, then its sound; returns the configure step. */
    private View toConfigure() {
        click(screen.findViewById(R.id.add_meditation_button));
        clickRow(step("add_new").getView().findViewById(R.id.recyclerView), 1);
        click(step("add_new").getView().findViewById(R.id.nextButton));
        // On the sound step, row 0 is Rain, the scene's only audio option.
        clickRow(step("add_new").getView().findViewById(R.id.recyclerView), 0);
        click(step("add_new").getView().findViewById(R.id.nextButton));
        return step("add_new").getView();
    }

    /** Taps a day's box (all seven start ticked). */
    private static void tapDay(View configure, int day) {
        // Day boxes are the schedule container's children in order, so day 2 is the third box.
        click(((ViewGroup) configure.findViewById(R.id.scheduleContainer)).getChildAt(day));
    }

    @Test
    public void configuredMeditationIsSavedAndItsListenLogged() {
        View configure = toConfigure();
        // Unticks the third day and leaves the other six ticked.
        tapDay(configure, 2);
        click(configure.findViewById(R.id.nextButton));
        waitFor("meditation saved", () -> account().data.path("packaged_meditations").size() == 1);
        JsonNode meditation = account().data.get("packaged_meditations").get(0);
        assertEquals("rain", meditation.path("audio_id").asText());
        // Index 2 is false after the tap, while index 0, never tapped, stays true.
        assertFalse(meditation.path("schedule_days_monday_to_sunday").get(2).asBoolean());
        assertTrue(meditation.path("schedule_days_monday_to_sunday").get(0).asBoolean());

        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor("row", () -> list.getAdapter().getItemCount() > 0 && list.getAdapter().getItemViewType(0) == 4);
        clickRow(list, 0);
        File audio = new File(app.getExternalFilesDir(null), "rain.mp3");
        // Playback uses the copy in the app's external files dir; MediaInfo(60000, 0) gives that
        // source a 60-second duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(audio)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        DialogFragment actions = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("assignedMeditationDialog");
        // The view button in the assigned meditation's action dialog plays it, and the listen log
        // is expected after that.
        click(actions.getDialog().findViewById(R.id.view));
        waitFor("listen logged", () -> account().logs("listened_to_meditations").size() == 1);
        // The listen log points at the saved meditation by its ref.
        assertEquals(meditation.path("ref").asText(), account().logs("listened_to_meditations").get(0).path("meditation").path("ref").asText());
    }

    @Test
    public void sceneMustBeChosenBeforeGoingOn() {
        click(screen.findViewById(R.id.add_meditation_button));
        // Next is pressed without a scene picked.
        click(step("add_new").getView().findViewById(R.id.nextButton));
        assertEquals(app.getString(R.string.please_select_a_scene), ShadowToast.getTextOfLatestToast());
        // The step is still the scene picker, so the flow did not move on.
        assertTrue(step("add_new") instanceof SelectSceneFragment);
    }

    @Test
    public void configurationNeedsADayAndAShortEnoughMessage() {
        View configure = toConfigure();
        // All seven boxes start ticked, so tapping each one unticks every day.
        for (int day = 0; day < 7; day++) {
            tapDay(configure, day);
        }
        click(configure.findViewById(R.id.nextButton));
        assertEquals(app.getString(R.string.pick_at_least_one_day), shownAlertTitle());

        // Monday is ticked again so that only the 166-character message can make the next save
        // fail.
        tapDay(configure, 0);
        ((EditText) configure.findViewById(R.id.editMessage)).setText(new String(new char[166]).replace('\0', 'a'));
        click(configure.findViewById(R.id.nextButton));
        assertEquals(app.getString(R.string.please_make_the_message_a_bit_shorter), shownAlertTitle());
        // Neither refused attempt saved a meditation.
        assertEquals(0, account().data.path("packaged_meditations").size());
    }

    private static String shownAlertTitle() {
        // The latest dialog is read as an appcompat AlertDialog, and its title is the text the
        // checks compare.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        return ((TextView) alert.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    @Test
    public void breathingExerciseBreathesInThenOut() {
        // The exercise breathes until the screen is left, so frames come only as the test moves time.
        ShadowChoreographer.setPaused(true);
        // Frames come 20 ms apart, so each 20 ms idle below lets one frame run.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(20));
        click(screen.findViewById(R.id.do_breathing_exercise));
        BreathingExerciseOnDemand breathing = next(screen, BreathingExerciseOnDemand.class);
        View circle = breathing.findViewById(R.id.circle_with_text);
        waitFor("circle", circle::isShown);
        Object breathIn = circle.getAnimation();
        assertNotNull(breathIn);
        // 260 steps of 20 ms is 5.2 seconds, longer than the configured 4-second breath in plus
        // the 1-second hold, so the breath in should have ended.
        for (int frame = 0; frame < 260; frame++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        // A different animation object on the circle shows that the next phase has started.
        assertNotSame(breathIn, circle.getAnimation());
    }

    /** Opens the library's scene with its sound full screen, as a care team notification does. */
    private ActivityController<MeditationActivity> play() throws Exception {
        File audio = new File(app.getExternalFilesDir(null), "rain.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(audio)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The Meditation uses the library's scene as its video and the scene's first audio option
        // as its audio, under ref m1.
        JsonNode scene = account().data.get("meditation_library").get(0);
        Meditation meditation = SAMapper.objectMapperInstance().readValue(json("{'ref':'m1','video':" + scene
                + ",'audio':" + scene.path("audio_options").get(0) + "}"), Meditation.class);
        // Passed as meditation_extra, so the activity starts directly, as from a notification,
        // without going through the list.
        return Robolectric.buildActivity(MeditationActivity.class,
                new Intent(app, MeditationActivity.class).putExtra("meditation_extra", meditation)).setup().visible();
    }

    @Test
    public void soundPlaysOnAfterPauseAndResume() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        // EMULATE makes each shadow player treat a call made in the wrong state as a real player
        // would; every player created is collected for the checks.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            players.add(player);
        });
        ActivityController<MeditationActivity> shown = play();
        waitFor("sound", () -> !players.isEmpty() && players.get(0).isPlaying());

        shown.pause().resume();
        ShadowLooper.idleMainLooper();
        // The first player must be playing again after the pause and resume.
        assertTrue(players.get(0).isPlaying());
    }

    @Test
    public void sceneShowsAgainAfterPauseAndResume() throws Exception {
        ActivityController<MeditationActivity> shown = play();
        shown.pause().resume();
        // The video view must be showing again after the pause and resume.
        assertTrue(shown.get().findViewById(R.id.video_view).isShown());
    }
}
