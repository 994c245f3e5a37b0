/*
 * Combines a library scene, an audio track and configuration into the single meditation that the
 * player and save code read. Each getter checks for a missing part and returns null or false, so a
 * meditation without a track or configuration is still usable. Built from a saved Meditation, it
 * copies the ref and settings. Built from a scene alone, it has no ref, and it gets its track and
 * configuration later through the setters.
 */
package com.teldatia.meditations;

import com.teldatia.jsonmapped.meditation.Meditation;
import com.teldatia.jsonmapped.meditation.MeditationAudioInfo;
import com.teldatia.jsonmapped.meditation.MeditationBreathingExerciseConfig;
import com.teldatia.jsonmapped.meditation.MeditationLibraryEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One meditation as the screens play and save it: a scene (the video), an audio track and the
 * configuration. A saved (packaged) meditation also has its ref; one being put together has none
 * and can be added once it has a scene and an audio track.
 */
public class MeditationVideoData {
    /**
     * Null for a meditation being put together; set only from a saved one, and it decides
     * canBeAdded and canDelete.
     */
    private String mRef;
    private final MeditationLibraryEntry mScene;
    private MeditationAudioInfo mAudio;
    private MeditationConfigurationData mConfig;

    public MeditationVideoData(Meditation meditation) {
        // Starts from empty configuration, then copies the saved settings into it.
        this(meditation.video, meditation.audio, new MeditationConfigurationData());
        mRef = meditation.ref;
        mConfig.isOnASchedule = meditation.onASchedule;
        if (meditation.scheduleDaysMondayToSunday != null) {
            // Without saved days the list stays empty, so getScheduledDays returns every day.
            mConfig.scheduledDays = meditation.scheduleDaysMondayToSunday;
        }
        mConfig.timeOfDay = meditation.scheduleTimeOfDay;
        mConfig.overlayMessage = meditation.infoText;
        // Timer minutes are kept only when the timer is on; null duration is what isUseTimer reads
        // as no timer.
        mConfig.duration = meditation.useTimer ? meditation.timerMinutes : null;
        mConfig.shouldOverlayBreathingExercise = meditation.overlayBreathingExercise;
    }

    public MeditationVideoData(MeditationLibraryEntry scene) {
        // Audio and configuration start out null until the later steps supply them.
        this(scene, null, null);
    }

    public MeditationVideoData(MeditationLibraryEntry scene, MeditationAudioInfo audio,
                               MeditationConfigurationData config) {
        mScene = scene;
        mAudio = audio;
        mConfig = config;
    }

    public void setAudioInfo(MeditationAudioInfo audio) {
        mAudio = audio;
    }

    public void setConfigData(MeditationConfigurationData config) {
        mConfig = config;
    }

    public String getRef() {
        return mRef;
    }

    public boolean canBeAdded() {
        // A new meditation needs a scene and a track before it can be added; a saved one, which
        // has a ref, never counts as addable.
        return mRef == null && getVideoId() != null && getAudioId() != null;
    }

    public boolean canDelete() {
        return mRef != null;
    }

    public String getVideoId() {
        return mScene == null ? null : mScene.videoId;
    }

    public String getAudioId() {
        return mAudio == null ? null : mAudio.audioId;
    }

    public String getAudioUrl() {
        return mAudio == null ? null : mAudio.url;
    }

    public boolean isPlayAudioOnLoop() {
        return mAudio != null && mAudio.playOnLoop;
    }

    public String getDefaultInfoText() {
        return mAudio == null ? null : mAudio.defaultInfoText;
    }

    public String getPreVideoId() {
        return mScene == null ? null : mScene.preVideoId;
    }

    public String getUrl750x1334() {
        return mScene == null ? null : mScene.url750x1334;
    }

    public String getUrl640x1136() {
        return mScene == null ? null : mScene.url640x1136;
    }

    public String getUrl640x960() {
        return mScene == null ? null : mScene.url640x960;
    }

    public String getPreUrl750x1334() {
        return mScene == null ? null : mScene.preUrl750x1334;
    }

    public String getPreUrl640x1136() {
        return mScene == null ? null : mScene.preUrl640x1136;
    }

    public String getPreUrl640x960() {
        return mScene == null ? null : mScene.preUrl640x960;
    }

    public boolean isUseDarkControlsColor() {
        return mScene != null && mScene.useDarkControlsColor;
    }

    public boolean isUseBlackTimerIcon() {
        return mScene != null && mScene.useBlackTimerIcon;
    }

    /** White when the scene names no colour. */
    public String getInfoTextHexColor() {
        return mScene == null || mScene.infoTextHexColor == null ? "#FFFFFF" : mScene.infoTextHexColor;
    }

    public boolean allowCustomDuration() {
        return mScene != null && mScene.allowCustomDuration;
    }

    public Integer getDefaultTimerMinutes() {
        return mScene == null ? null : mScene.defaultTimerMinutes;
    }

    public MeditationBreathingExerciseConfig getExerciseConfig() {
        return mScene == null ? null : mScene.breathingExerciseConfig;
    }

    public boolean isUseTimer() {
        // The timer is on exactly when a duration is set.
        return mConfig != null && mConfig.duration != null;
    }

    public Integer getTimerMinutes() {
        return mConfig == null ? null : mConfig.duration;
    }

    public boolean isOverlayBreathingExercise() {
        return mConfig != null && mConfig.shouldOverlayBreathingExercise;
    }

    public String getInfoText() {
        return mConfig == null ? null : mConfig.overlayMessage;
    }

    public boolean isOnASchedule() {
        return mConfig != null && mConfig.isOnASchedule;
    }

    /** Monday first; every day until a schedule is configured. */
    public List<Boolean> getScheduledDays() {
        if (mConfig == null || mConfig.scheduledDays.isEmpty()) {
            // A new list each time, so a caller changing it does not alter the stored
            // configuration.
            return new ArrayList<>(Collections.nCopies(7, true));
        }
        // Unlike the default, this is the configuration's own list, so changes to it show up here.
        return mConfig.scheduledDays;
    }

    /** "HHmm"; 8:30 until a time is configured. */
    public String getTimeOfDay() {
        // A time is always returned, so the schedule editor always has a value to show.
        return mConfig == null || mConfig.timeOfDay == null ? "0830" : mConfig.timeOfDay;
    }
}
