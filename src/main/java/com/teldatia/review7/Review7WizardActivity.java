/*
 * Runs a multi-screen review wizard. It gets a Review7Model either from a JSON string in the
 * launching intent or by posting the supported screen names to the review7/model endpoint, then
 * walks the model's screens in order, showing one Review7Fragment at a time in the fragment
 * container. mCurrentFragmentIndex is the cursor that forward and back navigation both move, and
 * stepping past the last screen finishes with REVIEW_DONE. Each fragment gets a bottom toolbar and
 * a save-complete callback that merges its inter-screen data into a shared map before advancing.
 * Screens can be skipped by type or for missing resources, and EDEQ screens run in a separate
 * activity. Soft-keyboard changes toggle a top-right Next menu item and the bottom bar.
 */
package com.teldatia.review7;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.teldatia.Application;
import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.SoftKeyboardHandledLinearLayout;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.review7.EdeqScreen;
import com.teldatia.jsonmapped.review7.Review7Model;
import com.teldatia.jsonmapped.review7.Review7Screen;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.FileDownloadAsyncTask;
import com.teldatia.util.LogWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The caller receives RESULT_CANCELED from handleCancel or from the default back behaviour on the
 * first screen, and REVIEW_DONE from handleFinish or when the index runs past the last screen.
 */
public class Review7WizardActivity extends AppCompatActivity {
    /**
     * Read in onCreate with a default of 1, so a launch without this extra is titled and treated
     * as review number 1.
     */
    public static final String REVIEW_NUMBER_EXTRA = "review_number_extra";

    public void handleCancel() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    public void handleFinish() {
        setResult(Review7WizardActivity.REVIEW_DONE);
        finish();
    }

    /**
     * Does not advance by itself. It asks the current fragment whether leaving is allowed and then
     * starts its save, and the move to the next screen happens later, when the fragment runs the
     * Runnable built by getOnSaveComplete. With no Review7Fragment in the container, such as while
     * the EDEQ activity is open, nothing happens.
     */
    public void handleNext()
    {
        Review7Fragment currentFragment = getCurrentFragment();
        if (currentFragment == null)
        {
            return;
        }

        if (!currentFragment.onMoveToNextFragment())
        {
            return;
        }

        currentFragment.save();
    }

    /**
     * Advances without calling save, so the current screen contributes nothing to
     * mInterScreenData.
     */
    public void handleSkip() {
        showNextFragment();
    }

    private static class VideoSize {
        public int width;
        public int height;

        public VideoSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private class AVDownloadAsyncTask extends FileDownloadAsyncTask {
        public AVDownloadAsyncTask(String assetUrl, File outputFile) {
            super(assetUrl, outputFile);
        }

        @Override
        protected void onPostExecute(Integer fileSize) {
            super.onPostExecute(fileSize);
        }
    }

    private static final String ENDPOINT = "review7/model";

    /**
     * A lazily built static list shared by every instance of this activity and kept for the life
     * of the process.
     */
    private static ArrayList<VideoSize> sAvailableVideoSizes;

    private static final String TAG = Review7WizardActivity.class.getSimpleName();

    /**
     * Sent as the supported_screens array in every model request built by fetchReview7Model.
     */
    private static final String[] mSupportedScreens = {
            "life_balance", "self_esteem", "thinking_back", "break_nature_relax",
            "reflect", "save_successes", "goals_review", "coping_skills_review", "fill_gaps", "events_chart", "insight_chart", "break_better_photo", "mental_exercise", "deep_breathing", "pick_goals", "obstacles", "goal_reminders", "coping_skills", "thinking_forward", "pick_review_day_and_time", "message_to_yourself", "complete", "reasons_to_recover", "pick_payor", "program_description", "edeq", "risk_assessment", "program_description_screen_2", "research_consent", "reasons_to_recover_reminder"
    };

    private ArrayList<VideoSize> getAvailableSizes() {
        if (sAvailableVideoSizes == null) {
            sAvailableVideoSizes = new ArrayList<>(3);
            sAvailableVideoSizes.add(new VideoSize(750, 1334));
            sAvailableVideoSizes.add(new VideoSize(640, 1136));
            sAvailableVideoSizes.add(new VideoSize(640, 960));
        }
        return sAvailableVideoSizes;
    }

    public static final int REVIEW_DONE = 2223;

    public static final int EDEQ_RESULT = 9421;

    private RelativeLayout mRootLayout;
    private Toolbar mTopToolbar;
    private Review7Model mModel;
    private ProgressBar mProgressBar;
    private View mFragmentContainer;
    private boolean mShowNextTopRight;
    private HashMap<String, ObjectNode> mScreenRestoreData = new HashMap<>();
    private int mReviewNumber = 1;
    /**
     * Starts at -1, so the first showNextFragment moves it to 0, the first screen of the model.
     */
    private int mCurrentFragmentIndex = -1;
    /**
     * Parcels produced by a saved screen and keyed by the screen type that will consume them.
     * createFragment receives the entry for its own type, or null when none was stored.
     */
    private Map<Review7Screen.ScreenType, Parcelable> mInterScreenData = new HashMap<>();
    /**
     * Only appended to, never cleared. Duplicates do no harm because it is only checked with
     * contains.
     */
    private List<Review7Screen.ScreenType> mScreensToSkip = new ArrayList<>();
    /**
     * Starts true, so requestSuccess defers results until onStart has run.
     */
    private boolean mIsStopped = true;
    /**
     * Holds a successful response that arrived while stopped. onStart replays it.
     */
    private Review7Model mPendingModel;
    private SoftKeyboardHandledLinearLayout mMainViewport;
    /**
     * Recorded when the keyboard hides the bottom bar, so keyboardHidden restores the bar only if
     * it was visible before.
     */
    private boolean mWasBottomToolbarVisiblePriorToKeyboardShow;
    /**
     * When present, the model is parsed locally and no network request is made.
     */
    private String mPrefetchedModelJSON;

    // Context
    /////////////////////

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            mPrefetchedModelJSON = getIntent().getStringExtra("prefetchedModelJSON");
        }

        // The request starts before setContentView, so its handler must not touch views yet.
        // mIsStopped is still true, which parks any result until onStart, and onStart runs only
        // after onCreate has assigned the views.
        if (mPrefetchedModelJSON == null) {
            getRRApplication().conf().edit().putBoolean("review7_enrolled", true).apply();
            fetchReview7Model();
        }
        setContentView(R.layout.activity_review7_wizard);
        if (getIntent() != null) {
            mReviewNumber = getIntent().getIntExtra(REVIEW_NUMBER_EXTRA, 1);
        }
        mRootLayout = (RelativeLayout) findViewById(R.id.rootView);
        mTopToolbar = (Toolbar) findViewById(R.id.top_toolbar);
        setSupportActionBar(mTopToolbar);
        setTitle(getString(R.string.review7_title_review_num, mReviewNumber));
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mFragmentContainer = findViewById(R.id.fragment_container);

        mMainViewport = (SoftKeyboardHandledLinearLayout)findViewById(R.id.mainViewport);
        // Keyboard tracking stays off until setupMainViewportSoftKeyboardListener runs one second
        // later, attaches the listener and turns tracking back on.
        if (mMainViewport != null)
        {
            mMainViewport.setIgnoreChanges(true);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setupMainViewportSoftKeyboardListener();
            }
        }, 1000);

        // Must do this after fragment container has been set or you will get a NPE!
        if (mPrefetchedModelJSON != null) {
            // Follows the same steps as requestSuccess, but runs immediately because the view
            // fields are already assigned at this point.
            mModel = new SAMapper<Review7Model>().fromJSON(mPrefetchedModelJSON, Review7Model.class);
            mProgressBar.setVisibility(View.GONE);
            mFragmentContainer.setVisibility(View.VISIBLE);
            showNextFragment();
            preLoadVideosAssets(mModel.preLoadVideoAssetIds);
            preLoadAudioAssets(mModel.preLoadAudioAssetIds);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mIsStopped = false;
        // The pending field is cleared before replaying, so the model is applied once. The replay
        // goes through the normal success path with response code 0.
        if (mPendingModel != null) {
            Review7Model pending = mPendingModel;
            mPendingModel = null;
            review7ModelHandler.requestSuccess(pending, 0);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mIsStopped = true;
    }

    @Override
    protected void onRestart() {
        // Cleared before super.onRestart, so the flag is already false while the restart callbacks
        // run.
        mIsStopped = false;
        super.onRestart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Switches the window out of fullscreen, undoing the fullscreen flag that
        // switchFragmentByIndex may have set for the last screen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getRRApplication().stopActivityTransitionTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume: pausing starts the application's transition timer, and resuming
        // this or another activity can stop it.
        getRRApplication().startActivityTransitionTimer();
    }

    /**
     * Save screen restore data
     */
    public void setScreenRestoreData(String key, ObjectNode model) {
        // Kept only in this in-memory map, and the last write for a key wins. This class does not
        // write it to the saved instance state.
        mScreenRestoreData.put(key, model);
    }

    public ObjectNode getScreenRestoreData(String key) {
        return mScreenRestoreData.get(key);
    }

    // File system
    ////////////////////////////

    public File getVideoFile(String videoName) {
        // Returns null when external files storage is unavailable. Otherwise the path is the files
        // directory, then the name, then ".mp4", so a name "a" maps to a file named a.mp4 there.
        File files = getExternalFilesDir(null);

        if (files == null) {
            return null;
        }

        return new File(files.getAbsolutePath() + "/" + videoName + ".mp4");
    }

    public File getAudioFile(String audioFileName) {
        File files = getExternalFilesDir(null);


        if (files == null) {
            return null;
        }

        return new File(files.getAbsolutePath() + "/" + audioFileName + ".mp3");
    }

    // UI Methods
    //////////////


    private boolean showPreviousFragment() {
        // The index is decremented before the check. From the first screen (index 0) it becomes
        // -1, which matches the initial state, and false lets onBackPressed fall back to the
        // default back behaviour.
        mCurrentFragmentIndex--;
        if (mCurrentFragmentIndex < 0) {
            return false;
        }


        switchFragmentByIndex();
        return true;
    }

    private void showNextFragment() {
        mCurrentFragmentIndex++;
        // With three screens, index 2 is the last; the next call makes it 3, and 3 >= 3 ends the
        // wizard with REVIEW_DONE.
        if (mCurrentFragmentIndex >= mModel.screens.size())
        {
            setResult(REVIEW_DONE);
            finish();
            return;
        }
        // Each new screen starts without the top-right Next item, and invalidateOptionsMenu makes
        // onCreateOptionsMenu run again.
        mShowNextTopRight = false;
        invalidateOptionsMenu();
        switchFragmentByIndex();
    }

    private void switchFragmentByIndex() {

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        // Keyboard changes are ignored while fragments are swapped. The delayed Runnable at the
        // end of this method turns tracking back on after one second.
        mMainViewport.setIgnoreChanges(true);
        Review7Screen screen = mModel.screens.get(mCurrentFragmentIndex);

        // A skipped screen recurses into showNextFragment, once per consecutive skipped screen. If
        // every remaining screen is skipped, the wizard finishes.
        if (mScreensToSkip.contains(screen.getScreenType())) {
            LogWrapper.i(TAG, "Skipping screen for " + screen.getScreenType().getScreenName());
            showNextFragment();
            return;
        }
        Review7Fragment frag = Review7Fragment.createFragment(
                screen,
                mInterScreenData.get(screen.getScreenType()),
                mModel.saveId);
        // A null fragment for an EDEQ screen launches EdeqIntent instead. The old fragment is
        // removed first, so getCurrentFragment returns null and onActivityResult advances when
        // EDEQ_RESULT comes back. Other screen types with no fragment return without changing the
        // displayed fragment.
        if (frag == null)
        {
            if (screen instanceof EdeqScreen)
            {
                Review7Fragment current = getCurrentFragment();
                if (current != null) {
                    getSupportFragmentManager().beginTransaction().remove(current).commitAllowingStateLoss();
                }
                startActivityForResult(
                        new EdeqIntent(this, (EdeqScreen)screen, mModel.reviewNumber),
                        EDEQ_RESULT
                );
            }
            return;
        }
        // Screens that resize with the keyboard run outside fullscreen. All other screens switch
        // the window to fullscreen.
        if (frag.shouldAdjustHeightOnKeyboardShown()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
            // Checked after the window flags are set. A screen whose needed resources are absent
            // is skipped the same way as a screen type in the skip list.
            if (!frag.hasAllNeededResources(this, screen)) {
                LogWrapper.i(TAG, "Skipping " + frag.getClass().getSimpleName() + " because expansion files are not delivered.");
                showNextFragment();
                return;
            }
        // The old bar is removed before the new one is added. removeBottomToolbar only finds a
        // view whose id is bottom_toolbar.
        removeBottomToolbar();
        frag.setupBottomToolbar(this, addBottomToolbar(frag.getBottomToolbarLayoutId()));
        // Set before the commit, so the callback is in place before the fragment can save.
        frag.setOnSaveComplete(getOnSaveComplete(frag));
        // commitAllowingStateLoss lets the swap happen from network callbacks or delayed runs even
        // after the activity's state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, frag).commitAllowingStateLoss();
        // Resume tracking keyboard changes after a delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mMainViewport.setIgnoreChanges(false);
            }
        }, 1000);
    }

    /**
     * Captures the saving fragment. Its inter-screen entries overwrite any earlier ones of the
     * same screen type, and then the wizard advances.
     */
    private Runnable getOnSaveComplete(final Review7Fragment fragment)
    {
        return new Runnable() {
            @Override
            public void run() {
                Map<Review7Screen.ScreenType, Parcelable> interScreenParcels = fragment.buildInterScreenData();
                if (interScreenParcels != null) {
                    mInterScreenData.putAll(interScreenParcels);
                }
                showNextFragment();
            }
        };
    }

    public Toolbar getTopToolbar() {
        return mTopToolbar;
    }

    public void setStatusBarColor(int colorId) {
        // colorId is a color resource id and is resolved through getResources, not a packed ARGB
        // value. The same applies to the other colour setters.
        getWindow().setStatusBarColor(getResources().getColor(colorId));
    }

    private void setStatusBarColorToDefault() {
        getWindow().setStatusBarColor(Color.BLACK);
    }

    public void setActionBarColor(int colorId) {
        if (getSupportActionBar() == null) {
            return;
        }

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(colorId)));
    }

    private void setActionBarColorToDefault() {
        if (getSupportActionBar() == null) {
            return;
        }

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getPrimaryColor()));
    }

    public void setActionBarTextColor(int colorId) {
        mTopToolbar.setTitleTextColor(getResources().getColor(colorId));
    }

    private void setActionBarTextColorToDefault() {
        getTopToolbar().setTitleTextColor(getResources().getColor(R.color.primary_background_color));
    }

    public void hideActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    public void showActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
        }
    }

    public void setTitle(String title) {
        if (getSupportActionBar() == null) {
            return;
        }

        getSupportActionBar().setTitle(title);
    }

    /**
     * Does nothing at all without an action bar, so the status bar colour is then left as it is
     * too.
     */
    public void resetToDefaults() {
        if (getSupportActionBar() == null) {
            return;
        }

        showActionBar();

        setActionBarColorToDefault();
        setActionBarTextColorToDefault();
        setStatusBarColorToDefault();
    }

    public void showThrobber() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void hideThrobber() {
        mProgressBar.setVisibility(View.GONE);
    }

    public View addBottomToolbar(@LayoutRes int layoutResId) {
        // Inflated with mRootLayout so the layout's parameters resolve, but not attached, because
        // addView below adds it with its own parameters: full width, review7_bar_height tall,
        // pinned to the bottom.
        View toolbarView = LayoutInflater.from(this).inflate(layoutResId, mRootLayout, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.review7_bar_height));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Each call adds another view, which is why switchFragmentByIndex removes the old bar
        // first.
        mRootLayout.addView(toolbarView, params);

        return toolbarView;
    }

    public void removeBottomToolbar() {
        View bottomToolbar = findViewById(R.id.bottom_toolbar);
        if(bottomToolbar != null)
            mRootLayout.removeView(bottomToolbar);
    }

    // API
    //////

    private void preLoadVideosAssets(ArrayList<String> videoNames) {
        // The download variant follows the screen-area match from getBestAvailableSize. The size
        // is null only when the size list is empty, and in that case the 750x1334 suffix is used.
        VideoSize size = getBestAvailableSize();
        String filePrefix;

        if (size != null) {
            switch (size.height) {
                case 1334:
                    filePrefix = "-750x1334.mp4";
                    break;
                case 1136:
                    filePrefix = "-640x1136.mp4";
                    break;
                case 960:
                    filePrefix = "-640x960.mp4";
                    break;
                default:
                    filePrefix = "-640x960.mp4";
            }
        } else {
            filePrefix = "-750x1334.mp4";
        }

        for (String name: videoNames) {
            File audioFile = getVideoFile(name);
            String url = "https://assets.example/meditations/videos/" + name + filePrefix;
            // Names containing "_tree_" are downloaded without a size suffix.
            if(name.contains("_tree_")) {
                url = "https://assets.example/meditations/videos/" + name + ".mp4";
            }
            // A download starts only when storage is available and the target file does not exist
            // yet, so files already on disk are not fetched again.
            if (audioFile != null && !audioFile.exists()) {
                AVDownloadAsyncTask asyncTask = new AVDownloadAsyncTask(url, audioFile);
                asyncTask.execute();
            }
        }
    }

    /**
     * Each entry is a name, not a full URL. It forms both the local .mp3 file name and the last
     * part of the download URL.
     */
    private void preLoadAudioAssets(ArrayList<String> audioUrls) {
        for (String url: audioUrls) {
            File audioFile = getAudioFile(url);
            if (audioFile != null && !audioFile.exists()) {
                AVDownloadAsyncTask asyncTask = new AVDownloadAsyncTask("https://assets.example/meditations/audio/" + url + ".mp3", audioFile);
                asyncTask.execute();
            }
        }
    }

    /**
     * The body holds other_defect_fixed set to true and the supported screen names. The response
     * reaches review7ModelHandler as a Review7Model.
     */
    private void fetchReview7Model() {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode body = mapper.createObjectNode();
        body.put("other_defect_fixed", true);
        ArrayNode screens = mapper.createArrayNode();
        for (String screenName: mSupportedScreens) {
            screens.add(screenName);
        }
        body.put("supported_screens", screens);

        new SAHTTPRequest<>(
                ENDPOINT,
                body,
                review7ModelHandler,
                0,
                Review7Model.class,
                getRRApplication());
    }

    private SAHTTPDelegate<Review7Model> review7ModelHandler = new SAHTTPDelegate<Review7Model>() {
        @Override
        public void requestFailed(FailureType type, String error, int statusCode, HashMap<String, Object> errors) {
            // Retry calls fetchReview7Model again, which builds a new request body from scratch.
            GenericNetworkFailureDialog.createDialog(Review7WizardActivity.this, new FailureRetryHandler() {
                @Override
                public void retry() {
                    fetchReview7Model();
                }
            }).show();
        }

        @Override
        public void requestSuccess(Review7Model result, int responseCode) {
            // A response that arrives while the activity is stopped is kept and applied in
            // onStart.
            if (mIsStopped) {
                mPendingModel = result;
                return;
            }
            // The progress bar is hidden and the container shown before the first screen is placed
            // in it.
            mProgressBar.setVisibility(View.GONE);
            mFragmentContainer.setVisibility(View.VISIBLE);
            mModel = result;
            showNextFragment();
            preLoadVideosAssets(mModel.preLoadVideoAssetIds);
            preLoadAudioAssets(mModel.preLoadAudioAssetIds);
        }
    };

    /**
     * Applies only to screens reached later through switchFragmentByIndex. The screen already
     * shown is not affected, and the types stay skipped for the rest of this activity's life.
     */
    public void skipFragmentTypes(List<Review7Screen.ScreenType> types)
    {
        mScreensToSkip.addAll(types);
    }

    /**
     * Util
     */

    public int getPrimaryColor() {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = this.getTheme();
        // resolveAttribute is called with resolveRefs true, so typedValue.data holds the final
        // colour value and not a reference to it.
        theme.resolveAttribute(R.attr.colorPrimary, typedValue, true);

        return typedValue.data;
    }

    private int getPrimaryDarkColor() {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = this.getTheme();
        theme.resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);

        return typedValue.data;
    }

    private VideoSize getBestAvailableSize() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Example: a 1080x1920 screen has an area of 2,073,600. The differences from the three
        // sizes are 1,073,100, 1,346,560 and 1,459,200, so 750x1334 wins.
        int deviceArea = displayMetrics.widthPixels * displayMetrics.heightPixels;
        int minDiff = Integer.MAX_VALUE;
        VideoSize optimalSize = null;
        int diff;

        for (VideoSize size: getAvailableSizes()) {
            diff = Math.abs(size.width * size.height - deviceArea);
            // The comparison is strict, so on a tie the size listed earlier is kept.
            if (diff < minDiff) {
                optimalSize = size;
                minDiff = diff;
            }
        }

        return optimalSize;
    }

    @Override
    public void onBackPressed() {

        // The fragment gets first claim on back presses. Otherwise the wizard steps back one
        // screen, and from the first screen the default behaviour finishes the activity without
        // setting a result.
        if (getCurrentFragment() != null && getCurrentFragment().willHandleBackPress()) {
            getCurrentFragment().onBackPressed();
            return;
        }

        if (!showPreviousFragment()) {
            super.onBackPressed();
        }
    }

    /**
     * Forwards results to the current fragment; without one, moves on after the EDEQ activity returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the current fragment whenever there is one, even for EDEQ_RESULT. The
        // wizard advances only when the container has no Review7Fragment, as after an EDEQ launch.
        if (getCurrentFragment() != null) {
            getCurrentFragment().onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == EDEQ_RESULT)
        {
            showNextFragment();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false shows no menu, so the Next item exists only while a keyboard-triggered
        // state has set mShowNextTopRight.
        if (mShowNextTopRight) {
            getMenuInflater().inflate(R.menu.next_menu, menu);
            return true;
        }

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_next) {
            handleNext();
        }
        // Every selected item is reported as handled, including ones other than action_next.
        return true;
    }

    private void setupMainViewportSoftKeyboardListener() {
        mMainViewport.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
            @Override
            public void onSoftKeyboardShow() {

                final Review7Fragment fragment = getCurrentFragment();
                if (fragment != null) {
                    // The top-right Next item appears only if the fragment asks for it and its
                    // bottom bar is visible at that moment, so it stands in for the bar the
                    // keyboard covers.
                    if (fragment.shouldShowNextButtonTopRightOnKeyboardShown()
                        && getCurrentFragment().getBottomBarVisibility() == View.VISIBLE) {
                        mShowNextTopRight = true;
                        invalidateOptionsMenu();
                    }
                    if (fragment.shouldHideBottomBarOnKeyboardShown()) {
                        // The bar's visibility is recorded before it is hidden, so keyboardHidden
                        // can restore only a bar that was visible before.
                        mWasBottomToolbarVisiblePriorToKeyboardShow = getCurrentFragment().getBottomBarVisibility() == View.VISIBLE;
                        getCurrentFragment().setBottomBarVisibility(View.GONE);
                    }
                    fragment.keyboardToggled(true);
                }
            }

            @Override
            public void onSoftKeyboardHide() {
               keyboardHidden();
            }
        });

        // Called once the listener is attached, ending the ignore period that onCreate began.
        mMainViewport.setIgnoreChanges(false);
    }

    /**
     * Public and also called from the listener. It resets the viewport's keyboard-shown state
     * before restoring the current fragment's top-right Next item and bottom bar.
     */
    public void keyboardHidden()
    {
        if (mMainViewport != null)
        {
            mMainViewport.forceSetKeyboardShown(false);
        }
        Review7Fragment fragment = getCurrentFragment();

        if (fragment != null)
        {
            if (fragment.shouldShowNextButtonTopRightOnKeyboardShown())
            {
                mShowNextTopRight = false;
                invalidateOptionsMenu();
            }
            if (fragment.shouldHideBottomBarOnKeyboardShown()) {
                // Restore the bottom bar after a short delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Review7Fragment current = getCurrentFragment();
                        if (mWasBottomToolbarVisiblePriorToKeyboardShow && current != null) {
                            current.setBottomBarVisibility(View.VISIBLE);
                        }
                    }
                }, 200);

            }
            fragment.keyboardToggled(false);
        }
    }

    private Application getRRApplication() {
        return (Application)getApplication();
    }

    /**
     * Returns null when the container is empty or holds a fragment of another type, which is how
     * the EDEQ step and callers like handleNext detect that there is no screen.
     */
    private Review7Fragment getCurrentFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof Review7Fragment) {
            return (Review7Fragment) fragment;
        }
        return null;
    }
}
