/*
 * Shows meals logged over the last ten days as exchange grids grouped under date headers, with a
 * bar for writing or editing comments and an emoji picker. A PullDataTask reads meals from the
 * database into a ModelExchangeFeed in the background. On the UI thread, updateData flattens that
 * model into header and grid items and hands them to a fresh ExchangeFeedAdapter. Pull-to-refresh
 * starts a server sync, and syncFinished repeats the same load. The expand/collapse preference is
 * kept in app config; it is read when loading and when building the menu, and written when the
 * menu item is toggled.
 */
package com.teldatia.exchangefeed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldatia.Application;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityExchangesFeedBinding;
import com.teldatia.databinding.FeedSelectorsBinding;
import com.teldatia.db.Comment;
import com.teldatia.db.DB;
import com.teldatia.db.Meal;
import com.teldatia.helpers.SegmentedGroupHelper;
import com.teldatia.logs.ViewLogs;
import com.teldatia.sahttp.SyncWithServer;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the sync delegate, the swipe-refresh listener and the emoji fragment's listener, so each
 * of these callbacks lands back in this activity.
 */
public class ExchangesFeed extends RRNoDrawActivity implements SyncWithServer.SyncDelegateActivity, SwipeRefreshLayout.OnRefreshListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener, EmojiconGridFragment.OnEmojiconClickedListener {
    private static final String TAG = "ExchangesFeed";
    private ActivityExchangesFeedBinding binding;
    /**
     * These view-type ids are returned by the feed items and switched on in onCreateViewHolder, so
     * the two values must differ.
     */
    private static final int DATE_HEADER_FEED_TYPE = 0;
    private static final int PATIENT_GRID_FEED_TYPE = 1;

    /**
     * Created and placed into the emojicons container in onCreate; CommentController shows and
     * hides it.
     */
    protected EmojiconsFragment emojicons;

    // Don't show logs that are before this number of days ago.
    private static final int NUMBER_OF_DAYS_TO_SHOW = 10;

    /**
     * Holds the most recently loaded model and is replaced on every load; buildFeedItems treats
     * null as an empty feed.
     */
    private ModelExchangeFeed mModelExchangeFeed;
    private ExchangeFeedAdapter mExchangeFeedAdapter;
    private CommentController mCommentController;


    /**
     * When this extra is false, onCreate hides the daily blood glucose radio button.
     */
    @InjectExtra(value = "showDailyBGSelector")
    protected boolean showDailyBGSelector;

    /**
     * Choosing calendar or daily blood glucose sets a ViewLogs result code for the caller and
     * closes this screen. Checking the exchanges button does nothing, because this is already the
     * exchanges screen.
     */
    private RadioGroup.OnCheckedChangeListener logsSelectorChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.calendar_radio_button) {
                setResult(ViewLogs.NAVIGATE_CALENDAR);
            } else if (checkedId == R.id.daily_blood_glucose_radio_button) {
                setResult(ViewLogs.NAVIGATE_BG_DAILY_FEED);
            }
            // Any id other than exchanges closes the screen; ids other than the two above leave
            // the result unset.
            if (checkedId != R.id.exchanges_radio_button) {
                finish();
                transitionNone();
            }
        }
    };


    // FeedItem describes items that are included in the RecyclerView.
    private interface FeedItem {
        void bind(RecyclerView.ViewHolder holder);

        int getItemViewType();
    }

    // Interface to be notified of user comment changes.
    public interface CommentListener {
        void onCancel();

        void onSendComment(String comment);

        void onEditComment(String comment, Comment editComment);
    }

    /**
     * Connects the comment and edit bars to a single CommentListener. Each show call replaces the
     * previous listener, so button presses reach whichever caller opened the bar last.
     */
    public class CommentController {
        private CommentListener mListener;
        /**
         * Set only by showEditCommentBar and passed back in onEditComment so the listener knows
         * which comment was changed.
         */
        private Comment mEditComment;

        CommentController() {
            init();
        }

        private void cancelComment() {
            if (mListener != null) {
                mListener.onCancel();
            }
        }

        private void editComment(String editComment) {
            if (mListener != null) {
                mListener.onEditComment(editComment, mEditComment);
            }
        }

        // Send the comment to the listener.
        private void sendComment(String comment) {
            if (mListener != null) {
                mListener.onSendComment(comment);
            }
        }

        private void init() {
            binding.sendCommentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is trimmed before it is sent; nothing here rejects an empty result.
                    String comment = binding.commentText.getText().toString().trim();
                    sendComment(comment);
                    // Clearing the text and hiding the bar and emoji panel means the next
                    // showCommentBar starts from an empty, closed state.
                    binding.commentText.setText("");
                    binding.commentBar.setVisibility(View.GONE);
                    setEmojiVisibility(false);
                }
            });

            binding.cancelEditCommentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel hides only the edit bar; the new-comment bar is left as it is.
                    binding.editCommentBar.setVisibility(View.GONE);
                    cancelComment();
                }
            });

            binding.saveEditCommentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String editComment = binding.editCommentText.getText().toString().trim();
                    editComment(editComment);
                    binding.editCommentText.setText("");
                    binding.editCommentBar.setVisibility(View.GONE);
                }
            });

            binding.emojiButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the panel: a hidden fragment is shown and a visible one is hidden.
                    setEmojiVisibility(emojicons.isHidden());
                }
            });

            // The emoji panel starts hidden whenever the controller is built.
            setEmojiVisibility(false);
        }

        private void setEmojiVisibility(boolean visible) {
            // Each call commits its own transaction and switches both the fragment and its
            // container view, so the two stay in step.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (visible) {
                transaction.show(emojicons);
                binding.emojicons.setVisibility(View.VISIBLE);
            } else {
                transaction.hide(emojicons);
                binding.emojicons.setVisibility(View.GONE);
            }
            transaction.commit();

            // The button icon shows whether the panel is open.
            binding.emojiButton.setImageResource(visible ? R.drawable.launch_emoji_selected
                    : R.drawable.launch_emoji);
        }

        // Show the comment bar; the listener is notified of the user's comment.
        void showCommentBar(@NonNull CommentListener listener) {
            mListener = listener;
            binding.commentBar.setVisibility(View.VISIBLE);
        }

        void showEditCommentBar(@NonNull CommentListener listener, @NonNull Comment editComment) {
            mListener = listener;
            mEditComment = editComment;
            binding.editCommentBar.setVisibility(View.VISIBLE);
            // Fills the edit field with the existing comment text so the user edits it in place.
            binding.editCommentText.setText(editComment.text());
        }
    }


    /**
     * A feed row that shows one section's date string.
     */
    private class DateHeaderFeedItem implements FeedItem {
        private String mDateStr;

        DateHeaderFeedItem(String dateStr) {
            mDateStr = dateStr;
        }

        @Override
        public int getItemViewType() {
            return DATE_HEADER_FEED_TYPE;
        }

        @Override
        public void bind(RecyclerView.ViewHolder holder) {
            ((DateHeaderViewHolder)holder).setDateString(mDateStr);
        }
    }

    /**
     * A feed row wrapping one patient's grid for a day; the grid model holds its expanded state.
     */
    private class PatientGridFeedItem implements FeedItem {
        private ModelExchangeFeed.ModelExchangePatientDayGrid mPatientDayGrid;


        PatientGridFeedItem(ModelExchangeFeed.ModelExchangePatientDayGrid patientDayGrid) {
            mPatientDayGrid = patientDayGrid;
        }

        @Override
        public int getItemViewType() {
            return PATIENT_GRID_FEED_TYPE;
        }

        @Override
        public void bind(RecyclerView.ViewHolder holder) {

            ((PatientGridViewHolder)holder).setData(mPatientDayGrid, mCommentController);

        }

        /**
         * Changes the shared model object, so the next bind of this row draws the new state.
         */
        void setExpandCollapseAll(boolean expand) {
            mPatientDayGrid.setExpanded(expand);
        }
    }

    /**
     * Renders the flat list built by buildFeedItems; each item decides its own view type and binds
     * itself.
     */
    private class ExchangeFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context mContext;
        private List<FeedItem> mFeedItems;

        ExchangeFeedAdapter(Context context, List<FeedItem> feedItems) {
            mContext = context;
            mFeedItems = feedItems;
        }

        private Context getContext() {
            return mContext;
        }

        private FeedItem getItem(int position) {
            return mFeedItems.get(position);
        }

        // Expand or collapse each patient exchange grid.
        void expandCollapseAll(boolean expand) {
            // Only grid rows have an expanded state. notifyItemChanged re-binds each changed row
            // so its view picks up the new state.
            for (int i = 0; i < getItemCount(); i++) {
                final FeedItem feedItem = getItem(i);
                if (feedItem.getItemViewType() == PATIENT_GRID_FEED_TYPE) {
                    ((PatientGridFeedItem)feedItem).setExpandCollapseAll(expand);
                    notifyItemChanged(i);
                }
            }
        }


        @Override
        public int getItemCount() {
            return mFeedItems.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The view type comes from the item, so the list order alone decides where headers and
            // grids appear.
            final FeedItem item = getItem(position);
            return item.getItemViewType();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final FeedItem feedItem = getItem(position);
            feedItem.bind(holder);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Only the two type constants are ever produced by items; any other type falls through
            // to null.
            switch (viewType) {
                case DATE_HEADER_FEED_TYPE:
                    return DateHeaderViewHolder.create(getContext(), viewGroup);
                case PATIENT_GRID_FEED_TYPE:
                    return PatientGridViewHolder.create(getContext(), viewGroup);
            }
            return null;
        }
    }

    /**
     * Builds a new model off the UI thread and hands it to updateData when done.
     */
    private class PullDataTask extends AsyncTask<Object, Void, Boolean> {
        ModelExchangeFeed pullDataModelExchangeFeed;

        @Override
        protected Boolean doInBackground(Object... params) {
            DB db = app.db();
            Date today = new Date();
            // The window is 10 × 24 × 60 × 60 × 1000 = 864,000,000 ms, or ten days back from now;
            // the 1000L factor makes the product a long.
            Date startDate = new Date(today.getTime() - (NUMBER_OF_DAYS_TO_SHOW * 24 * 60 * 60 * 1000L));
            ArrayList<Meal> meals = Meal.meals(startDate, today, db, app.dbCryptoKey());

            pullDataModelExchangeFeed = new ModelExchangeFeed(Application.useMetricUnits());
            for(Meal meal : meals) {
                pullDataModelExchangeFeed.addMealExchangesConsumed(meal);
            }
            // The grids open according to the saved preference. This is set before the model is
            // finished, after every meal has been added.
            pullDataModelExchangeFeed.setAllExpanded(expandedExchangeFeed());
            pullDataModelExchangeFeed.finishedAddingMealExchangesConsumed(app);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // This runs on the UI thread and stops both the first-load throbber and the swipe
            // spinner, whichever one started the load.
            binding.throbber.throbber.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setRefreshing(false);
            updateData(pullDataModelExchangeFeed);
        }
    }

    /**
     * Flattens sections into rows, with each date header followed by its grids. For example,
     * sections with 3 grids and 1 grid give 6 rows: H, G, G, G, H, G.
     */
    private List<FeedItem> buildFeedItems() {
        // This is the case before the first load finishes.
        if (mModelExchangeFeed == null) {
            return new ArrayList<>();
        }

        final List<FeedItem> feedItems = new ArrayList<>();
        for (ModelExchangeFeed.ModelExchangeFeedSection section : mModelExchangeFeed.getFeedSections()) {
            feedItems.add(new DateHeaderFeedItem(section.getDateStr()));
            for(ModelExchangeFeed.ModelExchangePatientDayGrid patientGrid : section.getPatientGridDays()) {
                feedItems.add(new PatientGridFeedItem(patientGrid));
            }
        }
        return feedItems;
    }

    // Determines if the grid should be shown open or closed by default.
    private boolean expandedExchangeFeed() {
        // Defaults to expanded when the key has never been written.
        return app.conf().getBoolean("prefer_expanded_exchange_feed", true);
    }

    // Sets whether the grid should be shown as expanded or collapsed by default.
    private boolean setExchangeFeedExpanded(boolean expanded) {
        SharedPreferences.Editor editor = app.conf().edit();
        editor.putBoolean("prefer_expanded_exchange_feed", expanded);
        editor.apply();
        return true;
    }

    /**
     * Only onCreate passes true; a refresh passes false because the swipe spinner is already
     * showing.
     */
    private void setupData(boolean showThrobber) {
        if (showThrobber) {
            binding.throbber.throbber.setVisibleWithDelay();
        }
        new PullDataTask().execute();
    }

    // Expand or collapse the patient exchange grid list.
    private void toggleExpandCollapseAll(MenuItem menuItem) {
        // Flips the stored preference rather than reading row state, so rows and preference change
        // together.
        final boolean setExpandAll = ! expandedExchangeFeed();
        // The adapter is null until the first load completes; the preference is still saved, and
        // later loads read it.
        if (mExchangeFeedAdapter != null) {
            mExchangeFeedAdapter.expandCollapseAll(setExpandAll);
        }
        setExchangeFeedExpanded(setExpandAll);
        updateExpandCollapseMenu(menuItem, setExpandAll);
    }

    private void updateData(ModelExchangeFeed modelExchangeFeed) {
        mModelExchangeFeed = modelExchangeFeed;
        final List<FeedItem> feedItems = buildFeedItems();
        // Every load installs a new adapter and layout manager in place of the old ones.
        mExchangeFeedAdapter = new ExchangeFeedAdapter(this, feedItems);
        binding.recyclerView.setAdapter(mExchangeFeedAdapter);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
    }

    private void updateExpandCollapseMenu(MenuItem menuItem, boolean isExpanded) {
        // The title names the action the next tap will take: an expanded feed offers collapse all.
        menuItem.setTitle(isExpanded ? R.string.collapse_all : R.string.expand_all);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExchangesFeedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity(getString(R.string.all_logs));
        if (emojicons == null) {
            emojicons = new EmojiconsFragment();
            // Puts the emoji fragment into the emojicons container, which CommentController shows
            // and hides.
            getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, emojicons).commit();
        }

        binding.swipeRefreshLayout.setOnRefreshListener(this);

        // The load is started before the controller exists, but onPostExecute runs on the UI
        // thread only after onCreate returns, so mCommentController is set by the time rows bind.
        setupData(true);

        binding.commentBar.setVisibility(View.GONE);
        binding.editCommentBar.setVisibility(View.GONE);

        // Must follow creating emojicons, because init hides that fragment right away.
        mCommentController = new CommentController();

        if (!showDailyBGSelector) {
            final FeedSelectorsBinding b = binding.feedSelectorsLayout;
            // Hides the daily blood glucose option when the caller did not ask for it.
            SegmentedGroupHelper.hideRadioButton(b.logDisplaySelector, b.dailyBloodGlucoseRadioButton);
        }
        binding.feedSelectorsLayout.logDisplaySelector.setOnCheckedChangeListener(logsSelectorChangeListener);
        binding.feedSelectorsLayout.logDisplaySelector.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.expand_collapse_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.action_toggle_expand_collapse);
        updateExpandCollapseMenu(menuItem, expandedExchangeFeed());
        return true;
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Emoji input goes only to the new-comment field, not to the edit field.
        EmojiconsFragment.backspace(binding.commentText);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(binding.commentText, emojicon);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        if (id == R.id.action_toggle_expand_collapse) {
            toggleExpandCollapseAll(item);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        // Starts a server sync with this activity as the delegate; syncFinished then reloads the
        // feed.
        app.syncWithServer(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-selecting exchanges on resume resets the selector after a return from another screen;
        // the listener ignores this id, so the screen stays open.
        binding.feedSelectorsLayout.logDisplaySelector.check(R.id.exchanges_radio_button);
    }

    @Override
    public void syncFinished(boolean newChangesApplied, int returnCode) {
        // Reloads without the throbber whatever the result of the sync, since the swipe spinner is
        // already visible.
        setupData(false);
    }
}
