/*
 * Runs a team chat screen that lists comments from the local database, filtered to one supporter,
 * one sponsor, or the treatment team depending on which id extra was passed. PullDataTask reads
 * and filters comments off the main thread, then commentsPopulated marks them read, setupEntries
 * interleaves date header rows, and the Adapter renders the resulting entries list. Every finished
 * sync, whether from the 8-second poll, pull-to-refresh, a broadcast or an acknowledgement,
 * reloads the list when something changed. Sending appends an unsaved row at once. A server reply
 * then replaces that row, or a failure removes it. Edits and deletes act on editingComment, which
 * the row action sheet sets.
 */
package com.teldatia.messages;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.emoji.widget.EmojiTextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.baoyz.actionsheet.ActionSheet;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.SoftKeyboardHandledLinearLayout;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.DirectMessagesBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.Comment;
import com.teldatia.db.CompletedHomeworkAssignment;
import com.teldatia.helpers.BaseModelHelper;
import com.teldatia.jsonmapped.AddCommentResponse;
import com.teldatia.jsonmapped.DeleteCommentResponse;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.GetMessagingDisclaimer;
import com.teldatia.navbar.NavBar;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.util.OnSingleItemClickListener;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import javax.annotation.Nullable;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Receives sync results through syncFinished, emoji picker input through the two emoji callbacks,
 * and pull-to-refresh through onRefresh.
 */
public class TeamMessages extends RRNoDrawActivity implements SyncWithServer.SyncDelegateActivity, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = TeamMessages.class.getSimpleName();
    /**
     * Measured in seconds, because setupEntries divides comment times by 1000. A comment gets a
     * new date header only when it is more than 300 seconds after the last header, not after the
     * previous comment.
     */
    private static final int MESSAGE_SENT_DATE_SHOW_TIME_INTERVAL = 300;

    /**
     * Only used to build the window title. When absent, the generic team chat title stays.
     */
    @Nullable
    @InjectExtra(value = "name", optional = true)
    protected String name;
    /**
     * A non-null value selects supporter mode. Supporter mode is checked before sponsor mode
     * everywhere, so it wins if both extras are present.
     */
    @InjectExtra(value = "supporter_id", optional = true)
    protected Integer supporterId;
    /**
     * Selects sponsor mode only when no supporter id was passed.
     */
    @InjectExtra(value = "sponsor_id", optional = true)
    protected Integer sponsorId;
    /**
     * Only Boolean.TRUE hides the nav bar. A missing extra leaves it shown.
     */
    @InjectExtra(value = "pushed", optional = true)
    Boolean pushed;
    @InjectExtra(value = "fromPush", optional = true)
    protected Boolean fromPush;
    /**
     * Passed to Comment.all as a plain boolean, with null treated as false.
     */
    @InjectExtra(value = "ignoreCommentDelay", optional = true)
    protected Boolean ignoreCommentDelay;

    /**
     * The filtered comment list on screen. It is cleared and refilled in place by PullDataTask, so
     * its identity never changes.
     */
    protected ArrayList<Comment> comments = new ArrayList<>();
    private boolean hasDismissedMessagingDisclaimer = false;
    private boolean allowDismissMessagingDisclaimer;
    /**
     * Rows backing the list adapter. The adapter holds this same list, so every clear, add or
     * remove here shows after notifyDataSetChanged. It also carries the unsaved rows appended by
     * sendMessage, which setupEntries drops when it rebuilds from comments.
     */
    private ArrayList<Entry> entries = new ArrayList<Entry>();
    /**
     * The highest rrId among loaded comments. syncFinished compares it with the database's latest
     * id to decide whether a reload is needed.
     */
    private int mostRecentCommentId = -1;
    private int previousMostRecentCommentId = -2;  // Set to -2 so we scroll to the bottom on the first pass.
    private DirectMessagesBinding binding;
    private AssociatedModelHelper mModelHelper;
    /**
     * Set by the row action sheet before deleting or editing. It is read by sendMessage,
     * saveCommentToServer and doDeleteComment, and cleared after a save reply or when the keyboard
     * hides.
     */
    private Comment editingComment;

    /**
     * Stays false until the first PullDataTask finishes, so the empty-state and one-way labels do
     * not flash before data exists.
     */
    private boolean hasLoaded = false;
    protected EmojiconsFragment emojicons;

    /**
     * Lets onResume restart polling only after a pause. The first poll is started by onCreate
     * itself.
     */
    private boolean wasPaused = false;
    /**
     * Request code for opened records. onActivityResult does not check it and reacts to the
     * returned extras instead.
     */
    private static final int RESULT_WITH_NOTIFICATIONS = 34;


    public boolean isSupporterMode() {
        return (supporterId != null);
    }

    public Integer getSupporterId() {
        return supporterId;
    }

    public boolean isSponsorMode() {
        return (sponsorId != null);
    }

    public Integer getSponsorId() {
        return sponsorId;
    }

    /**
     * Acknowledgement failures are ignored. A success starts a background sync, whose result
     * arrives in syncFinished like any other sync.
     */
    public SAHTTPDelegate<EmptyResponse> ackHandler  = new SAHTTPDelegate<EmptyResponse>() {
        @Override
        public void requestFailed(FailureType failureType, String errorMessage, int httpStatusCode, HashMap<String, Object> errorInfo) {
            // Nothing to do
        }

        @Override
        public void requestSuccess(EmptyResponse response, int httpStatusCode) {
            app.syncWithServerBackground();
        }
    };

    /**
     * Opens the record linked to a message. The button tag is written by setupAssociated as
     * "<assocType>:<rrId>", so a tag ending in ":42" yields id 42. A tag without exactly one colon
     * is ignored, and a non-numeric id part makes Integer.parseInt throw NumberFormatException.
     */
    private View.OnClickListener associatedButtonListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            String[] tagInfo = v.getTag().toString().split(":");
            if (tagInfo.length == 2) {
                int rrId = Integer.parseInt(tagInfo[1]);
                BaseModel.ModelType type = BaseModel.ModelType.fromAssocType(tagInfo[0]);
                if (type != null) {
                    // Only opens the record when it exists in the local database, so a link to a
                    // record missing locally does nothing.
                    if (BaseModel.hasRecordWithTypeAndId(type, rrId, app.db())) {
                        Intent viewBaseModelIntent = BaseModelHelper.getViewIntent(TeamMessages.this, type, rrId);
                        viewBaseModelIntent.putExtra("fromMessage", true);
                        startActivityForResult(viewBaseModelIntent, RESULT_WITH_NOTIFICATIONS);
                        transitionPushHorizontal();
                    }
                }
            }
        }
    };

    private String messagingDisclaimerString;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before registerThrobber and every listener below, since they
        // all reach views through it.
        binding = DirectMessagesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        registerThrobber(binding.throbber.throbber);

        String windowTitle = getString(R.string.team_chat);

        if (name != null) {
            windowTitle = getString(R.string.messages_with_x, name);
        }
        setupActivity(windowTitle);

        mModelHelper = new AssociatedModelHelper(TeamMessages.this);

        // Puts the picker into the R.id.emojicons container. setEmojiVisibility and the emoji
        // button rely on this field being non-null from here on.
        if (emojicons == null) {
            emojicons = new EmojiconsFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.emojicons, emojicons).commit();
        }
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isHidden() true means the picker is closed, so the click shows it, and the
                // reverse.
                setEmojiVisibility(emojicons.isHidden());
            }
        });
        setEmojiVisibility(false);
        // Restores the text that onStop saved as a draft.
        binding.sendText.setText(draftText());

        new PullDataTask().execute();

        binding.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage(false);
            }
        });

        if (Boolean.TRUE.equals(pushed)) {
            View navBarView = findViewById(R.id.navBar);
            if (navBarView != null && navBarView instanceof NavBar) {
                navBarView.setVisibility(View.GONE);
            }
        }

        binding.editCommentBar.setVisibility(View.GONE);

        // Focusing the edit field forces the keyboard open, so editing starts ready to type.
        binding.editCommentText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
            }
        });

        // autotext works as a focus sink. Moving focus there takes it off both text fields, and
        // this listener then closes the keyboard.
        binding.autotext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(binding.autotext.getWindowToken(), 0);
                }
            }
        });

        binding.cancelEditCommentButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                binding.sendBar.setVisibility(View.VISIBLE);
                binding.editCommentBar.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.editCommentText.getWindowToken(), 0);
                binding.autotext.requestFocus();
            }
        });

        binding.saveEditCommentButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendMessage(true);
            }
        });

        // Positions index entries, which include header rows. A header has no comment, so both
        // branches skip it and the tap does nothing.
        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {

            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, final int position, long id) {
                final TeamMessages.Entry entry = entries.get(position);
                // Edit and delete are offered only when two-way messaging is enabled and the
                // message was sent by the caller.
                boolean canSend = app.conf().getBoolean("can_send_team_messages", false);
                if (entry.comment != null
                        && !entry.comment.isFromPatient() && entry.comment.isImageAffirmation()) {
                    Intent viewAffirmationImageFullScreenIntent = new Intent(TeamMessages.this, ViewAffirmationImageFullscreen.class);
                    viewAffirmationImageFullScreenIntent.putExtra("image_url", entry.comment.imageAffirmationUrl());
                    viewAffirmationImageFullScreenIntent.putExtra("image_width", (int)entry.comment.imageAffirmationWidth());
                    viewAffirmationImageFullScreenIntent.putExtra("image_height", (int)entry.comment.imageAffirmationHeight());
                    startActivity(viewAffirmationImageFullScreenIntent);
                    transitionPushHorizontal();
                } else if (canSend && (entry.comment != null) && entry.comment.isFromCaller()) {
                    ActionSheet.createBuilder(TeamMessages.this, getSupportFragmentManager())
                            .setCancelButtonTitle(getString(R.string.cancel))
                            .setOtherButtonTitles(getString(R.string.delete_message), getString(R.string.edit_message))
                            .setCancelableOnTouchOutside(false)
                            .setListener(new ActionSheet.ActionSheetListener() {
                                @Override
                                public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                                }

                                @Override
                                public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                    // Set before either branch so the delete confirmation and the
                                    // edit bar both work on this comment. Index 0 is delete and
                                    // index 1 is edit, matching the button titles order.
                                    editingComment = entry.comment;
                                    if (index == 0) {
                                        askAreYouSureDeleteComment();
                                    } else {
                                        binding.sendBar.setVisibility(View.GONE);
                                        binding.editCommentBar.setVisibility(View.VISIBLE);
                                        binding.editCommentText.setText(entry.comment.text());
                                        binding.editCommentText.requestFocus();
                                    }
                                }
                            }).show();

                }
            }
        });

        binding.mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
            @Override
            public void onSoftKeyboardShow() {}

            // Hiding the keyboard abandons any edit in progress. It restores the send bar and
            // clears editingComment.
            @Override
            public void onSoftKeyboardHide() {
                binding.sendBar.setVisibility(View.VISIBLE);
                binding.editCommentBar.setVisibility(View.GONE);
                editingComment = null;
                binding.autotext.requestFocus();
            }
        });

        binding.dismissMessagingDisclaimerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissMessagingDisclaimer();
            }
        });

        // At this point hasLoaded is false and no disclaimer text exists. So these calls only set
        // the send bar and hide the disclaimer until the fetch and the first poll report back.
        hideShowInfoBar();
        showMessagingDisclaimer();
        getMessagingDisclaimer();
        checkNewMessages();
    }

    // region View lifecycle

    protected BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            app.syncWithServer(TeamMessages.this);
        }
    };

    @Override
    public void onRefresh() {
        app.syncWithServer(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            boolean reloadRequired = false;
            String modelType = null;
            int id = -1;
            if (data.hasExtra("addedComment")) {
                new PullDataTask().execute();
            } else if (data.hasExtra("mealId")) {
                id = data.getIntExtra("mealId", 0);
                modelType = "meal";
            } else if (data.hasExtra("thoughtId")) {
                id = data.getIntExtra("thoughtId", 0);
                modelType = "thought";
            } else if (data.hasExtra("goalSetReviewId")) {
                id = data.getIntExtra("goalSetReviewId", 0);
                modelType = "goal_set_review_id";
            } else if (data.hasExtra("epcotId")) {
                id = data.getIntExtra("epcotId", 0);
                modelType = "epcot";
            } else if (data.hasExtra("mealPhotoId")) {
                id = data.getIntExtra("mealPhotoId", 0);
                modelType = "photo";
            } else if (data.hasExtra("baseModelIdentifier")) {
                BaseModelIdentifier identity = data.getParcelableExtra("baseModelIdentifier");
                id = identity.rrId();
                modelType = identity.assocType();
            }

            // "addedComment" leaves modelType null, so it skips the per-entry reload because
            // PullDataTask already covers it.
            if (modelType != null) {
                reloadRequired = true;
            }

            if(reloadRequired) {
                for (Entry entry : entries) {
                    if (entry.comment != null && entry.comment.associatedId() == id && entry.comment.associatedType().equals(modelType)) {
                        entry.comment.reloadData();
                    }
                }

                ((BaseAdapter)binding.listView.getAdapter()).notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops the poll so no sync is scheduled after leaving.
        timerHandler.removeCallbacks(checkNewMessagesJob);
        transitionPopHorizontal();
    }

    @Override
    protected void onPause() {
        wasPaused = true;
        // Cancels the pending poll run while the screen is not in the foreground.
        timerHandler.removeCallbacks(checkNewMessagesJob);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focusing the sink and hiding the keyboard for both text fields makes the screen resume
        // without the keyboard open.
        binding.autotext.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.editCommentText.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(binding.sendText.getWindowToken(), 0);
        binding.autotext.requestFocus();

        // Polling restarts after one full 8-second interval rather than at once.
        if (wasPaused) {
            timerHandler.postDelayed(checkNewMessagesJob, 8 * 1000);
        }
    }

    @Override
    protected void onStart() {
        IntentFilter intentFilter = new IntentFilter("com.teldatia.team_chat_message.new");
        registerReceiver(refreshReceiver, intentFilter);
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Saves the unsent text before the receiver goes away. onCreate reads it back through
        // draftText.
        setDraftText(binding.sendText.getText().toString());
        unregisterReceiver(refreshReceiver);

        super.onStop();
    }

    // endregion

    // region Sync

    @Override
    public void syncFinished(boolean success, int updatedObjectCount) {
        // A reload happens when the sync changed objects, or when the database holds a comment
        // newer than any shown. For example, with mostRecentCommentId at 120 and latest id 125,
        // the list reloads. A latest id of 0 never counts.
        boolean didSync = updatedObjectCount > 0;
        if (!didSync) {
            int mostRecentId = Comment.latestCommentId(app.db());
            if (mostRecentId > mostRecentCommentId && mostRecentId != 0) {
                didSync = true;
            }
        }
        if (didSync) {
            new PullDataTask().execute();
        }
        // Runs whether or not a reload started, so the pull-to-refresh spinner always stops.
        binding.swipeRefreshLayout.setRefreshing(false);
        hideShowInfoBar();
    }

    // endregion

    // region Emoji

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Both emoji callbacks edit only the send field, never the edit field.
        EmojiconsFragment.backspace(binding.sendText);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(binding.sendText, emojicon);
    }

    /**
     * Both the fragment and its container view are toggled so the space collapses when hidden. The
     * button icon follows the same state.
     */
    private void setEmojiVisibility(boolean visible) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (visible) {
            transaction.show(emojicons);
            binding.emojicons.setVisibility(View.VISIBLE);
        } else {
            transaction.hide(emojicons);
            binding.emojicons.setVisibility(View.GONE);
        }
        transaction.commit();
        binding.emojiButton.setImageResource(visible ? R.drawable.launch_emoji_selected : R.drawable.launch_emoji);
    }

    // endregion

    // region Messages

    private Handler timerHandler = new Handler();

    private Runnable checkNewMessagesJob = new Runnable() {

        public void run() {
            checkNewMessages();
        }
    };

    /**
     * Syncs, then schedules itself again, so polling repeats every 8 seconds until onPause or
     * onBackPressed removes the pending callback.
     */
    private void checkNewMessages() {
        app.syncWithServer(this);
        timerHandler.postDelayed(checkNewMessagesJob, 8 * 1000);
    }

    /**
     * Empty string when no draft was stored.
     */
    String draftText() {
        return app.conf().getString("team_message_draft", "");
    }

    /**
     * A null draft deletes the key, while any string, including an empty one, is stored. apply()
     * writes asynchronously.
     */
    void setDraftText(String draft) {
        SharedPreferences.Editor editor = app.conf().edit();
        if (draft == null) {
            editor.remove("team_message_draft");
        } else {
            editor.putString("team_message_draft", draft);
        }
        editor.apply();
    }

    /**
     * Collects into its own cmts list in the background, and only onPostExecute touches the shared
     * comments list and views on the main thread.
     */
    private class PullDataTask extends AsyncTask<Object, Void, Boolean> {
        private ArrayList<Comment> cmts = new ArrayList<Comment>();

        @Override
        protected Boolean doInBackground(Object... params) {
            // Reads every comment, then filters by mode. Supporter mode keeps comments for that
            // supporter or shared with them. Sponsor mode keeps comments owned by or shared with
            // the sponsor. Otherwise it keeps comments shared with the treatment team that are not
            // tied to a shared document.
            ArrayList<Comment> allComments = Comment.all(app.db(), app.dbCryptoKey(), Boolean.TRUE.equals(ignoreCommentDelay), app.hideActivityBeforeDate());
            if (isSupporterMode()) {
                for (Comment comment : allComments) {
                    // sharedWithSupporterIds().contains compares boxed Integers by equals, so the
                    // unboxed and boxed checks agree.
                    if ((comment.supporterId() == getSupporterId().intValue()) || comment.sharedWithSupporterIds().contains(getSupporterId())) {
                        cmts.add(comment);
                        // Only kept comments raise mostRecentCommentId, so the newest-id check in
                        // syncFinished follows the current filter.
                        mostRecentCommentId = Math.max(mostRecentCommentId, comment.rrId());
                    }
                }
            } else if (isSponsorMode()) {
                for (Comment comment : allComments) {
                    if ((comment.ownerId() == getSponsorId().intValue()) || comment.sharedWithSponsorIds().contains(getSponsorId())) {
                        cmts.add(comment);
                        mostRecentCommentId = Math.max(mostRecentCommentId, comment.rrId());
                    }
                }
            } else {
                for (Comment comment : allComments) {
                    if (comment.sharedWithTreatmentTeam() && !comment.isAssociatedASharedDocument()) {
                        cmts.add(comment);
                        mostRecentCommentId = Math.max(mostRecentCommentId, comment.rrId());
                    }
                }
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean takenCareOf) {
            binding.throbber.throbber.setVisibility(View.GONE);
            if (binding.swipeRefreshLayout != null) {
                binding.swipeRefreshLayout.setRefreshing(false);
            }
            // Replaced in place, keeping the list reference the rest of the class uses.
            comments.clear();
            comments.addAll(cmts);
            commentsPopulated(takenCareOf);
        }
    }

    /**
     * Marks every shown comment read locally, then lets hasLoaded unlock the empty-state labels
     * before the rows are rebuilt.
     */
    private void commentsPopulated(boolean success) {
        ArrayList<Integer> newIds = new ArrayList<>();
        for (Comment comment : comments) {
            newIds.add(comment.rrId());
        }
        Comment.markCommentsRead(app.db(), newIds);
        hasLoaded = true;
        hideShowInfoBar();
        setupBits();
    }

    private void setupBits() {
        // Rebuilding from comments drops any unsaved sent row that has not yet come back from the
        // database.
        setupEntries();

        // Display changes
        if (binding.listView.getAdapter() == null) {
            // The adapter is created once around the entries list. Later rebuilds only notify it.
            binding.listView.setAdapter(new com.teldatia.messages.TeamMessages.Adapter(this, entries));
        } else {
            ((BaseAdapter)binding.listView.getAdapter()).notifyDataSetChanged();
        }

        // Scrolls only when a newer comment id arrived, so a reload with nothing new keeps the
        // user's position.
        if (previousMostRecentCommentId < mostRecentCommentId) {
            scrollToBottom();
            previousMostRecentCommentId = mostRecentCommentId;
        }

        // Posts an empty JSON object to ack_all_comments after every rebuild. Its success handler
        // starts a background sync.
        ObjectMapper objectMapper = new ObjectMapper();
        ObjectNode bodyData = objectMapper.createObjectNode();
        new SAHTTPRequest<EmptyResponse>("ack_all_comments", bodyData, ackHandler, 1, EmptyResponse.class, app);
    }

    private void setupEntries() {
        entries.clear();
        // The default pattern uses a 12-hour clock with AM/PM. German switches to 24-hour HH:mm,
        // and Danish to 24-hour HH.mm with a dot separator.
        DateTimeFormatter formatter = DateTimeFormat.forPattern("MMM d, yyyy h:mm a");
        if (Locale.getDefault().getLanguage().equals("de")) {
            formatter = DateTimeFormat.forPattern("MMM d, yyyy HH:mm");
        } else if (Locale.getDefault().getLanguage().equals("da")) {
            formatter = DateTimeFormat.forPattern("MMM d, yyyy HH.mm");
        }

        boolean headerAdded = false;
        long lastHeaderTime = 0;
        for (Comment comment : comments) {
            // Converted to seconds to match MESSAGE_SENT_DATE_SHOW_TIME_INTERVAL.
            long commentTime = comment.localtime().getTime() / 1000;
            // Add a date header when enough seconds have passed since the previous one
            if (!headerAdded || lastHeaderTime == 0 || commentTime - lastHeaderTime > MESSAGE_SENT_DATE_SHOW_TIME_INTERVAL) {
                Entry header = new Entry();
                header.headerString = formatter.withLocale(Locale.getDefault()).print(new DateTime(comment.localtime()));
                entries.add(header);
                lastHeaderTime = commentTime;
                headerAdded = true;
            }
            Entry entry = new Entry();
            entry.comment = comment;
            entries.add(entry);
        }
    }

    /**
     * Hides every label first, then shows what applies. Before the first load only the send bar is
     * touched. After it, an empty list shows the no-messages label, and one-way mode shows its
     * label and hides the send bar. infoMessage appears whenever either holds.
     */
    private void hideShowInfoBar() {
        boolean entriesToDisplay = comments != null && comments.size() > 0;
        boolean canSendTeamMessages = app.conf().getBoolean("can_send_team_messages", false);

        // The send bar is never shown over an open edit bar.
        if (canSendTeamMessages && binding.editCommentBar.getVisibility() != View.VISIBLE) {
            binding.sendBar.setVisibility(View.VISIBLE);
        }
        binding.noMessagesLabel.setVisibility(View.GONE);
        binding.replyDisabledLabel.setVisibility(View.GONE);
        binding.infoMessage.setVisibility(View.GONE);
        binding.infoMessage.setVisibility(View.GONE);

        if (hasLoaded && (!entriesToDisplay || !canSendTeamMessages)) {
            if (!entriesToDisplay) {
                binding.noMessagesLabel.setVisibility(View.VISIBLE);
                binding.noMessagesLabel.setText(R.string.no_message_from_your_team);
            }
            if (!canSendTeamMessages) {
                binding.replyDisabledLabel.setVisibility(View.VISIBLE);
                binding.replyDisabledLabel.setText(R.string.messaging_set_to_one_way_by_team);
                binding.sendBar.setVisibility(View.GONE);
            } else if (binding.editCommentBar.getVisibility() != View.VISIBLE) {
                binding.sendBar.setVisibility(View.VISIBLE);
            }

            binding.infoMessage.setVisibility(View.VISIBLE);
        }
    }

    private void scrollToBottom() {
        // Posted so it runs after the list has laid out the new adapter count. The count check
        // avoids selecting -1 on an empty list.
        binding.listView.post(new Runnable() {
            @Override
            public void run() {
                if (binding.listView.getCount() > 0) {
                    binding.listView.setSelection(binding.listView.getCount()-1);
                }
            }
        });
    }

    /**
     * A row is either a header, with headerString set and comment null, or a message, with comment
     * set. savedToServer false marks a just-sent message still waiting for the server.
     */
    private class Entry {
        String headerString;
        Comment comment;
        boolean savedToServer = true;
    }

    /**
     * getView inflates a fresh view on every call, choosing among four layouts: header, team image
     * affirmation, team text, and the patient's own message.
     */
    private class Adapter extends ArrayAdapter<TeamMessages.Entry> {
        private final Context context;
        private final ArrayList<TeamMessages.Entry> entries;

        public Adapter(Context context, ArrayList<TeamMessages.Entry> entries) {
            super(context, R.layout.questionnaires, entries);
            this.context = context;
            this.entries = entries;
        }

        @NotNull
        @Override
        public View getView(int position, View convertView, @NotNull ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            TeamMessages.Entry entry = entries.get(position);

            if (entry.headerString != null) {
                TextView headerView = (TextView) inflater.inflate(R.layout.clinician_conversation_header_entry, parent, false);
                headerView.setText(entry.headerString);
                return headerView;
            }

            // Image affirmations from the team get a view sized from the stored image width and
            // height before the image loader fills it.
            if (!entry.comment.isFromPatient() && entry.comment.isImageAffirmation()) {
                View messageView = inflater.inflate(R.layout.clinician_conversation_physician_affirmation_entry, parent, false);

                AffirmationImageView imageView = (AffirmationImageView) messageView.findViewWithTag("image");
                imageView.setRawImageWidth(entry.comment.imageAffirmationWidth());
                imageView.setRawImageHeight(entry.comment.imageAffirmationHeight());

                ImageLoader.getInstance().displayImage(entry.comment.imageAffirmationUrl(), imageView);
                ImageView avatar = (ImageView) messageView.findViewWithTag("avatar");
                TextView author = (TextView) messageView.findViewWithTag("author");

                int avatarId = entry.comment.avatarId(app);
                // The avatar drawable is found by name "avatar_no_bg_" plus the comment's avatar
                // id. For example, avatar id 3 resolves to drawable/avatar_no_bg_3.
                avatar.setImageResource(getResources().getIdentifier("drawable/avatar_no_bg_" + Integer.toString(avatarId), null, getPackageName()));
                author.setText(entry.comment.authorName(getContext()));
                author.setVisibility(View.VISIBLE);

                return messageView;
            } else if (!entry.comment.isFromPatient()) {
                View messageView = inflater.inflate(R.layout.clinician_conversation_physician_entry, parent, false);
                EmojiTextView text = (EmojiTextView) messageView.findViewWithTag("text");
                text.setText(entry.comment.text());

                ImageView avatar = (ImageView) messageView.findViewWithTag("avatar");
                TextView author = (TextView) messageView.findViewWithTag("author");

                int avatarId = entry.comment.avatarId(app);
                avatar.setImageResource(getResources().getIdentifier("drawable/avatar_no_bg_" + Integer.toString(avatarId), null, getPackageName()));

                author.setText(entry.comment.authorName(getContext()));
                author.setVisibility(View.VISIBLE);

                setupAssociated(messageView, entry);
                return messageView;
            } else {
                View messageView = inflater.inflate(R.layout.clinician_conversation_patient_entry_with_associated, parent, false);
                EmojiTextView text = (EmojiTextView) messageView.findViewWithTag("text");
                // Emoji-only patient messages are drawn at 36sp instead of 18sp.
                if (entry.comment.isOnlyEmojis()) {
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
                } else {
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                }
                text.setText(entry.comment.text());
                // Unsaved sent messages stay gray until the server reply marks their entry saved.
                text.setTextColor(getResources().getColor(entry.savedToServer ? R.color.all_black : R.color.all_gray));

                ImageView avatar = (ImageView) messageView.findViewWithTag("avatar");
                int avatarId = entry.comment.avatarId(app);
                avatar.setImageResource(getResources().getIdentifier("drawable/avatar_no_bg_" + Integer.toString(avatarId), null, getPackageName()));

                setupAssociated(messageView, entry);
                return messageView;
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void setupAssociated(View lv, TeamMessages.Entry entry) {
        View associatedContainer = lv.findViewWithTag("associatedContainer");
        associatedContainer.setVisibility(View.GONE);
        if (entry.comment.hasAssociated()) {
            ImageButton icon = (ImageButton) lv.findViewById(R.id.associatedButton);
            TextView line1 = (TextView) lv.findViewWithTag("associatedTextLine1");
            TextView line2 = (TextView) lv.findViewWithTag("associatedTextLine2");
            int associatedId = entry.comment.associatedId();
            BaseModel baseModel = mModelHelper.getBaseModel(associatedId, entry.comment.associatedType(), app);
            if (baseModel == null) {
                line1.setText("Deleted log");
                Log.w(TAG, "Unable to load baseModel: rrId: " + entry.comment.associatedId() + ", type: " + entry.comment.associatedType());
            } else if (baseModel.localtime() != null) {
                associatedContainer.setVisibility(View.VISIBLE);
                line1.setText(mModelHelper.formattedDate(baseModel));
                line2.setVisibility(View.GONE);
                icon.setImageDrawable(mModelHelper.getDrawable(baseModel));
                icon.setTag(baseModel.modelType().assocType() + ":" + Integer.toString(baseModel.rrId()));
                icon.setOnClickListener(associatedButtonListener);
                // Completed homework shows the assignment name before the date.
                if (baseModel.modelType() == BaseModel.ModelType.COMPLETED_HOMEWORK_ASSIGNMENT) {
                    line1.setText(String.format("%s - %s", ((CompletedHomeworkAssignment)baseModel).assignmentName(this), mModelHelper.formattedDate(baseModel)));
                }
            } else if (baseModel.modelType() == BaseModel.ModelType.MEAL_PHOTOS) {
                // Meal photo without a local time
                associatedContainer.setVisibility(View.VISIBLE);
                line1.setText("");
                line2.setVisibility(View.GONE);
                icon.setImageDrawable(mModelHelper.getDrawable(baseModel));
                icon.setTag(baseModel.modelType().assocType() + ":" + Integer.toString(baseModel.rrId()));
                icon.setOnClickListener(associatedButtonListener);
            }
        }
    }

    /**
     * Hides all disclaimer views first, so each return leaves nothing shown. It shows nothing
     * without text, or once a dismissable disclaimer has been dismissed. The dismiss button
     * appears only when dismissing is allowed.
     */
    private void showMessagingDisclaimer() {
        binding.messagingDisclaimer.setVisibility(View.GONE);
        binding.messagingDisclaimerLabel.setVisibility(View.GONE);
        binding.dismissMessagingDisclaimerButton.setVisibility(View.GONE);

        if (messagingDisclaimerString == null) {
            return;
        }

        if (allowDismissMessagingDisclaimer && hasDismissedMessagingDisclaimer) {
            // Disclaimer has already been dismissed in this view
            return;
        }

        binding.messagingDisclaimerLabel.setText(messagingDisclaimerString);
        binding.messagingDisclaimerLabel.setVisibility(View.VISIBLE);
        binding.dismissMessagingDisclaimerButton.setVisibility(allowDismissMessagingDisclaimer ? View.VISIBLE : View.GONE);
        binding.messagingDisclaimer.setVisibility(View.VISIBLE);
    }

    private void dismissMessagingDisclaimer() {
        // Clearing the text keeps later calls, such as one from a fetch reply, from showing it
        // again in this screen.
        messagingDisclaimerString = null;
        hasDismissedMessagingDisclaimer = true;

        // Responses are handed to app.devNullDelegate. The local state above hides the disclaimer
        // whatever the server answers.
        new SAHTTPRequest<>("dismissed_messaging_disclaimer", null, app.devNullDelegate, 1, EmptyResponse.class, app);

        showMessagingDisclaimer();
    }

    private void getMessagingDisclaimer() {
        GetMessagingDisclaimerRequestHandler delegate = new GetMessagingDisclaimerRequestHandler();
        new SAHTTPRequest<GetMessagingDisclaimer>("get_messaging_disclaimer", null, delegate, 1, GetMessagingDisclaimer.class, app);
    }

    public class GetMessagingDisclaimerRequestHandler implements SAHTTPDelegate<GetMessagingDisclaimer> {

        @Override
        public void requestFailed(SAHTTPDelegate.FailureType failureType, String errorMessage, int httpStatusCode, HashMap<String, Object> errorInfo) {
            // Re-renders from whatever disclaimer state is already held.
            showMessagingDisclaimer();
        }

        @Override
        public void requestSuccess(GetMessagingDisclaimer getMessagingDisclaimer, int httpStatusCode) {
            // A reply without disclaimer text leaves the current state and views unchanged.
            if (getMessagingDisclaimer.messagingDisclaimer == null) {
                return;
            }

            messagingDisclaimerString = getMessagingDisclaimer.messagingDisclaimer;
            allowDismissMessagingDisclaimer = getMessagingDisclaimer.allowDismissMessagingDisclaimer;
            showMessagingDisclaimer();
        }
    }

    // endregion

    // region Send message

    private void sendMessage(boolean isEdit) {
        // Reads the edit field for edits and the send field otherwise. Whitespace-only text is
        // dropped with no request.
        String messageText = (isEdit ? binding.editCommentText : binding.sendText).getText().toString().trim();
        if (messageText.length() == 0) {
            return;
        }
        
        String insertDate = "";

        if (!isEdit) {
            // Shows the message at once as a gray unsaved row built on a placeholder Comment with
            // -1 ids. SaveMessageToServerRequestHandler later replaces or removes it.
            Entry entry = new Entry();
            entry.savedToServer = false;
            entry.comment = new Comment(app.db(), app.dbCryptoKey(), -1,-1, new Date(),"", -1);
            entry.comment.setText(messageText);
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            insertDate = sdf.format(new Date());
            entry.comment.setValue("local_time", insertDate);
            entries.add(entry);
            ((BaseAdapter)binding.listView.getAdapter()).notifyDataSetChanged();
            scrollToBottom();
        } else {
            // Updates every loaded row whose rrId matches the edited comment, which needs
            // editingComment to be set by the action sheet.
            for (Entry entry : entries) {
                if (entry.comment != null && entry.comment.rrId() == editingComment.rrId()) {
                    entry.comment.setText(messageText);
                }
            }
            ((BaseAdapter)binding.listView.getAdapter()).notifyDataSetChanged();
        }
        binding.sendBar.setVisibility(View.VISIBLE);
        binding.editCommentBar.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow((isEdit ? binding.editCommentText : binding.sendText).getWindowToken(), 0);
        // editingComment is still set here, so saveCommentToServer can add replaces_comment_id.
        saveCommentToServer(messageText, isEdit);
        setEmojiVisibility(false);
        binding.sendText.setText("");
        binding.editCommentText.setText("");
        // Stores an empty draft rather than removing the key, so draftText returns "".
        setDraftText("");
    }

    /**
     * Builds the JSON body with text, an optional replaces_comment_id, and a US-locale "yyyy-MM-dd
     * HH:mm:ss" local_time. The endpoint depends on the mode, and the single target id is wrapped
     * in an array. For example, supporter id 7 adds "supporter_ids":[7] and posts to
     * recovery_path/add_supporter_comment.
     */
    private void saveCommentToServer(String messageText, boolean isEdit) {
        ObjectMapper objectMapper = new ObjectMapper();
        ObjectNode bodyData = objectMapper.createObjectNode();
        bodyData.put("text", messageText);
        if (editingComment != null && isEdit) {
            bodyData.put("replaces_comment_id", editingComment.rrId());

        }
        bodyData.put("local_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));

        SaveMessageToServerRequestHandler delegate = new SaveMessageToServerRequestHandler();

        if (isSupporterMode()) {
            ArrayNode arrayNode =  objectMapper.createArrayNode();
            arrayNode.add(getSupporterId());
            bodyData.put("supporter_ids", arrayNode);
            new SAHTTPRequest<AddCommentResponse>("recovery_path/add_supporter_comment", bodyData, delegate, 1, AddCommentResponse.class, app);
        } else if (isSponsorMode()) {
            ArrayNode arrayNode =  objectMapper.createArrayNode();
            arrayNode.add(getSponsorId());
            bodyData.put("sponsor_ids", arrayNode);
            new SAHTTPRequest<AddCommentResponse>("recovery_path/add_sponsor_comment", bodyData, delegate, 1, AddCommentResponse.class, app);
        } else {
            new SAHTTPRequest<AddCommentResponse>("add_comment", bodyData, delegate, 1, AddCommentResponse.class, app);
        }
    }

    /**
     * Both callbacks act on the first unsaved entry only, and both clear editingComment when done.
     */
    private class SaveMessageToServerRequestHandler implements SAHTTPDelegate<AddCommentResponse> {


        @Override
        public void requestFailed(FailureType failureType, String errorMessage, int httpStatusCode, HashMap<String, Object> errorInfo) {
            // The no-network text replaces the generic one when the app reports no network.
            String alertMessage = getString(R.string.unable_to_send_note);
            if (!app.isNetworkAvailable()) {
                alertMessage = getString(R.string.no_network);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(TeamMessages.this);
            builder.setCancelable(true);
            builder.setMessage(alertMessage);
            builder.setTitle(R.string.hmmm);
            builder.setNeutralButton(R.string.ok, null);
            AlertDialog dialog = builder.create();
            safeShowDialog(dialog);

            for (int i = 0; i < entries.size(); i++) {
                Entry entry = entries.get(i);
                if (!entry.savedToServer) {
                    // For a new message, the unsaved row is removed and its text goes back into
                    // the send field so nothing typed is lost. A failed edit leaves the rows as
                    // they are.
                    if (editingComment == null) {
                        binding.sendText.setText(entries.get(i).comment.text());
                        entries.remove(i);
                    }
                    ((BaseAdapter)binding.listView.getAdapter()).notifyDataSetChanged();
                    break;
                }
            }

            editingComment = null;
        }

        @Override
        public void requestSuccess(AddCommentResponse modelWrapper, int httpStatusCode) {
            // Replace the first unsaved entry with the comment returned by the server
            if (modelWrapper.comment != null) {
                // An edit adds no unsaved row, so the loop below only matches a send still
                // waiting, if one exists.
                Comment comment = Comment.createFromResponseData(modelWrapper.comment, app.db(), app.dbCryptoKey());
                for (Entry entry : entries) {
                    if (!entry.savedToServer) {
                        entry.comment = comment;
                        entry.savedToServer = true;
                        ((BaseAdapter)binding.listView.getAdapter()).notifyDataSetChanged();
                        break;
                    }
                }
            }
            editingComment = null;
        }
    }

    /**
     * Deletion runs only after confirmation. Cancelling keeps editingComment as set by the action
     * sheet.
     */
    private void askAreYouSureDeleteComment() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setMessage(getString(R.string.are_you_sure_you_want_to_delete_this_message));
        builder.setPositiveButton(getString(R.string.delete),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        doDeleteComment();
                    }
                });
        builder.setNeutralButton(getString(R.string.cancel), null);
        AlertDialog alert = builder.create();
        safeShowDialog(alert);
    }

    private void doDeleteComment() {
        // Also guards the retry path, which calls this method again later.
        if (editingComment == null) {
            return;
        }

        // Follow the chain of edits back to the original comment
        Comment originalComment = editingComment;
        // Walks replacesCommentId links back to the first comment, stopping where a link is not in
        // the local database. For example, comment 30 replacing 25, which replaced 20, sends
        // comment_id 20.
        while (originalComment.replacesAnotherComment()) {
            Comment replacedComment = Comment.commentWithId(originalComment.replacesCommentId(), app.db(), app.dbCryptoKey());
            if (replacedComment == null) {
                break;
            }
            originalComment = replacedComment;
        }

        ObjectMapper objectMapper = new ObjectMapper();
        ObjectNode bodyData = objectMapper.createObjectNode();
        bodyData.put("comment_id", originalComment.rrId());

        throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<DeleteCommentResponse>("delete_comment", bodyData, new SAHTTPDelegate<DeleteCommentResponse>() {

            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int httpStatusCode, HashMap<String, Object> errorInfo) {
                throbber.setVisibility(View.GONE);
                // The retry re-enters this method, so it again deletes whatever editingComment
                // holds at that moment.
                genericNetworkFailureWithRetry(failureType, TeamMessages.this::doDeleteComment);
            }

            @Override
            public void requestSuccess(DeleteCommentResponse model, int httpStatusCode) {
                throbber.setVisibility(View.GONE);

                // The server reply lists every deleted id. Each one is removed from the database
                // and from the rows.
                removeDeletedCommentsAndReloadTable(model.deletedCommentIds);
            }
        }, 0, DeleteCommentResponse.class, app);
    }

    private void removeDeletedCommentsAndReloadTable(ArrayList<Integer> deletedCommentIds) {
        // Deletes locally first, so a later rebuild from the database does not bring the rows
        // back.
        for (Integer commentId : deletedCommentIds) {
            BaseModel.deleteWithId(commentId, BaseModel.ModelType.COMMENTS, app.db());
        }

        // The index advances only when nothing was removed, so adjacent deleted rows are not
        // skipped. Header rows stay until the next rebuild.
        for (int i = 0; i < entries.size(); ) {
            BaseModel model = entries.get(i).comment;
            if (model != null && deletedCommentIds.contains(model.rrId())) {
                entries.remove(i);
            } else {
                i++;
            }
        }

        ((BaseAdapter)binding.listView.getAdapter()).notifyDataSetChanged();
    }
}
