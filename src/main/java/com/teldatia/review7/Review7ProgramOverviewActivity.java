/*
 * Shows a program's progress as a week-by-week calendar grid with a video panel below it, and
 * builds all of it only after the overview request succeeds. onCreate starts the request. The
 * success callback stores the response and parses its dates into mFirstDate and an activity map.
 * The setup methods then add every cell to one GridLayout using explicit row and column specs.
 * Rows are the review label, the weekday header, one row per program week, and then a seven-row
 * bottom area that the video, the stats text and a sidebar (preview image, replay button, filler)
 * share. The video plays once it is prepared; when it ends, an overlay copy of its last frame
 * animates into the preview, and the replay button animates it back and restarts the video.
 */
package com.teldatia.review7;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroupOverlay;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.gridlayout.widget.GridLayout;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ActivityProgramOverviewBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.review7.OverviewActivityDate;
import com.teldatia.jsonmapped.review7.Review7Overview;
import com.teldatia.jsonmapped.review7.Review7OverviewWrapper;
import com.teldatia.review7.view.CalendarSpecialDayView;
import com.teldatia.review7.view.CalendarStatsView;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.LogWrapper;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class Review7ProgramOverviewActivity extends RRNoDrawActivity {
    /**
     * Endpoint path of the overview request; the body sent with it is an empty JSON object.
     */
    private static final String ENDPOINT = "review7/program/overview";

    private static final String TAG = "Review7ProgramOverviewActivity";
    private static final int DAYS_IN_WEEK = 7;
    /**
     * Row 0 holds the review label and row 1 the weekday names, so zero-based program week w sits
     * in grid row w + 2.
     */
    private static final int NUM_HEADER_ROWS = 2;
    /**
     * Column 0 holds the week labels, so day column j shows offset j - 1 within its week; day
     * column 7 also spans the extra column 8 that forms the review sidebar.
     */
    private static final int NUM_HEADER_COLS = 1;

    /**
     * Set from the successful response; every grid setup method reads it.
     */
    private Review7Overview mOverview;
    private GridLayout mGridLayout;
    private int mTextPadding;
    /**
     * Local-midnight date parsed from the overview; every header and cell date is an offset in
     * days from it.
     */
    private Date mFirstDate;
    /**
     * Maps a parsed activity date to its summary text; a lookup needs an equal Date, that is the
     * same local midnight.
     */
    private Map<Date, String> mDatesWithActivityMap = new HashMap<Date, String>();
    private ImageView mVideoPreview;
    private VideoView mVideoView;
    /**
     * Turns true after the first prepare has sized the video view and captured the preview frame,
     * so later prepares only start playback.
     */
    private boolean mVideoSizePrepared = false;
    private Button mReplayButton;
    private CalendarStatsView mCalendarStatsView;
    /**
     * Frame taken near the end of the video in updateVideoPreview; null until the first prepare,
     * and both transitions draw it.
     */
    private Bitmap mVideoPreviewBitmapFrame;

    private ActivityProgramOverviewBinding binding;

    // Callback for request success or failure
    private SAHTTPDelegate<Review7OverviewWrapper> review7OverviewHandler = new SAHTTPDelegate<Review7OverviewWrapper>() {
        // Any failure shows the generic network dialog, whose retry action sends the same request
        // again through fetchOverview; the throbber is not hidden here.
        @Override
        public void requestFailed(SAHTTPDelegate.FailureType failureType, String errorCode, int httpStatusCode, HashMap<String, Object> freeformErrorData) {
            GenericNetworkFailureDialog.createDialog(Review7ProgramOverviewActivity.this, new FailureRetryHandler() {
                @Override
                public void retry() {
                    fetchOverview();
                }
            }).show();
        }

        @Override
        public void requestSuccess(Review7OverviewWrapper response, int statusCode) {
            binding.throbber.throbber.setVisibility(View.GONE);

            // setDataFromOverview and all setup methods read mOverview, so it is stored before the
            // grid is built.
            mOverview = response.overview;
            setDataFromOverview();
        }
    };

    /**
     * Length of each video zoom transition in milliseconds, the unit AnimatorSet.setDuration
     * takes.
     */
    private static final long VIDEO_ANIM_DURATION = 1000;
    /**
     *  Set depending on device locale
     */
    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat sDayOfWeekFormatter = new SimpleDateFormat("EEE");
    /**
     * Two-digit day of month for plain calendar cells, e.g. the 5th shows as 05.
     */
    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat sDayOfMonthFormatter = new SimpleDateFormat("dd");

    /**
     * The request starts before mTextPadding and mGridLayout are assigned; the grid is built only
     * from the success callback, which reads both, so they must be set by then.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityProgramOverviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity(getString(R.string.review7_8_week_program_progress));

        // Activate throbber
        binding.throbber.throbber.setVisibleWithDelay();

        // Fetch data from server
        fetchOverview();

        // Set up CalendarView
        mTextPadding = getResources().getDimensionPixelOffset(R.dimen.review7_calendar_text_padding);
        mGridLayout = (GridLayout) findViewById(R.id.grid_layout);
    }

    private void enableReplayButton(boolean enable) {
        if (enable) {
            mReplayButton.setText(R.string.review7_replay);
        } else {
            mReplayButton.setText(null);
        }
        mReplayButton.setEnabled(enable);
    }

    /**
     * Fetches the information required to show the Review 7 dashboard.
     */
    public void fetchOverview() {
        // The request body is an empty JSON object; the response is mapped to
        // Review7OverviewWrapper and handed to review7OverviewHandler. The failure dialog's retry
        // calls this method again.
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode node = mapper.createObjectNode();

        // Get information from server about Review 7 dashboard
        SAHTTPRequest<Review7OverviewWrapper> req = new SAHTTPRequest<>(ENDPOINT, node, review7OverviewHandler, 0, Review7OverviewWrapper.class, app);
    }

    /**
     * Parses the overview's yyyy-MM-dd strings into local-midnight Dates and then builds the whole
     * grid; Locale.US keeps the digit parsing independent of the device locale.
     */
    private void setDataFromOverview() {
        // Build date objects and activity map
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date date;

        try {
            // Without a first date no cell date can be computed, so a parse failure logs and
            // returns before any view is added, leaving the grid empty.
            mFirstDate = format.parse(mOverview.firstDate);
        } catch (ParseException e) {
            // TODO: Handle error situation
            LogWrapper.e(TAG, "Failed to parse date: " + mOverview.firstDate, e);
            return;
        }

        // Each entry becomes a map key; an unparseable date is logged and skipped while the rest
        // still load, and a repeated date keeps the last summary.
        for (OverviewActivityDate activityDate : mOverview.datesWithActivity) {
            try {
                date = format.parse(activityDate.date);
                mDatesWithActivityMap.put(date, activityDate.summary);
            }  catch (ParseException e) {
                // TODO: Handle error situation
                LogWrapper.e(TAG, "Failed to parse date: " + activityDate.date, e);
            }
        }

        // Set up calendar
        setupGridLayout();
    }

    /**
     * Calendar parts come first, then stats, video and sidebar. The video listeners use
     * mCalendarStatsView and mVideoPreview, and the sidebar's layout listener uses mReplayButton;
     * all of these exist once this method returns. Views added later draw above earlier ones, so
     * the video covers the stats that share its cells.
     */
    private void setupGridLayout() {
        setupReviewRow();
        setupHeaderRow();
        setupWeekColumn();
        setupCalendar();

        setupStats();
        setupVideo();
        setupSidebar();
    }

    /**
     * Adds a filler view with the sidebar background across columns 7-8 for numRows rows starting
     * at row, so the sidebar looks continuous below the replay button. The 1-pixel base size keeps
     * the empty view from adding its own size to those rows.
     */
    private void setupEmptySidebarBackground(int row, int numRows) {
        LinearLayout sidebarBackground = new LinearLayout(getContext());
        sidebarBackground.setBackgroundResource(R.drawable.blue_calendar_background);
        sidebarBackground.setGravity(Gravity.CENTER);

        GridLayout.Spec sidebarRows;
        GridLayout.Spec sidebarCols;
        GridLayout.LayoutParams sidebarLayoutParams;

        sidebarRows = GridLayout.spec(row, numRows, 1);
        sidebarCols = GridLayout.spec(DAYS_IN_WEEK, 2, 2);
        sidebarLayoutParams = new GridLayout.LayoutParams(sidebarRows, sidebarCols);
        sidebarLayoutParams.height = 1;
        sidebarLayoutParams.width = 1;
        sidebarLayoutParams.setGravity(Gravity.FILL);
        sidebarBackground.setLayoutParams(sidebarLayoutParams);

        mGridLayout.addView(sidebarBackground, sidebarLayoutParams);
    }

    /**
     * Builds the sidebar beside the video: the preview image over two rows, the replay button in
     * the next row, then filler. With 8 program weeks, videoRow = 10, getBottomRowWeight() = 18
     * and videoWeight = 18 / 7 = 2 by integer division. The preview takes rows 10-11, the button
     * row 12 and the filler rows 13-16, matching the rows 10-16 that the video and stats span.
     */
    private void setupSidebar() {
        GridLayout.Spec sidebarRows;
        GridLayout.Spec sidebarCols;
        GridLayout.LayoutParams sidebarLayoutParams;

        int videoRow = mOverview.programDurationWeeks + NUM_HEADER_ROWS;
        int videoRowSpan = 2;
        int numRows = getBottomRowWeight();
        int videoWeight = numRows / DAYS_IN_WEEK;

        // Shows the last video frame after playback ends; FIT_START pins the image to the top-left
        // of the view.
        mVideoPreview = new ImageView(getContext());
        mVideoPreview.setBackgroundResource(R.drawable.blue_calendar_background);
        mVideoPreview.setScaleType(ImageView.ScaleType.FIT_START);

        sidebarRows = GridLayout.spec(videoRow, videoRowSpan, videoWeight);
        sidebarCols = GridLayout.spec(DAYS_IN_WEEK, 2, 1);
        sidebarLayoutParams = new GridLayout.LayoutParams(sidebarRows, sidebarCols);
        sidebarLayoutParams.setGravity(Gravity.FILL);
        sidebarLayoutParams.height = 1;
        sidebarLayoutParams.width = 1;
        mVideoPreview.setLayoutParams(sidebarLayoutParams);


        // One density-independent pixel converted to pixels, e.g. 3 px on a display with density
        // 3.0.
        final float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, this.getResources().getDisplayMetrics());
        mVideoPreview.setPadding((int) px, 0, 0, 0); // left gap for the border

        mGridLayout.addView(mVideoPreview, sidebarLayoutParams);
        // Runs on each layout pass until the replay button has a width, then makes the preview a
        // square of that width and unregisters itself so this applies once. updateVideoPreview
        // sets its own height from the video's aspect ratio when the video is prepared.
        mVideoPreview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                if (mReplayButton.getWidth() > 0) {
                    // Make the height of the video preview the same as the width of the replay button
                    mVideoPreview.getLayoutParams().height = mReplayButton.getWidth();
                    mVideoPreview.getLayoutParams().width = mReplayButton.getWidth();
                    mVideoPreview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        // The button sits in the row right below the two preview rows.
        int buttonRow = videoRow + videoRowSpan;
        mReplayButton = new Button(getContext());
        mReplayButton.setText(R.string.review7_replay);
        mReplayButton.setTextColor(this.getResources().getColor(R.color.theme_color_primary));
        mReplayButton.setGravity(Gravity.CENTER);
        mReplayButton.setBackgroundResource(R.drawable.blue_calendar_background);
        // Both the TextView minimums and the View minimums are zeroed, along with the padding, so
        // the button can shrink to its grid cell.
        mReplayButton.setMinHeight(0);
        mReplayButton.setMinWidth(0);
        mReplayButton.setMinimumHeight(0);
        mReplayButton.setMinimumWidth(0);
        mReplayButton.setPadding(0, 0, 0, 0);
        mReplayButton.setAllCaps(false);
        // Replay runs the completion transition in reverse: an overlay copy of the preview frame
        // grows from the preview's bounds to the video view's, then the video restarts. The button
        // is first enabled at the end of a completion transition.
        mReplayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hide the replay button and the stats part and zoom the preview out to the video
                // Set up the transition
                final ViewGroupOverlay overlay = mGridLayout.getOverlay();
                // The overlay draws above the grid's children without taking part in its layout,
                // so only the bounds animation positions this view.
                final ImageView imageViewToAnimate = new ImageView(getContext());
                overlay.add(imageViewToAnimate);
                imageViewToAnimate.setBackground(new BitmapDrawable(mVideoPreviewBitmapFrame));
                // Kept hidden until the animation starts, because its bounds are set only by the
                // animators.
                imageViewToAnimate.setVisibility(View.INVISIBLE);
                // The overlay is set up. Start the zoom transition.
                AnimatorSet boundsAnimation = getBoundsAnimatorSet(imageViewToAnimate, mVideoPreview, mVideoView);
                boundsAnimation.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // At the start the preview is cleared, the button disabled and blanked,
                        // and the stats hidden, so only the moving frame shows.
                        mVideoPreview.setImageDrawable(null);
                        enableReplayButton(false);
                        mCalendarStatsView.setVisibility(View.INVISIBLE);
                        imageViewToAnimate.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Finish the transition:
                        // 1. Remove the temporary image from the overlay.
                        // 2. Make the real video view visible
                        // 3. Start the video
                        overlay.remove(imageViewToAnimate);
                        // The video view was hidden by the completion transition and is shown
                        // again just before playback starts.
                        mVideoView.setVisibility(View.VISIBLE);
                        mVideoView.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                boundsAnimation.start();
            }
        });
        // Drops the button's default state-driven animation, such as the raised elevation when
        // pressed.
        mReplayButton.setStateListAnimator(null);

        // Single row after the preview, with the same weight as the preview rows.
        sidebarRows = GridLayout.spec(buttonRow, 1, videoWeight);
        sidebarCols = GridLayout.spec(DAYS_IN_WEEK, 2, 1);
        sidebarLayoutParams = new GridLayout.LayoutParams(sidebarRows, sidebarCols);
        sidebarLayoutParams.setGravity(Gravity.FILL);
        mReplayButton.setLayoutParams(sidebarLayoutParams);

        mGridLayout.addView(mReplayButton, sidebarLayoutParams);
        // Starts disabled and without text; the first video completion enables it.
        enableReplayButton(false);

        // Put empty background behind rest of sidebar (takes full height of rows)
        int emptySidebarStart = buttonRow + 1;
        // 1 + 7 / 2 = 4 filler rows by integer division, so preview (2), button (1) and filler (4)
        // fill the seven rows the video spans.
        int emptySidebarNumRows = 1 + (DAYS_IN_WEEK / videoRowSpan);
        setupEmptySidebarBackground(emptySidebarStart, emptySidebarNumRows);
    }

    /**
     * Places the video across columns 0-6 and the same seven bottom rows as the stats, loads the
     * program's video file and wires the prepare and completion listeners. Playback starts from
     * onPrepared with no user action.
     */
    private void setupVideo() {
        GridLayout.Spec videoRows;
        GridLayout.Spec videoCols;
        GridLayout.LayoutParams videoLayoutParams;
        int videoRow = mOverview.programDurationWeeks + NUM_HEADER_ROWS;
        int videoRowSpan = 7;
        // The weight given to this seven-row span grows with program length, e.g. 18 for 8 weeks,
        // against weight 1 for each calendar row.
        int videoRowWeight = getBottomRowWeight();

        mVideoView = new VideoView(getContext());

        // Set up video preview frame when ready
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Prepare can run again, e.g. on replay; the sizing and frame capture already done
                // are kept and playback just starts.
                if (mVideoSizePrepared) {
                    // Video already sized, e.g. on replay
                    mVideoView.start();
                    return;
                }

                // Size the video view to the video's aspect ratio
                int videoHeight = mp.getVideoHeight();
                // Keeps the current height and sets the width to height * videoWidth /
                // videoHeight; e.g. a 600 px tall view of a 1920x1080 video becomes 1066 px wide.
                int videoWidth = mp.getVideoWidth();
                int videoViewHeight = mVideoView.getHeight();
                mVideoView.getLayoutParams().height = videoViewHeight;
                mVideoView.getLayoutParams().width = (int) (((float) videoViewHeight * videoWidth) / videoHeight);
                // Captures the preview frame now that the player knows the video's duration and
                // size.
                updateVideoPreview(mp);
                mVideoSizePrepared = true;
                mVideoView.start();
            }
        });

        // Set up the GridLayout
        videoRows = GridLayout.spec(videoRow, videoRowSpan, videoRowWeight);
        // Columns 0-6 are the week labels plus days 1-6, which leaves columns 7-8 for the sidebar.
        videoCols = GridLayout.spec(0, 7, 1);
        videoLayoutParams = new GridLayout.LayoutParams(videoRows, videoCols);
        // END with FILL_VERTICAL lets the width set in onPrepared stay narrower than the cells and
        // aligned to the end, while the height stretches to the rows.
        videoLayoutParams.setGravity(Gravity.END | Gravity.FILL_VERTICAL);
        // The 1-pixel base size keeps the view's own measurement from driving its rows and columns
        // before the video is sized.
        videoLayoutParams.height = 1;
        videoLayoutParams.width = 1;
        mVideoView.setLayoutParams(videoLayoutParams);

        mGridLayout.addView(mVideoView, videoLayoutParams);

        // Loads external-files-dir/treeFromStartVideoId.mp4; the prepare listener fires once the
        // player is ready.
        mVideoView.setVideoURI(getVideoURI());

        // At the end of playback an overlay copy of the preview frame shrinks from the video
        // view's bounds to the preview's, then the preview, the replay button and the stats are
        // revealed.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Animate the video away to the video preview and reveal the replay button and the stats part
                // Set up the transition
                final ViewGroupOverlay overlay = mGridLayout.getOverlay();
                final ImageView imageViewToAnimate = new ImageView(getContext());
                overlay.add(imageViewToAnimate);
                imageViewToAnimate.setBackground(new BitmapDrawable(mVideoPreviewBitmapFrame));
                imageViewToAnimate.setVisibility(View.INVISIBLE);
                // The overlay is set up. Start the zoom transition.
                AnimatorSet boundsAnimation = getBoundsAnimatorSet(imageViewToAnimate, mVideoView, mVideoPreview);
                boundsAnimation.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The video view is hidden as the copy appears, so the frame seems to move
                        // out of it.
                        mVideoView.setVisibility(View.INVISIBLE);
                        imageViewToAnimate.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Finish the transition:
                        // 1. Remove the temporary image from the overlay.
                        // 2. Make the new video preview visible
                        // 3. Enable the replay button
                        // 4. Show the stats
                        overlay.remove(imageViewToAnimate);
                        // A new drawable from the captured frame fills the preview, which the
                        // replay transition had cleared.
                        mVideoPreview.setImageDrawable(new BitmapDrawable(mVideoPreviewBitmapFrame));
                        enableReplayButton(true);
                        mCalendarStatsView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                boundsAnimation.start();
            }
        });
    }

    /**
     * Adds the longest-streak and time-logging texts in the same cells as the video. They start
     * invisible, appear when a completion transition ends, and are hidden again by the replay
     * transition.
     */
    private void setupStats() {
        GridLayout.Spec statsRows;
        GridLayout.Spec statsCols;
        GridLayout.LayoutParams statsLayoutParams;
        int statsRow = mOverview.programDurationWeeks + NUM_HEADER_ROWS;
        int statsRowSpan = 7;
        int statsRowWeight = getBottomRowWeight();

        mCalendarStatsView = new CalendarStatsView(getContext());
        mCalendarStatsView.setStats(mOverview.longestStreakText, mOverview.timeLoggingText);
        mCalendarStatsView.setGravity(Gravity.CENTER);

        // Set up the GridLayout
        statsRows = GridLayout.spec(statsRow, statsRowSpan, statsRowWeight);
        statsCols = GridLayout.spec(0, 7, 1);
        statsLayoutParams = new GridLayout.LayoutParams(statsRows, statsCols);
        // Centered vertically and stretched across columns 0-6.
        statsLayoutParams.setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL);
        mCalendarStatsView.setLayoutParams(statsLayoutParams);

        mGridLayout.addView(mCalendarStatsView, statsLayoutParams);
        mCalendarStatsView.setVisibility(View.INVISIBLE);
    }

    /**
     * Grabs the frame nearest the end of the video into mVideoPreviewBitmapFrame, then resizes the
     * preview to the video's aspect ratio at the preview's current width.
     */
    private void updateVideoPreview(MediaPlayer mp) {
        // MediaPlayer reports milliseconds and MediaMetadataRetriever takes microseconds.
        long videoDurationUS = mp.getDuration() * 1000; // duration in microseconds
        MediaMetadataRetriever mediaRetriever = new MediaMetadataRetriever();
        try {
            mediaRetriever.setDataSource(getContext(), getVideoURI());
            // OPTION_CLOSEST asks for the frame nearest that time, not just the nearest key frame.
            mVideoPreviewBitmapFrame = mediaRetriever.getFrameAtTime(videoDurationUS, MediaMetadataRetriever.OPTION_CLOSEST);
        } finally {
            // The retriever is released even if reading the frame throws; a failure to release is
            // only logged.
            try {
                mediaRetriever.release();
            } catch (Exception e) {
                LogWrapper.e(TAG, "Failed to release media retriever", e);
            }
        }

        // Example: a preview 300 px wide showing a 1920x1080 video gets a height of 300 * 1080 /
        // 1920 = 168 px.
        int videoViewWidth = mVideoPreview.getWidth();
        int videoWidth = mp.getVideoWidth();
        int videoHeight = mp.getVideoHeight();

        // Will be cropped somewhat arbitrarily in height, but no biggie
        mVideoPreview.getLayoutParams().height = (int) (((float) videoViewWidth * videoHeight) / videoWidth);
        // The changed height takes effect only after a new layout pass.
        mVideoPreview.requestLayout();
    }

    /**
     * Puts the review label in row 0 over columns 7-8, above the column that holds each week's
     * review status.
     */
    private void setupReviewRow() {
        GridLayout.Spec headerRows;
        GridLayout.Spec headerCols;
        GridLayout.LayoutParams headerLayoutParams;

        TextView review = new TextView(getContext());
        review.setText(getString(R.string.review7_review));
        review.setGravity(Gravity.CENTER);
        review.setPadding(mTextPadding, mTextPadding, mTextPadding, mTextPadding);
        review.setBackgroundResource(R.drawable.blue_calendar_background);

        // Set up the GridLayout
        headerRows = GridLayout.spec(0, 1, 1);
        headerCols = GridLayout.spec(DAYS_IN_WEEK, 2, 1);
        headerLayoutParams = new GridLayout.LayoutParams(headerRows, headerCols);
        mGridLayout.addView(review, headerLayoutParams);
    }


    /**
     * Fills row 1 for columns 0-7: an empty corner over the week labels, then weekday names for
     * mFirstDate plus i - 1 days, so the first day column matches the program start rather than a
     * fixed weekday. Column 7 spans two columns and gets the corner background.
     */
    private void setupHeaderRow() {
        for (int i = 0; i < (DAYS_IN_WEEK + NUM_HEADER_COLS); i++) {
            GridLayout.Spec headerRows;
            GridLayout.Spec headerCols;
            GridLayout.LayoutParams headerLayoutParams;

            TextView dayText = new TextView(getContext());
            Date date;
            String headerText;
            if (i > 0) {
                date = addDaysToDate(mFirstDate, (i - NUM_HEADER_COLS));
                headerText = sDayOfWeekFormatter.format(date);
            } else {
                headerText = "";
            }
            dayText.setText(headerText);
            dayText.setGravity(Gravity.CENTER);
            dayText.setPadding(mTextPadding, mTextPadding, mTextPadding, mTextPadding);
            dayText.setBackgroundResource(isLastColumn(i) ? R.drawable.blue_calendar_corner_background : R.drawable.calendar_bottom_blue_line);

            // Set up the GridLayout
            headerRows = GridLayout.spec(1, 1, 1);
            headerCols = GridLayout.spec(i, isLastColumn(i) ? 2 : 1, 1);
            headerLayoutParams = new GridLayout.LayoutParams(headerRows, headerCols);
            headerLayoutParams.setGravity(Gravity.FILL);
            dayText.setLayoutParams(headerLayoutParams);

            mGridLayout.addView(dayText, headerLayoutParams);
        }
    }

    /**
     * Returns the activity itself, so every view created here uses this activity as its context.
     */
    private Context getContext() {
        return this;
    }

    /**
     * Adds one label per program week in column 0, rows 2 to weeks + 1, and row 2 reads as week 1.
     * Only the label on the last calendar row gets the bottom line.
     */
    public void setupWeekColumn() {
        for (int i = NUM_HEADER_ROWS; i < (mOverview.programDurationWeeks + NUM_HEADER_ROWS); i++) {
            GridLayout.Spec weekRows;
            GridLayout.Spec weekCols;
            GridLayout.LayoutParams weekLayoutParams;

            TextView weekText = new TextView(getContext());
            weekText.setText(getString(R.string.review7_wk, (i - NUM_HEADER_ROWS) + 1));
            weekText.setGravity(Gravity.CENTER);
            weekText.setPadding(mTextPadding, mTextPadding, mTextPadding, mTextPadding);
            if (isLastCalendarRow(i)) {
                weekText.setBackgroundResource(R.drawable.calendar_bottom_blue_line);
            }

            // Set up the GridLayout
            weekRows = GridLayout.spec(i, 1, 1);
            weekCols = GridLayout.spec(0, 1, 1);
            weekLayoutParams = new GridLayout.LayoutParams(weekRows, weekCols);
            weekLayoutParams.setGravity(Gravity.FILL);
            weekText.setLayoutParams(weekLayoutParams);

            mGridLayout.addView(weekText, weekLayoutParams);
        }
    }

    /**
     * Adds one cell per program day; 8 weeks give rows 2-9 by columns 1-7, which is 56 cells. Cell
     * (i, j) shows mFirstDate plus (i - 2) * 7 + (j - 1) days, e.g. row 3, column 1 is the first
     * day plus 7.
     */
    public void setupCalendar() {
        for (int i = NUM_HEADER_ROWS; i < (mOverview.programDurationWeeks + NUM_HEADER_ROWS); i++) {
            for (int j = NUM_HEADER_COLS; j < (DAYS_IN_WEEK + NUM_HEADER_COLS); j++) {
                GridLayout.Spec cellRows;
                GridLayout.Spec cellCols;
                GridLayout.LayoutParams cellLayoutParams;

                Date date = addDaysToDate(mFirstDate, ((i - NUM_HEADER_ROWS) * DAYS_IN_WEEK) + (j - NUM_HEADER_COLS));

                View dateView;
                // Today, days with activity and every day in column 7, which also carries the
                // week's review status, use CalendarSpecialDayView; other days are plain
                // TextViews.
                if (isToday(date) || getActivityForDate(date) != null || j == 7) {
                    // These cells require special behavior
                    CalendarSpecialDayView dayView = new CalendarSpecialDayView(getContext());
                    // The activity summary is null for a day without activity. The review number
                    // is null outside column 7 or when the week's review is not done.
                    dayView.setDate(date, getActivityForDate(date), getReviewNumIfDone(i, j));
                    dayView.setGravity(Gravity.CENTER);
                    dateView = dayView;
                } else {
                    // These just have a number, so a plain TextView saves some inflating time
                    TextView dayView = new TextView(getContext());
                    dayView.setText(sDayOfMonthFormatter.format(date));
                    dayView.setGravity(Gravity.CENTER);
                    dayView.setPadding(mTextPadding, mTextPadding, mTextPadding, mTextPadding);
                    dateView = dayView;
                }

                // Set borders for items on the last column and bottom row
                int background = getBackground(i, j);
                // Zero means no border applies, and the cell keeps its default background.
                if (background != 0) {
                    dateView.setBackgroundResource(background);
                }

                // Set up the GridLayout
                cellRows = GridLayout.spec(i, 1, 1);
                // Column 7 spans two columns so it lines up with the sidebar below it.
                cellCols = GridLayout.spec(j, isLastColumn(j) ? 2 : 1, 1);
                cellLayoutParams = new GridLayout.LayoutParams(cellRows, cellCols);
                cellLayoutParams.setGravity(Gravity.FILL);
                dateView.setLayoutParams(cellLayoutParams);

                mGridLayout.addView(dateView, cellLayoutParams);
            }
        }
    }

    /**
     * If the cell is the bottom right corner, show the corner background.
     * If the cell is on the far right column, show the blue background.
     * If the cell is on the bottom row, show the bottom blue line.
     * Otherwise returns 0.
     */
    private int getBackground(int row, int col) {
        // The corner is checked first, since a corner cell also passes each single test.
        if (isLastColumn(col) && isLastCalendarRow(row)) {
            // Last row, last column
            return R.drawable.blue_calendar_corner_background;
        } else if (isLastColumn(col)) {
            // Last column
            return R.drawable.blue_calendar_background;
        } else if (isLastCalendarRow(row)) {
            // Last row
            return R.drawable.calendar_bottom_blue_line;
        }

        return 0;
    }

    /**
     * Returns the review number if the review is done, null otherwise.
     */
    private Integer getReviewNumIfDone(int row, int col) {
        if (!isLastColumn(col)) {
            return null;
        }

        // Example: row 2 is week 0, so a 0 in reviewCompleteWeeks makes that row's column-7 cell
        // return 0; this number is zero-based, unlike the week label.
        return isReviewDoneForWeek((row - NUM_HEADER_ROWS)) ? (row - NUM_HEADER_ROWS) : null;
    }

    /**
     * True when the overview's completed-review list contains this zero-based week index.
     */
    public boolean isReviewDoneForWeek(int week) {
        return mOverview.reviewCompleteWeeks.contains(week);
    }

    /**
     * Column 7 is the last day column, and it is placed two columns wide.
     */
    private boolean isLastColumn(int column) {
        return column == (DAYS_IN_WEEK);
    }

    /**
     * For 8 weeks the last calendar row is 8 + 2 - 1 = 9.
     */
    private boolean isLastCalendarRow(int row) {
        return row == ((mOverview.programDurationWeeks + NUM_HEADER_ROWS) - 1);
    }

    /**
     * Exact Date lookup, so only a Date at the same local midnight as a parsed activity date
     * matches; returns null when none does.
     */
    public String getActivityForDate(Date date) {
        return mDatesWithActivityMap.get(date);
    }

    /**
     * Adds calendar days in the default time zone, carrying over month and year ends and keeping
     * the local time of day. A midnight date therefore stays at midnight and still matches the map
     * keys.
     */
    public Date addDaysToDate(Date date, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, days);
        return cal.getTime();
    }

    /**
     * Local video file for the overview's video id, used both for playback and for frame capture.
     */
    private Uri getVideoURI() {
        return Uri.fromFile(getVideoFile(mOverview.treeFromStartVideoId));
    }

    /**
     * True when the date falls on the current day in the device's time zone.
     */
    private boolean isToday(Date date) {
        return DateUtils.isToday(date.getTime());
    }

    /**
     * Gets the weight of the rows to make the bottom row (the stats row) go taller.
     */
    private int getBottomRowWeight() {
        // For 8 weeks this is 18, against weight 1 per calendar row; the sidebar divides it by 7
        // for its own rows.
        return (mOverview.programDurationWeeks * 2) + 2;
    }


    /**
     * Method for video animation between full video and smaller view in bottom right
     *
     * @param viewToAnimate the view (really temporary overlay) being animated
     * @param startBoundsView  the view with startBounds bounds
     * @param endBoundsView the view with endBounds bounds
     */
    public AnimatorSet getBoundsAnimatorSet(final View viewToAnimate, final View startBoundsView, final View endBoundsView) {
        ObjectAnimator rightAnimator;
        ObjectAnimator leftAnimator;
        ObjectAnimator topAnimator;
        ObjectAnimator bottomAnimator;

        // Each bound moves from the start view's current edge to the end view's through the view's
        // left, top, right and bottom setters. Bounds are read when the set is built, so both
        // views must already be laid out.
        rightAnimator = ObjectAnimator.ofInt(viewToAnimate, "right", startBoundsView.getRight(), endBoundsView.getRight());
        leftAnimator = ObjectAnimator.ofInt(viewToAnimate, "left", startBoundsView.getLeft(), endBoundsView.getLeft());
        topAnimator = ObjectAnimator.ofInt(viewToAnimate, "top", startBoundsView.getTop(), endBoundsView.getTop());
        bottomAnimator = ObjectAnimator.ofInt(viewToAnimate, "bottom", startBoundsView.getBottom(), endBoundsView.getBottom());

        // The four animators play together over VIDEO_ANIM_DURATION with ease in and out, so the
        // rectangle moves and resizes as one.
        AnimatorSet anim = new AnimatorSet();
        anim.setDuration(VIDEO_ANIM_DURATION);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.playTogether(rightAnimator, leftAnimator, topAnimator, bottomAnimator);
        return anim;
    }

    /**
     * Builds external-files-dir/videoName.mp4, and returns null when the app's external files
     * directory is unavailable.
     */
    private File getVideoFile(String videoName) {
        File publicDir = getExternalFilesDir(null);
        if (publicDir == null)
            return null;

        return new File(publicDir.getAbsolutePath() + "/" + videoName + ".mp4");
    }

}
