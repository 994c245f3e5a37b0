/*
 * Opens a lesson by offering to listen to it or to skip it. Listening looks in the cache directory
 * for a file named from the lesson id. When the file is absent, it is first downloaded there from
 * the first clip option's audio URL. AudioLessonAudio is then started for a result, with the clip,
 * the file name and the lesson extras. Skipping posts the lesson id and local date to the server
 * and then closes. An ALL_DONE result from the player chain is passed on to this activity's
 * caller, so the whole chain finishes together.
 */
package com.teldatia.audiolessons;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityAudioLessonSelectFormatBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.AudioLessonDef;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.download.FileDownloader;

import java.io.File;
import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

/**
 * First step of a lesson: listen to it, or skip it. Listening downloads the lesson's audio into
 * the cache (once) and plays it in AudioLessonAudio; skipping tells the server and closes. The
 * quiz's ALL_DONE result is passed back to the lessons list.
 */
public class AudioLessonSelectFormat extends RRNoDrawActivity {
    @InjectExtra("lesson_data_json") protected String lessonDataJSON;
    @InjectExtra("lesson_number") protected int lessonNumber;
    /**
     * Request code for the player; onActivityResult checks only the result code.
     */
    private static final int REQUEST_CODE_LESSON = 25;
    private ActivityAudioLessonSelectFormatBinding binding;
    private AudioLessonDef mLesson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAudioLessonSelectFormatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.lesson_x, lessonNumber + 1));

        mLesson = new SAMapper<AudioLessonDef>().fromJSON(lessonDataJSON, AudioLessonDef.class);
        binding.lessonNameLabel.setText(mLesson.name);
        // Only the audio is played here; there is no video player for lessons.
        binding.audioAndVideoButton.setVisibility(View.GONE);
        // The video size label belongs to the hidden video option, so it is hidden too.
        binding.videoSizeLabel.setVisibility(View.GONE);
        binding.audioOnlyButton.setText("Listen");
        binding.skipButton.setText("Skip this lesson");

        binding.audioOnlyButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                listen();
            }
        });
        binding.skipButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                skip();
            }
        });
    }

    /**
     * Only the first clip option is used, both for the download URL and for the data passed to the
     * player.
     */
    private AudioLessonDef.VideoClipOption getClip() {
        return mLesson.videoClipOptions.get(0);
    }

    private void listen() {
        // The file name is keyed by lesson id; id 12 gives audio_lesson_12.mp3, so a second listen
        // to the same lesson skips the download.
        File file = new File(getCacheDir(), "audio_lesson_" + mLesson.id + ".mp3");
        if (file.exists()) {
            play(file);
            return;
        }
        // The throbber covers the download and is hidden again on both completion and error.
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        new FileDownloader(this, getClip().audioUrl, file, new FileDownloader.DownloadListener() {
            @Override
            public void onDownloadComplete(File downloadedFile) {
                binding.throbber.throbber.setVisibility(View.GONE);
                play(downloadedFile);
            }

            @Override
            public void onDownloadError() {
                binding.throbber.throbber.setVisibility(View.GONE);
                // Retrying runs listen again, which checks the cache before downloading.
                GenericNetworkFailureDialog.createDialog(AudioLessonSelectFormat.this, () -> listen()).show();
            }

            @Override
            public void onDownloadProgress(int bytesRead) {
            }
        }).downloadGet();
    }

    private void play(File file) {
        Intent intent = new Intent(this, AudioLessonAudio.class);
        // The clip is serialised back to JSON for the player, and a missing caption is sent as an
        // empty string.
        intent.putExtra("audio_clip_json", new SAMapper().toJSON(getClip()));
        // Only the file's name is passed, not its path.
        intent.putExtra("filename", file.getName());
        intent.putExtra("post_log_video_caption", getClip().postLogVideoCaption == null ? "" : getClip().postLogVideoCaption);
        intent.putExtra("lesson_data_json", lessonDataJSON);
        intent.putExtra("lesson_number", lessonNumber);
        startActivityForResult(intent, REQUEST_CODE_LESSON);
        transitionPushHorizontal();
    }

    private void skip() {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        ObjectNode rootNode = SAMapper.objectMapperInstance().createObjectNode();
        rootNode.put("lesson_id", mLesson.id);
        rootNode.put("local_date", DateHelper.dateString());
        new SAHTTPRequest<>("recovery_path/skip_audio_lesson", rootNode, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorMsg, int httpStatusCode, HashMap<String, Object> debugInfo) {
                binding.throbber.throbber.setVisibility(View.GONE);
                GenericNetworkFailureDialog.createDialog(AudioLessonSelectFormat.this, () -> skip()).show();
            }

            @Override
            public void requestSuccess(EmptyResponse responseObj, int httpStatusCode) {
                finish();
                transitionPopVertical();
            }
        }, 2, EmptyResponse.class, app);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves this screen open.
        if (resultCode == AudioLessons.ALL_DONE) {
            setResult(resultCode);
            transitionNone();
            finish();
        }
    }
}
