/*
 * Wraps a row view that must itself be a TextView, so bind writes its text directly and clicks are
 * set on the whole row.
 */
package com.teldatia.linking;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView row that is a single TextView.
 */
public class TextViewHolder extends RecyclerView.ViewHolder {
    private final TextView mTextView;

    public TextViewHolder(@NonNull View itemView) {
        super(itemView);
        // The cast throws ClassCastException if the row view handed in is not a TextView.
        mTextView = (TextView) itemView;
    }

    public void bind(CharSequence text) {
        mTextView.setText(text);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
