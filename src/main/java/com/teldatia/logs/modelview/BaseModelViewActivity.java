/*
 * Shows one stored log model with its detail rows, its family-and-friends sharing rows and its
 * comments, all in one list, and lets the user add, edit or delete comments and delete the log.
 * onCreate loads the model from the identifier extra, wires the buttons, and calls loadData and
 * then reloadSections. reloadSections rebuilds the shared entries list, which the adapter displays
 * and the row click handler indexes into. Sending a comment goes through sendComment, which
 * chooses the team, sponsor or supporter save method. Each save posts a request with a
 * SaveMessageToServerResponseHandler that captures editingComment when it is built. When a sync
 * was requested, syncFinished rebuilds only the comment rows. onBackPressed reports edits and
 * changes to the caller through the result intent.
 */
package com.teldatia.logs.modelview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.baoyz.actionsheet.ActionSheet;
import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivityWithHomeAction;
import com.teldatia.SoftKeyboardHandledLinearLayout;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ViewBaseModelActivityBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.Comment;
import com.teldatia.db.IsFormatted;
import com.teldatia.jsonmapped.AddCommentResponse;
import com.teldatia.jsonmapped.DeleteCommentResponse;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.LinkedSupporter;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.sponsor.SponsorHelper;
import com.teldatia.supporters.SupporterHelper;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleItemClickListener;
import com.teldatia.util.analytics.RRAnalytics;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * <p>
 * Shows log details and their comments, for all log types.
 * </p>
 */
public abstract class BaseModelViewActivity<BM extends BaseModel> extends RRNoDrawActivityWithHomeAction implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener, SyncWithServer.SyncListener, ShareWithSupportersDialogFragment.SharedWithSupportersListener {

    private final static String TAG = BaseModelViewActivity.class.getSimpleName();
    /**
     * Rows shown by the list. reloadSections replaces this list and syncFinished edits it in
     * place, so a list position in the click handler is a direct index into it.
     */
    private ArrayList<Entry> entries;

    protected BM baseModel;

    /**
     * Required extra. It is used to load the model, as the id sent by doDelete, as the
     * associated_id of comment saves, and in supporter share and unshare calls.
     */
    @InjectExtra("baseModelIdentifier")
    protected BaseModelIdentifier baseModelIdentifier;

    /**
     * Optional extra, and null counts as false. When true, onCreate starts a background sync and
     * registers for syncFinished, and comments are linked without their delay.
     */
    @InjectExtra(optional = true, value = "doSyncThenScrollToComments")
    protected Boolean doSyncThenScrollToComments;

    @InjectExtra(optional = true, value = "fromMessage")
    protected Boolean fromMessage;

    protected ViewBaseModelActivityBinding binding;

    protected EmojiconsFragment emojicons;
    /**
     * When true, onBackPressed returns reloadAll with the model's rrId. This takes precedence over
     * dataChanged.
     */
    protected boolean wasEdited = false;

    /**
     * Set after a comment is saved or deleted, so that onBackPressed returns the identifier for a
     * refresh.
     */
    protected boolean dataChanged = false;
    /**
     * Set only when a new comment, not an edit, is saved. It adds the addedComment extra on back.
     */
    private boolean addedComment = false;

    /**
     * The patient's comment picked from the action sheet. Delete and edit-save read it. It is
     * cleared on cancel, when the keyboard hides, and by a send that is not an edit.
     */
    protected Comment editingComment;
    /**
     * Supporters this log is shared with, and every linked supporter. Both stay null until
     * fetchSupporters succeeds, and both are assigned together in that callback.
     */
    private ArrayList<LinkedSupporter> mSharedWithSupporters;
    private ArrayList<LinkedSupporter> mAllSupporters;
    private SupporterHelper mSupporterHelper;
    /**
     * Whether a sponsor is linked. loadData seeds it from the LiveData's current value, and later
     * changes update it. It decides whether the sponsor audience is offered.
     */
    private boolean mIsLinkedWithSponsor = false;

    /**
     * Handles the response of the delete request.
     */
    public SAHTTPDelegate<EmptyResponse> deleteHandler = new SAHTTPDelegate<EmptyResponse>() {
        @Override
        public void requestFailed(SAHTTPDelegate.FailureType type, @Nullable String errorMessage, int statusCode, HashMap<String, Object> details) {
            throbber.setVisibility(View.GONE);

            genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                @Override
                public void retry() {
                    doDelete();
                }
            });
        }

        @Override
        public void requestSuccess(EmptyResponse response, int statusCode) {
            throbber.setVisibility(View.GONE);
            doLocalDeleteWithResult();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration that onCreate makes when a sync was requested.
        app.unregisterSyncListener(this);
    }

    /**
     * Subclass hooks. addModelSections runs inside reloadSections and should add its rows through
     * addEntry. A null delete endpoint hides the delete button.
     */
    protected abstract String getActivityTitle();
    protected abstract void addModelSections();
    protected abstract String getDeleteEndpoint();
    protected abstract String getHeaderText();

    /**
     * Override if the model type can be edited.
     * @return true if an edit button should be displayed
     */
    protected boolean canEdit() {
        return false;
    }

    /**
     * Override to make comments directly to the team look different.
     * @return true to make comments to the team look like comments to me but are still sent to the team.
     */
    protected boolean teamCommentsAreDirect() {
        return false;
    }

    @Override
    public void sharedWithSupporterIds(Set<BaseModelIdentifier> baseModelIdentifiers, Set<Integer> supporterIds) {
        mSharedWithSupporters.clear();
        for (LinkedSupporter supporter : mAllSupporters) {
            if (supporterIds.contains(supporter.supporterId)) {
                mSharedWithSupporters.add(supporter);
            }
        }

        reloadSections();
    }

    /**
     * Who a new comment goes to. TEAM_ONLY and ALL both use the team endpoint and differ only in
     * the share flags. EDIT is passed for saves of an edited comment, where the routing follows
     * editingComment's own flags instead.
     */
    enum CommentAudience {
        TEAM_ONLY, SPONSORS_ONLY, SUPPORTERS_ONLY, ALL, EDIT
    }

    protected BM getBaseModel() {
        return baseModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ViewBaseModelActivityBinding.inflate(getLayoutInflater());
        View rootView = binding.getRoot();
        setContentView(rootView);

        // Unchecked cast: the identifier must name a model of the subclass's type.
        baseModel = (BM) BaseModel.loadById(baseModelIdentifier, app.db(), app.dbCryptoKey());
        // If the model cannot be loaded, the activity returns result code 3 with reloadAll 0 and
        // finishes. It returns before any view wiring, so no listener touches the null model.
        if (baseModel == null) {
            Log.e(TAG, "Unable to load baseModel for: " + baseModelIdentifier);
            RRAnalytics.event(screenName(), "InvalidState", "baseModelIsNull", "AU8frya3b");

            Intent intent = new Intent();
            intent.putExtra("reloadAll", 0);
            setResult(3, intent);

            finish();
            transitionPopHorizontal();
            return;
        }

        setupActivity(getActivityTitle());

        // Puts the emoji picker into its container once. setEmojiVisibility then shows or hides
        // the same fragment instance.
        if (emojicons == null) {
            emojicons = new EmojiconsFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, emojicons).commit();
        }

        // Runs before reloadSections so the sponsor flag is known. Supporter lists may arrive
        // later, and their callback runs reloadSections again.
        loadData();

        reloadSections();

        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> a, View v, int position, long id) {
                // The position maps straight into entries. Only comments the patient wrote get an
                // action sheet; tapping any other row does nothing.
                Entry entry = entries.get(position);
                if (entry.getType() == Entry.Type.COMMENT) {
                    final Comment comment = ((CommentEntry)entry).getComment();
                    if (comment.isFromPatient()) {
                        ActionSheet.createBuilder(BaseModelViewActivity.this, getSupportFragmentManager())
                                .setCancelButtonTitle(getString(R.string.cancel))
                                .setOtherButtonTitles(getString(R.string.delete_comment), getString(R.string.edit_comment))
                                .setCancelableOnTouchOutside(false)
                                .setListener(new ActionSheet.ActionSheetListener() {
                                    @Override
                                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                        // Set before either branch, because both the delete
                                        // confirmation and the edit save read editingComment.
                                        editingComment = comment;
                                        if (index == 0) {
                                            askAreYouSureDeleteComment();
                                        } else {
                                            // Edit mode: the edit bar replaces the comment bar and
                                            // the toolbar, prefilled with the comment text. Focus
                                            // on the text triggers the keyboard through its focus
                                            // listener.
                                            binding.commentBar.setVisibility(View.GONE);
                                            binding.editCommentBar.setVisibility(View.VISIBLE);
                                            binding.editCommentText.setText(comment.text());
                                            binding.editCommentText.requestFocus();
                                            binding.toolBar.setVisibility(View.GONE);
                                        }
                                    }

                                    @Override
                                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                                    }
                                }).show();
                    }
                }
            }
        });

        // The delete button is shown only when the subclass gives an endpoint.
        binding.deleteButton.setVisibility(getDeleteEndpoint() == null?View.GONE : View.VISIBLE);
        binding.deleteButton.setOnClickListener(view -> {

            AlertDialog.Builder builder = new AlertDialog.Builder(BaseModelViewActivity.this);
            builder.setCancelable(true);
            builder.setTitle(getString(R.string.please_confirm));
            builder.setNegativeButton(R.string.cancel, null);
            // The neutral button deletes and the negative button only dismisses. doDelete chooses
            // between a local delete and a server delete.
            builder.setNeutralButton(R.string.delete, (dialog, which) -> doDelete());
            BaseModelViewActivity.this.safeShowDialog(builder.create());
        });

        binding.editButton.setVisibility(canEdit()? View.VISIBLE : View.GONE);
        // The listener is attached only when editing is allowed, so the hidden button has no
        // action.
        if (canEdit()) {
            binding.editButton.setOnClickListener(view -> edit());
        }

        binding.commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.commentBar.setVisibility(View.VISIBLE);
                binding.editCommentBar.setVisibility(View.GONE);
                binding.commentText.requestFocus();
                binding.toolBar.setVisibility(View.GONE);
            }
        });

        binding.sendCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no shared supporters and no linked sponsor, there is only one audience, so
                // the comment goes to the team without a dialog.
                if ((mSharedWithSupporters == null || mSharedWithSupporters.isEmpty()) && !mIsLinkedWithSponsor) {
                    sendComment(false, CommentAudience.TEAM_ONLY);
                } else {
                    // Parallel lists: label i maps to audience i, so they must be added to in the
                    // same order. For example, with a sponsor and shared supporters the choices
                    // are team, sponsors, family and friends, everyone, and a tap on index 2 sends
                    // SUPPORTERS_ONLY.
                    final ArrayList<String> shareWithStrings = new ArrayList<String>();
                    final ArrayList<CommentAudience> audiences = new ArrayList<>();

                    shareWithStrings.add(getString(R.string.my_clinical_team));
                    audiences.add(CommentAudience.TEAM_ONLY);

                    if (mIsLinkedWithSponsor) {
                        shareWithStrings.add(getString(R.string.my_sponsors_and_mentors));
                        audiences.add(CommentAudience.SPONSORS_ONLY);
                    }

                    if (mSharedWithSupporters != null && !mSharedWithSupporters.isEmpty()) {
                        shareWithStrings.add(getString(R.string.my_family_and_friends));
                        audiences.add(CommentAudience.SUPPORTERS_ONLY);
                    }

                    shareWithStrings.add(getString(R.string.everyone_that_can_view_this_log));
                    audiences.add(CommentAudience.ALL);

                    new AlertDialog.Builder(BaseModelViewActivity.this)
                            .setTitle(R.string.who_would_you_like_to_share_this_comment_with)
                            .setItems(shareWithStrings.toArray(new String[0]), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    sendComment(false, audiences.get(which));
                                }
                            })
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create().show();
                }
            }
        });

        binding.saveEditCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the edit. sendComment routes it by editingComment's sharing flags and
                // ignores the audience.
                sendComment(true, CommentAudience.EDIT);
            }
        });

        binding.cancelEditCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling an edit restores the toolbar, drops editingComment and closes the
                // keyboard.
                binding.commentBar.setVisibility(View.GONE);
                binding.editCommentBar.setVisibility(View.GONE);
                binding.toolBar.setVisibility(View.VISIBLE);
                editingComment = null;
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.editCommentText.getWindowToken(), 0);
            }
        });

        binding.commentBar.setVisibility(View.GONE);
        binding.editCommentBar.setVisibility(View.GONE);

        binding.emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the picker: if it is hidden now, it is shown.
                setEmojiVisibility(emojicons.isHidden());
            }
        });

        binding.commentText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    // Gaining focus forces the keyboard visible; losing focus does nothing here.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
            }
        });

        binding.editCommentText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
            }
        });

        binding.mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {

            @Override
            public void onSoftKeyboardShow() {
            }

            // Any keyboard hide collapses both bars and forgets editingComment. An edit that is in
            // progress but not saved is therefore dropped.
            @Override
            public void onSoftKeyboardHide() {
                binding.commentBar.setVisibility(View.GONE);
                binding.editCommentBar.setVisibility(View.GONE);
                binding.toolBar.setVisibility(View.VISIBLE);
                editingComment = null;
            }
        });

        // The picker starts hidden, and its button starts with the unselected icon.
        setEmojiVisibility(false);

        // Called again in syncFinished after comments are relinked.
        ackAssociatedComments(baseModel);

        if (Boolean.TRUE.equals(doSyncThenScrollToComments)) {
            app.registerSyncListener(this);
            app.syncWithServerBackground();
        }
    }

    /**
     * Removes the local row and returns RESULT_OK with deletedBaseModelIdentifier, so the caller
     * can drop the item without reloading everything.
     */
    protected void doLocalDeleteWithResult() {
        BaseModel.deleteWithIdentifier(baseModelIdentifier, app.db());

        Intent intent = new Intent();
        intent.putExtra("deletedBaseModelIdentifier",baseModelIdentifier);
        setResult(Activity.RESULT_OK, intent);

        finish();
        transitionPopHorizontal();
    }

    /**
     * Rebuilds the whole list in a fixed order: subclass model rows, then supporter rows, then
     * comment groups. syncFinished depends on the comment groups coming last. A null model leaves
     * with result code 3, the same as onCreate.
     */
    protected void reloadSections() {
        if (baseModel == null) {
            RRAnalytics.event(screenName(), "InvalidState", "baseModelIsNull", "UU8phaib");

            Intent intent = new Intent();
            intent.putExtra("reloadAll", 0);
            setResult(3, intent);

            finish();
            transitionPopHorizontal();
            return;
        }
        // Relinks the comments first, so sectionComments sees current data.
        baseModel.linkComments(ignoreCommentDelay());
        if (binding.header1 != null) {
            binding.header1.setText(getHeaderText());
        }
        entries = new ArrayList<>();

        addModelSections();
        addSupporterSections();

        sectionComments();

        // A new adapter is set on each rebuild, wrapping the freshly built entries.
        binding.listView.setAdapter(new EntryAdapter(this, entries));
    }

    private boolean ignoreCommentDelay() {
        // The delay is ignored only when the screen was opened to sync and scroll to comments.
        return Boolean.TRUE.equals(doSyncThenScrollToComments);
    }

    /**
     * Deletes the model on the server, or only locally if it still needs to be saved to the server.
     */
    protected void doDelete() {
        // A model not yet saved to the server is only deleted locally, with no request.
        if (getBaseModel().needsSaveToServer()) {
            doLocalDeleteWithResult();
            return;
        }

        throbber.setVisibility(View.VISIBLE);

        ObjectMapper objectMapper = SAMapper.objectMapperInstance();
        ObjectNode node = objectMapper.createObjectNode();
        node.put("id", baseModelIdentifier.rrId());
        // Sends the model's rrId as the id to the subclass endpoint. deleteHandler finishes the
        // screen on success.
        new SAHTTPRequest(getDeleteEndpoint(), node, deleteHandler, 0, EmptyResponse.class, app);
    }

    protected void edit() {
        // The default does nothing but log. It is reached only when a subclass returns true from
        // canEdit without overriding this.
        Log.d(TAG, "Edit is not implemented for " + getActivityTitle());
    }

    private void askAreYouSureDeleteComment() {
        AlertDialog.Builder builder = new AlertDialog.Builder(BaseModelViewActivity.this);
        builder.setCancelable(true);
        builder.setMessage(getString(R.string.are_you_sure_you_want_to_delete_this_comment));
        builder.setPositiveButton(getString(R.string.delete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                doDeleteComment();
            }
        });
        builder.setNeutralButton(getString(R.string.cancel), null);
        safeShowDialog(builder.create());
    }

    /**
     * Deletes the picked comment on the server and returns early if none is picked. A retry reruns
     * this method, which reads editingComment again at that time.
     */
    private void doDeleteComment() {
        Comment comment = editingComment;
        if (comment == null) {
            return;
        }
        // Walk back to the original comment that the edits replaced
        while (comment.replacesAnotherComment()) {
            Comment replacedComment = Comment.commentWithId(comment.replacesCommentId(), app.db(), app.dbCryptoKey());
            if (replacedComment == null) {
                break;
            }
            comment = replacedComment;
        }

        ObjectNode request = new ObjectMapper().createObjectNode();
        request.put("comment_id", comment.rrId());

        throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<DeleteCommentResponse>("delete_comment", request, new SAHTTPDelegate<DeleteCommentResponse>() {
            @Override
            public void requestFailed(FailureType type, @Nullable String errorMessage, int statusCode, HashMap<String, Object> details) {
                throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(type, () -> doDeleteComment());
            }

            @Override
            public void requestSuccess(DeleteCommentResponse requestResult, int statusCode) {
                throbber.setVisibility(View.GONE);
                // The response lists every comment id the server removed, which can include the
                // whole edit chain.
                removeDeletedCommentsAndReloadTable(requestResult.deletedCommentIds);
            }
        }, 0, DeleteCommentResponse.class, app);
    }

    /**
     * Deletes each returned id from the local comments table. Then it relinks, rebuilds and
     * scrolls, marks data as changed, and starts a background sync.
     */
    private void removeDeletedCommentsAndReloadTable(ArrayList<Integer> deletedCommentIds) {
        for (Integer commentId : deletedCommentIds) {
            BaseModel.deleteWithId(commentId, BaseModel.ModelType.COMMENTS, app.db());
        }

        baseModel.linkComments(ignoreCommentDelay());
        reloadSections();
        scrollToBottom();
        dataChanged = true;

        app.syncWithServerBackground();
    }

    /**
     * Shared response handler for all three comment endpoints. replacedComment is fixed when the
     * handler is built inside a save method. It is null for a new comment and the edited comment
     * for an edit.
     */
    private class SaveMessageToServerResponseHandler implements SAHTTPDelegate<AddCommentResponse> {
        private final FailureRetryHandler retryHandler;
        private final Comment replacedComment = editingComment;

        SaveMessageToServerResponseHandler(FailureRetryHandler retryHandler) {
            this.retryHandler = retryHandler;
        }

        @Override
        public void requestFailed(SAHTTPDelegate.FailureType type, @Nullable String errorMessage, int statusCode, HashMap<String, Object> details) {
            throbber.setVisibility(View.GONE);
            genericNetworkFailureWithRetry(type, () -> {
                // editingComment is restored before the retry, because the save methods read it to
                // add replaces_comment_id and the edit's sharing.
                editingComment = replacedComment;
                retryHandler.retry();
            });
        }

        @Override
        public void requestSuccess(AddCommentResponse requestResult, int statusCode) {
            throbber.setVisibility(View.GONE);

            // With no comment in the response, only the throbber is hidden.
            if (requestResult.comment != null) {
                Comment comment = Comment.createFromResponseData(requestResult.comment, app.db(), app.dbCryptoKey());
                dataChanged = true;
                baseModel.linkComments(ignoreCommentDelay());
                // A new comment gets a full rebuild, a flag for onBackPressed and a scroll to the
                // end. An edit swaps the new comment into each row whose comment equals the
                // replaced one and refreshes rows in place, keeping the scroll position.
                if (replacedComment == null) {
                    reloadSections();
                    addedComment = true;
                } else {
                    for (Entry entry : entries) {
                        if (entry.getType() == Entry.Type.COMMENT) {
                            CommentEntry commentEntry = (CommentEntry) entry;
                            if (commentEntry.getComment().equals(replacedComment)) {
                                commentEntry.setComment(comment);
                            }
                        }
                    }
                    ((BaseAdapter)binding.listView.getAdapter()).notifyDataSetChanged();
                }
                if (replacedComment == null) {
                    scrollToBottom();
                }
            }
        }
    }

    protected void fetchSupporters() {
        // On success both supporter lists are replaced and the list is rebuilt. A failure leaves
        // them as they were, possibly null, so the supporter rows and the supporter audience stay
        // absent.
        mSupporterHelper.fetchSupportersForLog(baseModelIdentifier, new SupporterHelper.OnSupportersFetched() {
            @Override
            public void supportersFetched(ArrayList<LinkedSupporter> sharedWithSupporters, ArrayList<LinkedSupporter> allSupporters) {
                mSharedWithSupporters = sharedWithSupporters;
                mAllSupporters = allSupporters;
                reloadSections();
            }

            @Override
            public void fetchFailed(SAHTTPDelegate.FailureType failureType) {
                // no-op
            }
        });
    }

    /**
     * Posts to add_comment. For an edit, the share flags come from editingComment, not from the
     * parameters. The retry lambda reruns the save with the same arguments.
     */
    private void saveTeamCommentToServer(String comment, boolean isEdit, boolean shareWithSupporters, boolean shareWithSponsors) {
        throbber.setVisibility(View.VISIBLE);

        ObjectNode request = new ObjectMapper().createObjectNode();
        request.put("text", comment);
        // Device local time in yyyy-MM-dd HH:mm:ss with US digits, independent of the user's
        // locale.
        request.put("local_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        request.put("associated_id", baseModelIdentifier.rrId());
        request.put("associated_type", baseModel.typeForAssociated());
        if (editingComment != null && isEdit) {
            request.put("replaces_comment_id", editingComment.rrId());
            request.put("share_with_supporters", editingComment.sharedWithSupporters());
            request.put("share_with_sponsors", editingComment.sharedWithSponsors());
        } else {
            request.put("share_with_supporters", shareWithSupporters);
            request.put("share_with_sponsors", shareWithSponsors);
        }

        // The handler is built after editingComment has been read, so it captures the same comment
        // the request refers to.
        SAHTTPDelegate<AddCommentResponse> handler = new SaveMessageToServerResponseHandler(() -> saveTeamCommentToServer(comment, isEdit, shareWithSupporters, shareWithSponsors));
        new SAHTTPRequest<AddCommentResponse>("add_comment", request, handler, 1, AddCommentResponse.class, app);
    }

    /**
     * Posts a sponsor comment. It is always marked for all sponsors, and replaces_comment_id is
     * added only for edits.
     */
    private void saveSponsorCommentToServer(String comment, boolean isEdit) {
        throbber.setVisibility(View.VISIBLE);

        ObjectMapper objectMapper = new ObjectMapper();
        ObjectNode request = objectMapper.createObjectNode();
        request.put("text", comment);
        request.put("local_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        request.put("associated_id", baseModelIdentifier.rrId());
        request.put("associated_type", baseModel.typeForAssociated());
        if (editingComment != null && isEdit) {
            request.put("replaces_comment_id", editingComment.rrId());
        }
        request.put("share_with_all_sponsors", true);

        SAHTTPDelegate<AddCommentResponse> handler = new SaveMessageToServerResponseHandler(() -> saveSponsorCommentToServer(comment, isEdit));
        new SAHTTPRequest<AddCommentResponse>("recovery_path/add_sponsor_comment", request, handler, 1, AddCommentResponse.class, app);
    }

    /**
     * Posts a supporter comment with explicit supporter_ids. For an edit, the ids come from the
     * edited comment. For a new comment, they are every supporter the log is currently shared
     * with, so mSharedWithSupporters must be non-null here. sendComment only offers this audience
     * when that list is non-empty.
     */
    private void saveSupporterCommentToServer(String comment, boolean isEdit) {
        throbber.setVisibility(View.VISIBLE);

        ObjectMapper objectMapper = new ObjectMapper();
        ObjectNode request = objectMapper.createObjectNode();
        request.put("text", comment);
        request.put("local_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        request.put("associated_id", baseModelIdentifier.rrId());
        request.put("associated_type", baseModel.typeForAssociated());
        ArrayNode supporterIds = objectMapper.createArrayNode();
        if (editingComment != null && isEdit) {
            request.put("replaces_comment_id", editingComment.rrId());
            for (Integer supporterId : editingComment.sharedWithSupporterIds()) {
                supporterIds.add(supporterId);
            }
        } else {
            for (LinkedSupporter supporter : mSharedWithSupporters) {
                supporterIds.add(supporter.supporterId);
            }
        }
        request.put("supporter_ids", supporterIds);

        SAHTTPDelegate<AddCommentResponse> handler = new SaveMessageToServerResponseHandler(() -> saveSupporterCommentToServer(comment, isEdit));
        new SAHTTPRequest<AddCommentResponse>("recovery_path/add_supporter_comment", request, handler, 1, AddCommentResponse.class, app);
    }

    /**
     * Keeps the fragment's shown state, the container's visibility and the button icon in step.
     * Hiding only the fragment would leave its container taking space.
     */
    private void setEmojiVisibility(boolean isVisible) {
        FragmentTransaction trans = getSupportFragmentManager()
                .beginTransaction();

        if (isVisible) {
            trans.show(emojicons);
            binding.emojicons.setVisibility(View.VISIBLE);
        } else {
            trans.hide(emojicons);
            binding.emojicons.setVisibility(View.GONE);
        }
        trans.commit();

        binding.emojiButton.setImageResource(isVisible ?
                R.drawable.launch_emoji_selected : R.drawable.launch_emoji);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Emoji go only into the new-comment field, never into the edit field.
        EmojiconsFragment.input(binding.commentText, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(binding.commentText);
    }

    private void scrollToBottom() {
        // Posted to run after the list has laid out its new data. An empty list is skipped, so
        // setSelection(-1) is never called.
        binding.listView.post(new Runnable() {
            @Override
            public void run() {
                if (binding.listView.getCount() > 0) {
                    binding.listView.setSelection(binding.listView.getCount() - 1);
                }
            }
        });
    }

    /**
     * Opens the share dialog for this one log. A model that is not IsFormatted gets an empty
     * title. The dialog's result comes back through sharedWithSupporterIds.
     */
    private void showShareDialog(ArrayList<LinkedSupporter> unsharedSupporters) {
        ShareWithSupportersDialogFragment dialog = new ShareWithSupportersDialogFragment();
        Bundle args = new Bundle();
        ArrayList<BaseModelIdentifier> identifiers = new ArrayList<BaseModelIdentifier>();
        identifiers.add(baseModelIdentifier);
        args.putParcelableArrayList("base_model_identifiers", identifiers);
        args.putString("log_name_arg", baseModel instanceof IsFormatted ?
                ((IsFormatted)baseModel).title(this).toString() : "");
        args.putString("pretty_date", DateHelper.prettyDayOrFormat(this, baseModel.date(), "EEEE, MMM d"));
        args.putParcelableArrayList("all_supporters", unsharedSupporters);
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager().beginTransaction(), "share_with_others");
    }

    /**
     * Returns every supporter whose id is not shared. For example, with all ids 1, 2 and 3 and
     * shared id 2, it returns supporters 1 and 3. Both lists must be non-null.
     */
    private ArrayList<LinkedSupporter> getUnsharedSupporters() {
        ArrayList<LinkedSupporter> unshared = new ArrayList<LinkedSupporter>();
        Set<Integer> shared = new HashSet<Integer>();
        for (LinkedSupporter supporter : mSharedWithSupporters) {
            shared.add(supporter.supporterId);
        }
        for (LinkedSupporter supporter : mAllSupporters) {
            if (!shared.contains(supporter.supporterId)) {
                unshared.add(supporter);
            }
        }
        return unshared;
    }

    private void unsharedLogWith(int supporterId) {
        mSupporterHelper.unsharedLogWith(baseModelIdentifier, supporterId, new SupporterHelper.OnLogUnshared() {
            @Override
            public void logUnsharedWithSupporter(BaseModelIdentifier baseModelIdentifier, int supporterId) {
                // Removes only the first matching supporter and then rebuilds. A failure keeps the
                // list unchanged and offers a retry of the same id.
                for (Iterator<LinkedSupporter> it = mSharedWithSupporters.iterator(); it.hasNext(); ) {
                    LinkedSupporter supporter = it.next();
                    if (supporter.supporterId.equals(supporterId)) {
                        it.remove();
                        break;
                    }
                }

                reloadSections();
            }

            @Override
            public void unsharedFailed(SAHTTPDelegate.FailureType type) {
                genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        unsharedLogWith(supporterId);
                    }
                });
            }
        });
    }

    protected void loadData() {
        mSupporterHelper = new SupporterHelper(this);
        // Supporters are fetched only if there has ever been one or the app has never checked.
        if (mSupporterHelper.hasHadSupporter() || mSupporterHelper.supportersNeverChecked()) {
            fetchSupporters();
        }

        SponsorHelper sponsorHelper = new SponsorHelper(this);
        LiveData<Boolean> isLinkedWithSponsor = sponsorHelper.isLinkedWithSponsor();
        // Seeds the flag from the current value, with null counting as false. The observer below
        // updates it but does not rebuild, because the flag is only read when Send is tapped.
        mIsLinkedWithSponsor = isLinkedWithSponsor.getValue() == null ? false : isLinkedWithSponsor.getValue();
        sponsorHelper.isLinkedWithSponsor().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean != null) {
                    mIsLinkedWithSponsor = aBoolean;
                }
            }
        });
    }

    /**
     * For subclasses inside addModelSections. entries is only valid once reloadSections has
     * replaced it.
     */
    protected void addEntry(Entry entry) {
        entries.add(entry);
    }

    protected void addSupporterSections() {
        // The section appears if either list has items, with a row for each shared supporter. A
        // share-with-others row is added only while some supporter is still unshared.
        if ((mSharedWithSupporters != null && !mSharedWithSupporters.isEmpty()) ||
                (mAllSupporters != null && !mAllSupporters.isEmpty())) {
            addEntry(new HeaderEntry(getString(R.string.shared_with_family_and_friends)));
            for (LinkedSupporter supporter : mSharedWithSupporters) {
                addEntry(new SupporterEntry(this, supporter, new SupporterEntry.OnUnshareListener() {
                    @Override
                    public void unshareWith(int supporterId) {
                        unsharedLogWith(supporterId);
                    }
                }));
            }

            ArrayList<LinkedSupporter> unsharedSupporters = getUnsharedSupporters();
            if (!unsharedSupporters.isEmpty()) {
                addEntry(new ShareWithOthersEntry(unsharedSupporters, new ShareWithOthersEntry.OnClickListener() {
                    @Override
                    public void shareWithOthers(ArrayList<LinkedSupporter> unsharedSupporters) {
                        showShareDialog(unsharedSupporters);
                    }
                }));
            }
        }
    }

    /**
     * Groups comments by audience and appends them in the order team, sponsors, supporters,
     * personal. The same entry object can sit in several groups. For example, a comment shared
     * with the team and with supporters appears under both headers. A comment shared with no one
     * appears only under personal comments.
     */
    private void sectionComments() {
        ArrayList<CommentEntry> teamCommentEntries = new ArrayList<>();
        ArrayList<CommentEntry> sponsorCommentEntries = new ArrayList<>();
        ArrayList<CommentEntry> supporterCommentEntries = new ArrayList<>();
        ArrayList<CommentEntry> personalCommentEntries = new ArrayList<>();

        for(Comment comment: baseModel.comments()) {
            CommentEntry entry = new CommentEntry(this, comment);
            boolean shared = false;
            if (comment.sharedWithTreatmentTeam()) {
                teamCommentEntries.add(entry);
                shared = true;
            }
            if (comment.sharedWithSponsors()) {
                sponsorCommentEntries.add(entry);
                shared = true;
            }
            if (comment.sharedWithSupporters()) {
                supporterCommentEntries.add(entry);
                shared = true;
            }
            if (!shared) {
                personalCommentEntries.add(entry);
            }
        }

        if (!teamCommentEntries.isEmpty()) {
            if (teamCommentsAreDirect()) {
                // When team comments are direct, the group gets the plain comments header rather
                // than the with-team header.
                entries.add(new HeaderEntry(getString(R.string.comments)));
            } else {
                entries.add(new HeaderEntry(getString(R.string.comments_with_team)));
            }
            entries.addAll(teamCommentEntries);
        }

        if (!sponsorCommentEntries.isEmpty()) {
            entries.add(new HeaderEntry(getString(R.string.comments_with_sponsors_and_mentors)));
            entries.addAll(sponsorCommentEntries);
        }

        if (!supporterCommentEntries.isEmpty()) {
            entries.add(new HeaderEntry(getString(R.string.comments_with_supporters)));
            entries.addAll(supporterCommentEntries);
        }

        if (!personalCommentEntries.isEmpty()) {
            entries.add(new HeaderEntry(getString(R.string.personal_comments)));
            entries.addAll(personalCommentEntries);
        }
    }

    private void sendComment(boolean isEdit, CommentAudience audience) {
        EditText editText = isEdit ? binding.editCommentText : binding.commentText;
        // Blank text after trimming does nothing: the bars stay open and nothing is sent.
        String comment = editText.getText().toString().trim();
        if (comment.length() == 0) { return; }

        if (!isEdit) {
            // A new comment must not carry a stale edit target, or the save would send
            // replaces_comment_id and the handler would treat the response as an edit.
            editingComment = null;
        }

        InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.commentText.getWindowToken(), 0);
        binding.commentBar.setVisibility(View.GONE);
        binding.editCommentBar.setVisibility(View.GONE);
        binding.toolBar.setVisibility(View.VISIBLE);
        // The edit path goes to the team endpoint if the comment was shared with the team, else to
        // the sponsor endpoint if shared with sponsors, else to the supporter endpoint.
        if (isEdit && editingComment != null) { //edit comment
            if (editingComment.sharedWithTreatmentTeam()) {
                saveTeamCommentToServer(binding.editCommentText.getText().toString().trim(), isEdit, editingComment.sharedWithSupporters(), editingComment.sharedWithSponsors());
            } else if (editingComment.sharedWithSponsors()) {
                saveSponsorCommentToServer(binding.editCommentText.getText().toString().trim(), isEdit);
            } else {
                saveSupporterCommentToServer(binding.editCommentText.getText().toString().trim(), isEdit);
            }
        } else {
            if (audience.equals(CommentAudience.SPONSORS_ONLY)) {
                saveSponsorCommentToServer(binding.commentText.getText().toString().trim(), isEdit);
            } else if (audience.equals(CommentAudience.SUPPORTERS_ONLY)) {
                saveSupporterCommentToServer(binding.commentText.getText().toString().trim(), isEdit);
            } else {
                // Team path for TEAM_ONLY and ALL. ALL sets both share flags true, and TEAM_ONLY
                // sends both as false.
                saveTeamCommentToServer(binding.commentText.getText().toString().trim(), isEdit, audience == CommentAudience.ALL, audience == CommentAudience.ALL);
            }
        }
        // Both fields are cleared and the picker is hidden after the request is started.
        setEmojiVisibility(false);
        binding.commentText.setText("");
        binding.editCommentText.setText("");
    }

    /**
     * <p>Gets the date string for a BaseModel: today, yesterday, or a date such as "Mon 1 Jan".</p>
     *
     * @param context    Context used to look up the strings for today and yesterday
     * @param baseModel  The BaseModel that has been loaded
     * @return The date string for the BaseModel
     */
    public static String getDateStr(Context context, BaseModel baseModel) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String dateToday = dateFormat.format(new Date());
        Calendar cal = Calendar.getInstance();
        // Yesterday is derived by subtracting one calendar day, so month and year boundaries roll
        // back correctly.
        cal.add(Calendar.DATE, -1);
        String dateYesterday = dateFormat.format(cal.getTime());
        String dateStr = baseModel.dateString().equals(dateToday) ? context.getString(R.string.today) : baseModel.dateString().equals(dateYesterday) ? context.getString(R.string.yesterday) : (new SimpleDateFormat("EEE d MMM")).format(baseModel.date());
        return dateStr;
    }

    protected String getDateStr() {
        return getDateStr(BaseModelViewActivity.this, baseModel);
    }

    /**
     * Drops every comment row and every header directly followed by a comment, then appends
     * freshly grouped comments. For example, [model header, model row, comments header, c1, c2]
     * becomes [model header, model row] before regrouping. This relies on the comment groups being
     * last and on no other header being directly followed by a comment row.
     */
    @Override
    public void syncFinished(boolean success, int failureCode) {
        BaseModel baseModel = getBaseModel();
        baseModel.linkComments(ignoreCommentDelay());
        int i = 0;
        while (i < entries.size()) {
            Entry entry = entries.get(i);
            if (entry.getType() == Entry.Type.HEADER && i + 1 < entries.size() && entries.get(i + 1).getType() == Entry.Type.COMMENT) {
                entries.remove(i);
            } else if (entry.getType() == Entry.Type.COMMENT) {
                entries.remove(i);
            } else {
                i++;
            }
        }
        sectionComments();
        ackAssociatedComments(baseModel);
        ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
        scrollToBottom();
    }

    @Override
    public void onBackPressed() {
        // wasEdited wins: it returns result code 3 with reloadAll set to the model's rrId.
        // Otherwise, when dataChanged is set, it returns code 3 with the identifier. Either way,
        // addedComment is added when a new comment was saved. With neither flag set, it returns
        // RESULT_OK.
        if (wasEdited) {
            Intent intent = new Intent();
            intent.putExtra("reloadAll", getBaseModel().rrId());
            if (addedComment) {
                intent.putExtra("addedComment", true);
            }
            setResult(3, intent);
        } else if (dataChanged) {
            Intent intent = new Intent();
            intent.putExtra("baseModelIdentifier", baseModelIdentifier);
            if (addedComment) {
                intent.putExtra("addedComment", true);
            }
            setResult(3, intent);
        } else {
            setResult(Activity.RESULT_OK);
        }
        finish();
        transitionPopHorizontal();
    }

    /**
     * Chooses the format by the default locale's language. Quarter past three in the afternoon
     * prints as 3:15PM by default, 15.15 in Danish and 15:15 in German.
     */
    public static SimpleDateFormat getTimeFormatter() {
        SimpleDateFormat timeFormatter = new SimpleDateFormat("h:mma");
        if (Locale.getDefault().getLanguage().equals("da")) {
            timeFormatter = new SimpleDateFormat("HH.mm");
        } else if (Locale.getDefault().getLanguage().equals("de")) {
            timeFormatter = new SimpleDateFormat("HH:mm");
        }
        return timeFormatter;
    }
}
