/*
 * Wraps one EditText row. Its watcher is added once and reports each edit through the listener set
 * by the latest bind().
 */
package com.teldatia.reasonsToRecover;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row that is one text field (list_item_edit_text). Each edit is reported to the listener of
 * the latest bind.
 */
public class EditTextViewHolder extends RecyclerView.ViewHolder {
    public interface OnTextChangedListener {
        void onTextChanged(String text);
    }

    private final EditText mEditText;
    private OnTextChangedListener mListener;

    public EditTextViewHolder(View itemView) {
        super(itemView);
        mEditText = (EditText) itemView;
        // There is one watcher per holder, and binding only swaps mListener, so recycled rows
        // never stack watchers.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mListener != null) {
                    mListener.onTextChanged(s.toString());
                }
            }
        });
    }

    public void bind(String text, OnTextChangedListener listener) {
        // Clearing the listener first keeps setText from reporting the bound text as an edit.
        // Without it, the previous row's listener would receive the new row's text.
        mListener = null;
        mEditText.setText(text);
        mListener = listener;
    }
}
