/*
 * Holds one meditation (MeditationVideoData) and turns its media into LiveData URIs, fetching
 * pre-video, video and audio into the app's external files directory the first time each is asked
 * for and reusing a file already there under the same id. setMeditation must run before the media
 * getters, which read mVideoData; it also resets playback positions, button flags, events and the
 * timer through clearValues. Server calls (add, edit, delete, watched, library) go through
 * SAHTTPRequest and report through RequestState LiveData. An inner CountDownTimer publishes the
 * formatted time left and a finished flag; pausing saves the remaining milliseconds and unpausing
 * starts a new timer from them.
 */
package com.teldatia.meditations;

import android.net.Uri;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.teldatia.Application;
import com.teldatia.R;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.WrappedPackagedMeditation;
import com.teldatia.jsonmapped.meditation.MeditationAudioInfo;
import com.teldatia.jsonmapped.meditation.MeditationBreathingExerciseConfig;
import com.teldatia.jsonmapped.meditation.MeditationLibraryEntry;
import com.teldatia.jsonmapped.meditation.MeditationLibraryResponse;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.download.FileDownloader;
import com.teldatia.viewmodel.BaseViewModel;
import com.teldatia.viewmodel.RequestState;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class MeditationViewModel extends BaseViewModel {

    private static final String TAG = "MeditationViewModel";
    /**
     * The current meditation; replacing it through setMeditation resets all per-meditation state.
     */
    private MeditationVideoData mVideoData;
    /**
     * The three URI LiveData fields are created by their getters, which also start the download;
     * clearValues nulls them so the next getter call fetches for the new meditation, and the
     * download callbacks check for null to drop late results.
     */
    private MutableLiveData<Uri> preVideoUriLiveData;
    private MutableLiveData<Uri> videoUriLiveData;
    private MutableLiveData<Uri> audioUriLiveData;
    /**
     * Result of the last setWatched call; it is handed back again only while it holds a success.
     */
    private MutableLiveData<RequestState> watchedState;
    private boolean mHasNextButton = false;
    private boolean mHasCloseButton = true;
    /**
     * Playback position saved by the player so it can resume; cleared to 0 when a new meditation
     * is set.
     */
    private Integer mVideoStopPosition = 0;
    /**
     * True once the pre-video has played or when the meditation has no pre-video id; while true,
     * getPreVideoUri creates its LiveData without downloading.
     */
    private boolean mPreVideoDone = false;
    private Integer mAudioStopPosition = 0;
    /**
     * The download-state LiveData objects are final and set back to null by clearValues rather
     * than replaced, so observers stay attached across meditations.
     */
    private final MutableLiveData<RequestState> preVideoDownloadRequestState = new MutableLiveData<>();
    private final MutableLiveData<RequestState> videoDownloadRequestState = new MutableLiveData<>();
    private final MutableLiveData<RequestState> audioDownloadRequestState = new MutableLiveData<>();
    /**
     * The running timer, or null when none runs or it is paused.
     */
    private MeditationCountDownTimer mCountDownTimer;
    /**
     * Milliseconds left when the timer was paused; 0 means there is nothing to resume.
     */
    private long mCountDownMillisRemainingOnStop = 0;
    private final MutableLiveData<String> countDownTimeRemaining = new MutableLiveData<>();
    private final MutableLiveData<Boolean> countDownFinished = new MutableLiveData<>();
    /**
     * Set true by setClosed and setGoToNext, and back to false by clearValues.
     */
    private final MutableLiveData<Boolean> closeMeditationEvent = new MutableLiveData<>();
    private final MutableLiveData<Boolean> nextMeditationEvent = new MutableLiveData<>();
    private MutableLiveData<WrappedPackagedMeditation> addedMeditation = new MutableLiveData<>();
    private MutableLiveData<WrappedPackagedMeditation> editedMeditation = new MutableLiveData<>();
    /**
     * Created by getMeditationLibrary, which triggers the only automatic fetch.
     */
    private MutableLiveData<ArrayList<MeditationLibraryEntry>> meditationLibraryData;
    private MutableLiveData<RequestState> getMeditationLibraryRequestState = new MutableLiveData<>();
    /**
     * Static, so every instance shares one list of fixed portrait resolutions.
     */
    private static ArrayList<VideoSize> sAvailableSizes;
    /**
     * Breathing-exercise override; when null, the meditation's own config is used.
     */
    private MeditationBreathingExerciseConfig mExerciseConfig;

    public MeditationViewModel(Application application) {
        super(application);
    }

    public MeditationViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application, savedStateHandle);
    }

    /**
     * Resets per-meditation state and must run after mVideoData is assigned, because the pre-video
     * flag comes from its pre-video id: no id means the pre-video counts as already done.
     */
    private void clearValues() {
        if (mVideoData == null) {
            mPreVideoDone = false;
        } else {
            mPreVideoDone = mVideoData.getPreVideoId() == null;
        }
        closeMeditationEvent.setValue(false);
        nextMeditationEvent.setValue(false);
        mHasNextButton = false;
        mHasCloseButton = true;
        mVideoStopPosition = 0;
        mAudioStopPosition = 0;
        // Observers of the old LiveData objects receive no more values; the views must call the
        // getters again to get new ones.
        preVideoUriLiveData = null;
        videoUriLiveData = null;
        audioUriLiveData = null;
        // Cancelled so an old countdown stops writing into the shared remaining-time and finished
        // LiveData.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = null;
        mCountDownMillisRemainingOnStop = 0;
        preVideoDownloadRequestState.setValue(null);
        videoDownloadRequestState.setValue(null);
        audioDownloadRequestState.setValue(null);
        addedMeditation.setValue(null);
        editedMeditation.setValue(null);
        watchedState = null;
    }

    /**
     * Publishes the cached mp3 right away when it exists, otherwise downloads it; audioUriLiveData
     * must already exist, which getAudioUri ensures.
     */
    private void downloadAudio() {
        if (getAudioFile().exists()) {
            audioUriLiveData.setValue(Uri.fromFile(getAudioFile()));
            audioDownloadRequestState.setValue(RequestState.success());

        } else {
            FileDownloader downloader = new FileDownloader(getApp(), mVideoData.getAudioUrl(),
                    getAudioFile(), new FileDownloader.DownloadListener() {

                @Override
                public void onDownloadComplete(File downloadedFile) {
                    // Null after clearValues or setMeditationAudioInfo, in which case the finished
                    // file is kept on disk but not published.
                    if (audioUriLiveData != null) {
                        audioUriLiveData.setValue(Uri.fromFile(downloadedFile));
                        audioDownloadRequestState.setValue(RequestState.success());
                    }
                }

                public void onDownloadError() {
                    // Removes a partial file so the next exists() check does not treat it as a
                    // finished download.
                    getAudioFile().delete();
                    audioDownloadRequestState.setValue(RequestState.failure(SAHTTPDelegate.FailureType.NO_SUCCESS));
                }

                // Progress is not reported for audio.
                public void onDownloadProgress(int progress) {

                }
            });
            downloader.downloadGet();
        }
    }

    /**
     * Same cache-or-download flow as audio, but the URL is chosen for the screen size by
     * getBestPreUri.
     */
    private void downloadPreVideo() {
        if (getPreVideoFile().exists()) {
            preVideoUriLiveData.setValue(Uri.fromFile(getPreVideoFile()));
            preVideoDownloadRequestState.setValue(RequestState.success());

        } else {
            Uri preUri = getBestPreUri();
            // No URL for the chosen size means failure at once, with no download attempted and no
            // other size tried.
            if (preUri == null) {
                preVideoDownloadRequestState.setValue(RequestState.failure(SAHTTPDelegate.FailureType.NO_SUCCESS));
                return;
            }
            FileDownloader downloader = new FileDownloader(getApp(), preUri.toString(),
                    getPreVideoFile(), new FileDownloader.DownloadListener() {
                @Override
                public void onDownloadComplete(File downloadedFile) {
                    // preVideoUriLiveData is nulled by clearValues while a download may still be
                    // running; the result is dropped then.
                    if (preVideoUriLiveData != null) {
                        preVideoUriLiveData.setValue(Uri.fromFile(downloadedFile));
                        preVideoDownloadRequestState.setValue(RequestState.success());
                    }
                }

                public void onDownloadError() {
                    getPreVideoFile().delete();
                    preVideoDownloadRequestState.setValue(RequestState.failure(SAHTTPDelegate.FailureType.NO_SUCCESS));
                }

                public void onDownloadProgress(int progress) {

                }
            });
            downloader.downloadGet();
        }
    }

    /**
     * Same cache-or-download flow for the main video, with the URL chosen for the screen size by
     * getBestUri.
     */
    private void downloadVideo() {
        if (getVideoFile().exists()) {
            Log.d(TAG, "Existing video size: " + getVideoFile().length());
            videoUriLiveData.setValue(Uri.fromFile(getVideoFile()));
            videoDownloadRequestState.setValue(RequestState.success());
        } else {
            FileDownloader downloader = new FileDownloader(getApp(), getBestUri().toString(),
                    getVideoFile(), new FileDownloader.DownloadListener() {

                @Override
                public void onDownloadComplete(File downloadedFile) {
                    // the live data may have been cleared while the download was running; the
                    // result is dropped then
                    if (videoUriLiveData == null) {
                        return;
                    }
                    videoUriLiveData.setValue(Uri.fromFile(downloadedFile));
                    videoDownloadRequestState.setValue(RequestState.success());
                }

                public void onDownloadError() {
                    getVideoFile().delete();
                    videoDownloadRequestState.setValue(RequestState.failure(SAHTTPDelegate.FailureType.NO_SUCCESS));
                }

                public void onDownloadProgress(int progress) {
                    // The value is logged as passed in by FileDownloader.
                    Log.d(TAG, "bytes so far: " + progress);
                }
            });
            downloader.downloadGet();
        }
    }

    /**
     * Returns a fresh LiveData for this call only; the saved meditation from the server also goes
     * to addedMeditation for other observers.
     */
    public LiveData<RequestState> addMeditation() {
        final MutableLiveData<RequestState> addRequestData = new MutableLiveData<>();
        // Rejected locally as BAD_REQUEST, with no network request, when the meditation cannot be
        // added.
        if (!mVideoData.canBeAdded()) {
            addRequestData.setValue(RequestState.failure(SAHTTPDelegate.FailureType.BAD_REQUEST));
            return addRequestData;
        }

        new SAHTTPRequest<>("add_meditation", getSaveData(), new SAHTTPDelegate<WrappedPackagedMeditation>() {
            @Override
            public void requestSuccess(WrappedPackagedMeditation responseValue, int requestId) {
                addedMeditation.setValue(responseValue);
                addRequestData.setValue(RequestState.success());
            }

            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String failureMessage, int requestId, HashMap<String, Object> errorFields) {
                addRequestData.setValue(RequestState.failure(failureType, failureMessage));
            }
        }, 1, WrappedPackagedMeditation.class, getApp());
        return addRequestData;
    }

    public LiveData<RequestState> audioDownloadRequestState() {
        return audioDownloadRequestState;
    }

    public LiveData<Boolean> countDownFinishedLiveData() {
        return countDownFinished;
    }

    public LiveData<String> countDownTimeRemainingLiveData() {
        return countDownTimeRemaining;
    }

    /**
     * Sends {"meditation_ref": ref} and leaves mVideoData and all other state unchanged; each call
     * gets its own result LiveData.
     */
    public LiveData<RequestState> deleteMeditation(String ref) {
        final MutableLiveData<RequestState> deleteState = new MutableLiveData<>();
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode node = mapper.createObjectNode();
        node.put("meditation_ref", ref);
        new SAHTTPRequest<>("delete_meditation", node, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse responseValue, int requestId) {
                deleteState.setValue(RequestState.success());
            }

            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String failureMessage, int requestId, HashMap<String, Object> errorFields) {
                deleteState.setValue(RequestState.failure(failureType, failureMessage));
            }
        }, 0, EmptyResponse.class, getApp());
        return deleteState;
    }

    /**
     * One candidate video resolution, compared by total pixel count.
     */
    private static class VideoSize {
        public int width;
        public int height;

        public VideoSize(int w, int h) {
            width = w;
            height = h;
        }
    }

    public LiveData<RequestState> downloadPreVideoRequestState() {
        return preVideoDownloadRequestState;
    }

    public LiveData<RequestState> downloadVideoRequestState() {
        return videoDownloadRequestState;
    }

    /**
     * Sends the same body as addMeditation, which carries "ref" when the meditation has one, but
     * without the canBeAdded check; the result goes to both the returned LiveData and
     * editedMeditation.
     */
    public LiveData<RequestState> editMeditation() {
        final MutableLiveData<RequestState> editRequestData = new MutableLiveData<>();
        new SAHTTPRequest<>("edit_meditation", getSaveData(), new SAHTTPDelegate<WrappedPackagedMeditation>() {
            @Override
            public void requestSuccess(WrappedPackagedMeditation responseValue, int requestId) {
                editedMeditation.setValue(responseValue);
                editRequestData.setValue(RequestState.success());
            }

            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String failureMessage, int requestId, HashMap<String, Object> errorFields) {
                editRequestData.setValue(RequestState.failure(failureType, failureMessage));
            }
        }, 0, WrappedPackagedMeditation.class, getApp());
        return editRequestData;
    }

    /**
     * Writes into meditationLibraryData, so that must already exist; getMeditationLibrary creates
     * it, and calling this again afterwards refreshes the list.
     */
    public void fetchMeditationLibrary() {
        new SAHTTPRequest<>("get_meditation_library", null, new SAHTTPDelegate<MeditationLibraryResponse>() {
            @Override
            public void requestSuccess(MeditationLibraryResponse responseValue, int requestId) {
                meditationLibraryData.setValue(responseValue.meditationLibrary);
                getMeditationLibraryRequestState.setValue(RequestState.success());
            }

            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String failureMessage, int requestId, HashMap<String, Object> errorFields) {
                getMeditationLibraryRequestState.setValue(RequestState.failure(failureType, failureMessage));
            }
        }, 1, MeditationLibraryResponse.class, getApp());
    }

    /**
     * List order matters: getBestAvailableSize keeps the earlier entry on a tie.
     */
    private ArrayList<VideoSize> getAvailableSizes() {
        if (sAvailableSizes == null) {
            sAvailableSizes = new ArrayList<>(3);
            sAvailableSizes.add(new VideoSize(750, 1334));
            sAvailableSizes.add(new VideoSize(640, 1136));
            sAvailableSizes.add(new VideoSize(640, 960));
        }
        return sAvailableSizes;
    }

    /**
     * Picks the size whose pixel count is closest to the screen's; for a 1080x1920 screen
     * (2,073,600 px) the differences are 1,073,100, 1,346,560 and 1,459,200, so 750x1334 wins,
     * while 480x800 (384,000 px) gives 616,500, 343,040 and 230,400, so 640x960 wins.
     */
    private VideoSize getBestAvailableSize() {
        DisplayMetrics metrics = getApp().getResources().getDisplayMetrics();
        int w = metrics.widthPixels;
        int h = metrics.heightPixels;
        int targetPixels = w * h;
        ArrayList<VideoSize> sizes = getAvailableSizes();
        int bestDiff = Integer.MAX_VALUE;
        VideoSize bestSize = null;
        for (VideoSize size : sizes) {
            int sizePixels = size.width * size.height;
            int diff = Math.abs(sizePixels - targetPixels);
            // Strict less-than keeps the first of equally close sizes.
            if (diff < bestDiff) {
                bestSize = size;
                bestDiff = diff;
            }
        }
        return bestSize;
    }

    private Uri getBestPreUri() {
        VideoSize vs = getBestAvailableSize();
        // Maps the chosen size to a URL by height alone: 1334 gives the 750x1334 URL, 1136 the
        // 640x1136 one, anything else the 640x960 one.
        String url = vs == null ? mVideoData.getPreUrl750x1334() : vs.height == 1334 ?
                mVideoData.getPreUrl750x1334() : vs.height == 1136 ?
                mVideoData.getPreUrl640x1136() : mVideoData.getPreUrl640x960();
        // A missing URL for the chosen size gives null, with no fallback to another size.
        return url == null ? null : Uri.parse(url);
    }

    private Uri getBestUri() {
        VideoSize vs = getBestAvailableSize();
        // Same height-based mapping as getBestPreUri, for the main video URLs.
        String url = vs == null ? mVideoData.getUrl750x1334() : vs.height == 1334 ?
                mVideoData.getUrl750x1334() : vs.height == 1136 ?
                mVideoData.getUrl640x1136() : mVideoData.getUrl640x960();
        return url == null ? null : Uri.parse(url);
    }

    /**
     * Builds <external files dir>/<id><ext>; returns null when the id is null or
     * getExternalFilesDir gives null because shared storage is unavailable.
     */
    private File getFile(String videoId, String ext) {
        if (videoId == null) {
            return null;
        }
        // The id is the cache key, so a file already saved under the same id is reused by any
        // meditation.
        File file = getApp().getExternalFilesDir(null);
        if (file == null) {
            return null;
        } else
            return new File(file.getAbsolutePath() + "/" + videoId + ext);
    }

    private File getAudioFile() {
        return getFile(mVideoData.getAudioId(), ".mp3");
    }

    private File getPreVideoFile() {
        return getFile(mVideoData.getPreVideoId(), ".mp4");
    }

    /**
     * Builds {"meditation": {...}} for add and edit; keys are added only when they apply.
     */
    private ObjectNode getSaveData() {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode saveNode = mapper.createObjectNode();
        ObjectNode medNode = mapper.createObjectNode();
        if (getVideoData().getRef() != null) {
            medNode.put("ref", getVideoData().getRef());
        }
        medNode.put("video_id", getVideoData().getVideoId());
        medNode.put("audio_id", getVideoData().getAudioId());
        medNode.put("use_timer", getVideoData().isUseTimer());
        // timer_minutes is sent only with use_timer true.
        if (getVideoData().isUseTimer()) {
            medNode.put("timer_minutes", getVideoData().getTimerMinutes());
        }
        medNode.put("overlay_breathing_exercise", getVideoData().isOverlayBreathingExercise());
        String infoText = getVideoData().getInfoText();
        if (infoText != null) {
            medNode.put("info_text", infoText);
        }
        medNode.put("on_a_schedule", getVideoData().isOnASchedule());
        // Schedule days and time of day are sent only when the meditation is on a schedule.
        if (getVideoData().isOnASchedule()) {
            ArrayNode schedArray = mapper.createArrayNode();
            // Day flags are copied in list order, which the key name gives as Monday to Sunday.
            for (Boolean day : getVideoData().getScheduledDays()) {
                schedArray.add(day);
            }
            medNode.put("schedule_days_monday_to_sunday", schedArray);
            medNode.put("schedule_time_of_day", getVideoData().getTimeOfDay());
        }
        saveNode.put("meditation", medNode);
        return saveNode;
    }

    private File getVideoFile() {
        return getFile(mVideoData.getVideoId(), ".mp4");
    }

    public LiveData<WrappedPackagedMeditation> getAddedMeditation() {
        return addedMeditation;
    }

    public Integer getAudioStopPosition() {
        return mAudioStopPosition;
    }

    /**
     * First call creates the LiveData and downloads only when the meditation has an audio id, so
     * with no audio the LiveData never gets a value.
     */
    public LiveData<Uri> getAudioUri() {
        if (audioUriLiveData == null) {
            audioUriLiveData = new MutableLiveData<>();
            if (mVideoData.getAudioId() != null)
                downloadAudio();
        }
        return audioUriLiveData;
    }

    public MeditationBreathingExerciseConfig getBreathingExerciseConfig() {
        // An override set through setExerciseConfig wins over the meditation's own config.
        return mExerciseConfig == null ? mVideoData.getExerciseConfig() : mExerciseConfig;
    }

    public LiveData<WrappedPackagedMeditation> getEditedMeditation() {
        return editedMeditation;
    }

    /**
     * Fetches only on the first call; later calls return the same LiveData without a request.
     */
    public LiveData<ArrayList<MeditationLibraryEntry>> getMeditationLibrary() {
        if (meditationLibraryData == null) {
            meditationLibraryData = new MutableLiveData<>();
            fetchMeditationLibrary();
        }
        return meditationLibraryData;
    }

    public LiveData<RequestState> getMeditationLibraryRequestState() {
        return getMeditationLibraryRequestState;
    }

    /**
     * When the pre-video is already done, the LiveData is returned empty and nothing is
     * downloaded.
     */
    public LiveData<Uri> getPreVideoUri() {
        if (preVideoUriLiveData == null) {
            preVideoUriLiveData = new MutableLiveData<>();
            if (!mPreVideoDone) {
                downloadPreVideo();
            }
        }
        return preVideoUriLiveData;
    }

    public MeditationVideoData getVideoData() {
        return mVideoData;
    }

    public Integer getVideoStopPosition() {
        return mVideoStopPosition;
    }

    /**
     * Creates the LiveData and starts the video download on the first call after each reset.
     */
    public LiveData<Uri> getVideoUri() {
        if (videoUriLiveData == null) {
            videoUriLiveData = new MutableLiveData<>();
            downloadVideo();
        }
        return videoUriLiveData;
    }

    public boolean hasCloseButton() {
        return mHasCloseButton;
    }

    public boolean hasNextButton() {
        return mHasNextButton;
    }

    public LiveData<Boolean> isMeditationClosed() {
        return closeMeditationEvent;
    }

    public LiveData<Boolean> isMeditationNextEvent() {
        return nextMeditationEvent;
    }

    public boolean isPreVideoDone() {
        return mPreVideoDone;
    }

    /**
     * Saves the time left from the timer's last tick (or its starting length before any tick) and
     * drops the timer, so unPauseCountDown can rebuild it.
     */
    public void pauseCountDown() {
        if (mCountDownTimer == null) {
            return;
        }
        mCountDownMillisRemainingOnStop = mCountDownTimer.getMillisUntilFinished();
        mCountDownTimer.cancel();
        mCountDownTimer = null;
    }

    public void setAudioStopPosition(Integer audioStopPosition) {
        this.mAudioStopPosition = audioStopPosition;
    }

    public void setClosed() {
        closeMeditationEvent.setValue(true);
    }

    /**
     * On an existing meditation the config is updated and any running or paused countdown is
     * discarded; with no meditation yet, a new one is built from this config alone, which also
     * runs clearValues.
     */
    public void setConfigData(MeditationConfigurationData data) {
        if (mVideoData != null) {
            mVideoData.setConfigData(data);
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mCountDownTimer = null;
            mCountDownMillisRemainingOnStop = 0;
        } else {
            setMeditation(new MeditationVideoData(null, null, data));
        }
    }

    public void setExerciseConfig(MeditationBreathingExerciseConfig exerciseConfig) {
        this.mExerciseConfig = exerciseConfig;
    }

    public void setGoToNext() {
        nextMeditationEvent.setValue(true);
    }

    public void setHasCloseButton(boolean hasCloseButton) {
        this.mHasCloseButton = hasCloseButton;
    }

    public void setHasNextButton(boolean hasNextButton) {
        this.mHasNextButton = hasNextButton;
    }

    public void setMeditation(MeditationVideoData videoData) {
        // Assigned before clearValues, which reads the new pre-video id.
        this.mVideoData = videoData;
        clearValues();
    }

    /**
     * Nulling the audio LiveData makes the next getAudioUri download the new audio, and the saved
     * audio position starts again at 0.
     */
    public void setMeditationAudioInfo(MeditationAudioInfo audioData) {
        if (mVideoData != null) {
            mVideoData.setAudioInfo(audioData);
            audioUriLiveData = null;
            mAudioStopPosition = 0;
        } else {
            setMeditation(new MeditationVideoData(null, audioData, null));
        }
    }

    public void setPreVideoDone() {
        mPreVideoDone = true;
    }

    public void setVideoStopPosition(Integer videoStopPosition) {
        mVideoStopPosition = videoStopPosition;
    }

    /**
     * A success is cached, so later calls return it without a new request; otherwise every call
     * replaces watchedState and posts again.
     */
    public LiveData<RequestState> setWatched() {
        if (watchedState != null && watchedState.getValue() != null && watchedState.getValue().isSuccess) {
            // already been successfully set as watched
            return watchedState;
        }
        watchedState = new MutableLiveData<>();
        // Without a ref there is nothing to report, so failure is set at once.
        if (getVideoData() == null || getVideoData().getRef() == null) {
            Log.e(TAG, "Unable to find meditation ref");
            watchedState.setValue(RequestState.failure(SAHTTPDelegate.FailureType.NO_SUCCESS));
            return watchedState;
        }
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode node = mapper.createObjectNode();
        node.put("ref", getVideoData().getRef());
        // Device-local time with no zone offset, in Locale.US so digits are not localized.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        node.put("local_time_stamp", sdf.format(new Date()));
        new SAHTTPRequest<>("meditation_watched", node, new SAHTTPDelegate<EmptyResponse>() {

            @Override
            public void requestSuccess(EmptyResponse responseValue, int requestId) {
                // Writes to whatever watchedState holds when the callback runs; clearValues may
                // have nulled it.
                if (watchedState != null)
                    watchedState.setValue(RequestState.success());
            }

            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String failureMessage, int requestId, HashMap<String, Object> errorFields) {
                if (watchedState != null)
                    watchedState.setValue(RequestState.failure(failureType, failureMessage));
            }
        }, 0, EmptyResponse.class, getApp());
        return watchedState;
    }

    /**
     * Cancels any running timer first so only one publishes; the saved pause remainder is left as
     * it is.
     */
    public void startCountDown(int minutes) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new MeditationCountDownTimer(minutes);
        mCountDownTimer.start();
    }

    public void unPauseCountDown() {
        // Nothing was paused, so there is nothing to resume.
        if (mCountDownMillisRemainingOnStop == 0) {
            return;
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // The saved remainder is not cleared, so a second unpause starts again from the same
        // value.
        mCountDownTimer = new MeditationCountDownTimer(mCountDownMillisRemainingOnStop);
        mCountDownTimer.start();
    }

    /**
     * Ticks once a second; each constructor sets countDownFinished back to false so observers see
     * the restart.
     */
    private class MeditationCountDownTimer extends CountDownTimer {

        private long mMillisUntilFinished;

        public MeditationCountDownTimer(long millis) {
            super(millis, 1000);
            mMillisUntilFinished = millis;
            countDownFinished.setValue(false);
        }

        public MeditationCountDownTimer(int minutes) {
            // Minutes become milliseconds, for example 10 gives 600,000.
            super(minutes * 60 * 1000, 1000);
            mMillisUntilFinished = minutes * 60 * 1000;
            countDownFinished.setValue(false);
        }

        private String getTimeRemainingString(long millis) {
            // Rounds to the nearest second: 59,600 ms gives 60 s and "1:00", 125,400 ms gives 125
            // s and "2:05"; minutes have no upper limit, so 75 minutes shows "75:00".
            long timeRemainingSeconds = Math.round(millis / 1000f);
            int min = (int) timeRemainingSeconds / 60;
            int sec = (int) timeRemainingSeconds - min * 60;
            return String.format(Locale.US, "%01d:%02d", min, sec);
        }

        public long getMillisUntilFinished() {
            return mMillisUntilFinished;
        }

        @Override
        public void onFinish() {
            countDownFinished.setValue(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Kept so pauseCountDown can read the time left; the display text is the
            // time_remaining string resource filled with the formatted time.
            mMillisUntilFinished = millisUntilFinished;
            countDownTimeRemaining.setValue(getApp().getResources().getString(R.string.time_remaining, getTimeRemainingString(millisUntilFinished)));
        }
    }
}
