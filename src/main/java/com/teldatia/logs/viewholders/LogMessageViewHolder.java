/*
 * Writes a comment's author and text into a row, choosing the text's weight from its unread flag.
 */
package com.teldatia.logs.viewholders;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.teldatia.db.Comment;

/**
 * A message from the team: its author and text, in bold while unread.
 */
public class LogMessageViewHolder extends ViewHolderWithClickListeners {
    private final TextView mAuthor;
    private final TextView mText;

    public LogMessageViewHolder(View itemView) {
        super(itemView);
        mAuthor = itemView.findViewWithTag("author");
        mText = itemView.findViewWithTag("text");
    }

    public void bind(Context context, Comment comment) {
        mAuthor.setText(comment.authorName(context));
        mText.setText(comment.text());
        // The style is set on every bind, bold or normal, so a recycled row that was bold turns
        // normal for a read message.
        mText.setTypeface(null, comment.unreadFlag() ? Typeface.BOLD : Typeface.NORMAL);
    }
}
