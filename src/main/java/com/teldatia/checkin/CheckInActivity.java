/*
 * Runs a multi-step mood check-in inside one fragment container, starting with a mood screen and
 * moving to later screens through CheckInEventsListener callbacks. The fragments push the chosen
 * time, moods, past flag, activities and note into this activity's fields. addCheckIn sends those
 * fields to the server in one request. On success it shows a toast and finishes, except in the
 * MoodLinks flavor. There, post-log data prefetched in onCreate can instead open a post-log
 * screen, and the image and videos named in that data are cached ahead of time.
 */
package com.teldatia.checkin;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.teldatia.FailureRetryHandler;
import com.teldatia.FlavorHelper;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.activity.Activity;
import com.teldatia.activity.AddOrEditActivityFragment;
import com.teldatia.activity.EditActivitiesFragment;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityFragmentBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.checkin.AddCheckInResponse;
import com.teldatia.jsonmapped.checkin.PostCheckInData;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.DateHelper;
import com.teldatia.util.analytics.RRAnalytics;
import com.teldatia.util.download.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class CheckInActivity
        extends RRNoDrawActivity
        implements CheckInEventsListener
{
    /**
     * Log tag used by the download listener in startDownload.
     */
    private static final String TAG = "CheckInActivity";

    /**
     * Optional; when present, its epoch milliseconds are handed to the first screen under
     * "entry_date_time".
     */
    @InjectExtra(value = "entryDate", optional = true)
    protected Date entryDate;

    /**
     * Set from updateSelectedMoods and passed to the activity screen before it is created, where
     * it changes the header.
     */
    private boolean mIsInPast;
    private Date mLocalTime;
    private ArrayList<Mood> mSelectedMoods;
    private ArrayList<Activity> mSelectedActivities;
    private String mNote;
    /**
     * Filled asynchronously by fetchPostLogData; stays null until that request succeeds, and a
     * null value makes the check-in end with a toast instead of the post-log screen.
     */
    private PostCheckInData mPostCheckInData;

    private ActivityFragmentBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFragmentBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        if (FlavorHelper.isMoodLinks()) {
            setupActivity(getString(R.string.check_in));
        } else {
            setupActivity("Mood");
        }

        // The first screen is committed without addToBackStack, so pressing back on it leaves the
        // activity.
        Fragment fragment = new HowAreYouFragment();

        if (entryDate != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("entry_date_time", entryDate.getTime());
            fragment.setArguments(bundle);
        }

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();

        // Starts the post-log request at once, in parallel with the user filling in the check-in,
        // so it has time to finish before the check-in is submitted.
        if (FlavorHelper.isMoodLinks()) {
            fetchPostLogData();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopVertical();
    }

    @Override
    public void switchToAddCustomMoods() {
        AddCustomMoodFragment fragment = new AddCustomMoodFragment();

        // addToBackStack(null) lets back presses and popFragment return to the screen that was
        // replaced.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void switchToEditMoods() {
        EditMoodsFragment fragment = new EditMoodsFragment();

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void switchToAddOrEditActivity(Activity activity) {
        Fragment fragment = new AddOrEditActivityFragment();
        Bundle bundle = new Bundle();
        // Marks the shared activity fragment as used for check-ins; the activity to edit is added
        // only when one is given, so a null argument leaves that key absent.
        bundle.putString("activity_helper_type_arg", "checkin_type");
        if (activity != null) {
            bundle.putParcelable("activity_to_edit_arg", activity);
        }
        fragment.setArguments(bundle);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void switchToEditActivities() {
        Fragment fragment = new EditActivitiesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("activity_helper_type_arg", "checkin_type");
        fragment.setArguments(bundle);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void switchToSelectActivities() {
        WhatHaveYouBeenUpToFragment fragment = new WhatHaveYouBeenUpToFragment();
        // Set before the commit, because the fragment reads the flag only when its view is
        // created.
        fragment.setIsInPast(mIsInPast);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void switchToPostLog(int checkInId) {
        // This runs from the network success callback, so the transaction is skipped when
        // isBadStateForFragmentTransaction reports true; the screen then stays unchanged and the
        // activity does not finish.
        if (isBadStateForFragmentTransaction()) {
            return;
        }

        Fragment fragment = new PostCheckInLogFragment();
        Bundle bundle = new Bundle();
        // The server's check-in id and the prefetched post-log data travel to the post-log screen
        // as arguments.
        bundle.putInt("post_check_in_id", checkInId);
        bundle.putParcelable("post_log_data", mPostCheckInData);
        fragment.setArguments(bundle);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    @Override
    public void popFragment() {
        // Pops the most recent screen that was added with addToBackStack.
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void addCheckIn() {
        addMoodAndActivityCheckIn();
    }

    /**
     * Called by the mood screen; mLocalTime becomes the check-in's "local_time" and may differ
     * from the moment of logging.
     */
    @Override
    public void updateSelectedMoods(Date localTime, ArrayList<Mood> newlySelectedMoods, boolean isInPast) {
        this.mIsInPast = isInPast;
        mLocalTime = localTime;
        mSelectedMoods = newlySelectedMoods;
    }

    @Override
    public void updateSelectedActivities(ArrayList<Activity> selectedActivities) {
        mSelectedActivities = selectedActivities;
    }

    @Override
    public void updateNote(String text) {
        mNote = text;
    }

    @Override
    public void finish() {
        super.finish();
        transitionPopVertical();
    }

    /**
     * Builds the JSON body from the fields filled by earlier callbacks, so the mood and activity
     * updates must come before this call. The throbber stays visible until either callback hides
     * it.
     */
    private void addMoodAndActivityCheckIn() {
        binding.throbber.throbber.setVisibility(View.VISIBLE);

        final ObjectMapper objectMapper = new ObjectMapper();
        ObjectNode value = objectMapper.createObjectNode();
        value.put("local_time", DateHelper.dateTimeString(mLocalTime));
        // "logged_at_local_time" is always the current time, while "local_time" is the time chosen
        // on the mood screen.
        value.put("logged_at_local_time", DateHelper.dateTimeString());

        // TextUtils.isEmpty treats both null and "" as empty, so the key is left out in those
        // cases; a note of only spaces is still sent.
        if (!TextUtils.isEmpty(mNote)) {
            value.put("note", mNote);
        }

        // Jackson converts each list to a JSON tree, so Mood and Activity objects are serialised
        // with the mapper's default bean rules.
        value.put("moods", objectMapper.valueToTree(mSelectedMoods));
        value.put("activities", objectMapper.valueToTree(mSelectedActivities));

        new SAHTTPRequest<>(
                "add_mood_and_activity_checkin",
                value,
                new SAHTTPDelegate<AddCheckInResponse>()
                {
                    @Override
                    public void requestFailed(SAHTTPDelegate.FailureType reason, String message, int status, HashMap<String, Object> userInfo) {
                        binding.throbber.throbber.setVisibility(View.GONE);

                        // The retry handler calls this method again, which rebuilds the whole
                        // body, including a fresh logged_at_local_time.
                        GenericNetworkFailureDialog.createDialog(
                                CheckInActivity.this,
                                new FailureRetryHandler()
                                {
                                    @Override
                                    public void retry() {
                                        addMoodAndActivityCheckIn();
                                    }
                                }
                        ).show();
                    }

                    @Override
                    public void requestSuccess(AddCheckInResponse response, int newStatus) {
                        binding.throbber.throbber.setVisibility(View.GONE);
                        // Records in app preferences that at least one check-in has been
                        // submitted.
                        app.conf().edit().putBoolean("has_lodged_a_form", true).apply();

                        // Send data to server
                        app.syncWithServerBackground();

                        // MoodLink users are shown a Post-Log view when the backend returned a check-in id
                        // and the post-log data has been loaded
                        if (response.moodAndActivityCheckinId != null
                            && mPostCheckInData != null
                            && FlavorHelper.isMoodLinks()) {
                            // The activity stays open here; the post-log screen replaces the
                            // current one.
                            switchToPostLog(response.moodAndActivityCheckinId);
                        } else {
                            // Show toast
                            Toast toast = Toast.makeText(CheckInActivity.this, R.string.added, Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();

                            // finish is overridden below to apply the vertical transition as well.
                            finish();
                        }
                    }
                },
                0,
                AddCheckInResponse.class,
                app);
    }

    /**
     * Asks for today's post-log data by "local_date". Failures are dropped, which leaves
     * mPostCheckInData null.
     */
    private void fetchPostLogData() {
        final ObjectMapper objectMapper = new ObjectMapper();

        ObjectNode value = objectMapper.createObjectNode();

        value.put("local_date", DateHelper.dateString());

        new SAHTTPRequest<>(
                "get_post_mood_and_activity_checkin_data",
                value,
                new SAHTTPDelegate<PostCheckInData>()
                {
                    @Override
                    public void requestFailed(SAHTTPDelegate.FailureType reason, String message, int status, HashMap<String, Object> userInfo) {
                        // Failures are ignored silently.
                    }

                    @Override
                    public void requestSuccess(PostCheckInData response, int status) {
                        mPostCheckInData = response;

                        // Replace missing flags with false
                        if (mPostCheckInData.treeCompleted == null) {
                            // Null flags from the server become false, so later unboxing of these
                            // Boolean fields cannot hit null.
                            mPostCheckInData.treeCompleted = false;
                        }
                        if (mPostCheckInData.hasAlreadyBeenSeen == null) {
                            mPostCheckInData.hasAlreadyBeenSeen = false;
                        }

                        // Prefetches the affirmation image and both videos so the post-log screen
                        // can show them without waiting.
                        if (mPostCheckInData.imageAffirmationUrl != null) {
                            String imageUrl = mPostCheckInData.imageAffirmationUrl;
                            cacheAffirmationImage(imageUrl);
                        }

                        if (mPostCheckInData.postLogVideoInfo != null) {
                            if (mPostCheckInData.postLogVideoInfo.videoFromStartUrl != null) {
                                startDownload(mPostCheckInData.postLogVideoInfo.videoFromStartUrl);
                            }

                            if (mPostCheckInData.postLogVideoInfo.videoStepUrl != null) {
                                startDownload(mPostCheckInData.postLogVideoInfo.videoStepUrl);
                            }
                        }
                    }
                },
                0,
                PostCheckInData.class,
                app);
    }

    /**
     * Uses Glide's GIF decoding only when the URL text ends with "gif", and treats every other URL
     * as a static image. DiskCacheStrategy.DATA keeps the original downloaded bytes. Both branches
     * log an analytics event and a crash breadcrumb carrying the URL.
     */
    private void cacheAffirmationImage(String imageUrl) {
        Uri uri = Uri.parse(imageUrl);

        if (imageUrl.endsWith("gif")) {
            RRAnalytics.event(screenName(), "Check-In", "CachedAffirmationGif", RRAnalytics.valueStr1(uri.toString()), "FufEurHT");
            RRAnalytics.crashBreadCrumb("CachedAffirmationGif", uri.toString());

            Glide.with(this)
                .asGif()
                .load(uri)
                .centerInside()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .preload();
        } else {
            RRAnalytics.event(screenName(), "Check-In", "CachedAffirmationJpg", RRAnalytics.valueStr1(uri.toString()), "QOfEurHT");
            RRAnalytics.crashBreadCrumb("CachedAffirmationJpg", uri.toString());

            Glide.with(this)
                    .load(uri)
                    .centerInside()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .preload();
        }
    }

    private String getFileNameFromUrl(final String urlString) {
        // Find the file name from the URL
        final String[] chunks = urlString.split("/");

        if (chunks.length > 0) {
            return chunks[chunks.length - 1];
        }

        return null;
    }

    @Override
    public File getDownloadFile(final String urlString) {
        // getExternalFilesDir returns null when shared storage is unavailable, and no file path is
        // produced then.
        final File externalFilesDir = getExternalFilesDir(null);

        if (externalFilesDir == null) {
            return null;
        }

        final String outputFileName = getFileNameFromUrl(urlString);

        if (outputFileName != null) {
            // The file sits directly in the app's external files directory, so two URLs with the
            // same last segment map to the same file.
            return new File(externalFilesDir.getAbsolutePath() + "/" + outputFileName);
        }

        return null;
    }

    /**
     * The output path comes from getDownloadFile. The listener only logs completion, errors and
     * progress, and nothing is stored from the result.
     */
    private void startDownload(final String urlString) {
        final File outputFile = getDownloadFile(urlString);

        FileDownloader downloader = new FileDownloader(
            this,
            urlString,
            outputFile,
            new FileDownloader.DownloadListener() {
                @Override
                public void onDownloadComplete(File file) {
                    Log.d(TAG, "Successfully downloaded: " + file);
                }

                @Override
                public void onDownloadError() {
                    Log.e(TAG, "Unable to download: " + urlString);
                }

                @Override
                public void onDownloadProgress(int bytesRead) {
                    Log.v("Download", "Bytes read so far: " + bytesRead);
                }
            }
        );

        downloader.downloadGet();
    }
}
