/*
 * Renders one comment in the clinician conversation layout: text, author, avatar, and a background
 * that depends on whether the patient wrote it. findViews must run before bind, and bind also
 * clears the comment's unread flag.
 */
package com.teldatia.logs.modelview;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.emoji.widget.EmojiTextView;

import com.teldatia.R;
import com.teldatia.db.Comment;

public class CommentEntry  implements Entry {
    private Comment mComment;
    private View mRootView;
    private Context mContext;
    // views
    private EmojiTextView mEmojiconTextView;
    private ImageView mAvatar;
    private TextView mAuthor;
    private View mAssociatedContainer;

    @Override
    public Type getType() {
        return Type.COMMENT;
    }

    @Override
    public int getLayout() {
        return R.layout.clinician_conversation_physician_entry;
    }

    @Override
    public void findViews(View root) {
        mRootView = root;
        // Views are found by tag rather than id, so the layout must set these tags.
        mEmojiconTextView = (EmojiTextView) root.findViewWithTag("text");
        mAvatar = (ImageView) root.findViewWithTag("avatar");
        mAuthor = (TextView) root.findViewWithTag("author");
        mAssociatedContainer = root.findViewWithTag("associatedContainer");
    }

    @Override
    public void bind() {
        // Viewing a comment clears its unread flag.
        if (mComment.unreadFlag()) {
            mComment.setUnreadFlag(false, true);
        }
        mEmojiconTextView.setText(mComment.text());
        if (mComment.isFromPatient()) {
            // Patient comments have no background; the others use the primary background colour.
            mRootView.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        } else {
            mRootView.setBackgroundColor(getContext().getResources().getColor(R.color.primary_background_color));
        }
        // The associated container is always hidden for comments.
        mAssociatedContainer.setVisibility(View.GONE);
        int avatarIndex = mComment.avatarId(getContext());
        // The avatar drawable is found by name, for example index 3 becomes
        // "drawable/avatar_no_bg_3"; getIdentifier returns 0 when no such resource exists.
        String resName = "drawable/avatar_no_bg_" + Integer.toString(avatarIndex);
        int resId = getContext().getResources().getIdentifier(resName, null, getContext().getPackageName());
        mAvatar.setImageResource(resId);
        mAuthor.setText(mComment.authorName(getContext()));
        // if only emoji increase text size
        if (mComment.isOnlyEmojis()) {
            // 36sp for emoji-only comments, twice the normal 18sp.
            mEmojiconTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36f);
        } else {
            mEmojiconTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        }
    }

    public CommentEntry(Context context, Comment comment) {
        mContext = context;
        mComment = comment;
    }

    public Context getContext() {
        return mContext;
    }

    public Comment getComment() {
        return mComment;
    }

    public void setComment(Comment comment) {
        mComment = comment;
    }



}
