/*
 * A list entry whose whole row is one text view showing the share label with an ellipsis; a click
 * hands the supporter list it was built with to the listener.
 */
package com.teldatia.logs.modelview;

import android.view.View;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.jsonmapped.LinkedSupporter;

import java.util.ArrayList;

/**
 * A row offering to share the log with the supporters it isn't shared with yet.
 */
public class ShareWithOthersEntry implements Entry {

    public interface OnClickListener {
        void shareWithOthers(ArrayList<LinkedSupporter> unsharedSupporters);
    }

    private final ArrayList<LinkedSupporter> mUnsharedSupporters;
    private final OnClickListener mListener;
    private TextView mText;

    public ShareWithOthersEntry(ArrayList<LinkedSupporter> unsharedSupporters, OnClickListener listener) {
        mUnsharedSupporters = unsharedSupporters;
        mListener = listener;
    }

    @Override
    public Type getType() {
        return Type.SHARE_WITH_OTHERS;
    }

    @Override
    public int getLayout() {
        return R.layout.entry_share_with_others;
    }

    @Override
    public void findViews(View view) {
        // The layout's root view is taken as the text itself, so the layout must have a TextView
        // at its root.
        mText = (TextView) view;
    }

    @Override
    public void bind() {
        mText.setText(mText.getContext().getString(R.string.share) + "\u2026");
        // Each click passes the same list given at construction.
        mText.setOnClickListener(v -> mListener.shareWithOthers(mUnsharedSupporters));
    }
}
