/*
 * Builds the whole view in code: an image above a centered label, inside 8 dp padding. A single
 * click listener on the whole view routes each tap by the cancelable flag and passes the id given
 * with setId. Every setter returns the button, so a caller can chain them while building its list
 * of choices.
 */
package com.teldatia.water;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * A choice in the water form (beverage, container or proportion): an optional picture over its
 * name. A cancelable one stands for a choice already made; tapping it takes the choice back.
 */
public class BeverageInfoButton extends LinearLayout {

    public interface OnBeverageClickListener {
        void onClick(String id);
    }

    public interface OnCancelListener {
        void onCancel(String id);
    }

    private final ImageView mImage;
    private final TextView mText;
    private String mId;
    private boolean mCancelable;
    private OnBeverageClickListener mClickListener;
    private OnCancelListener mCancelListener;

    public BeverageInfoButton(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Converts dp to pixels by display density. At density 2.0, for example, the padding is 16
        // px and the image is 96 px wide.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        mImage = new ImageView(context);
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        addView(mImage, new LayoutParams((int) (48 * getResources().getDisplayMetrics().density), LayoutParams.WRAP_CONTENT));
        addView(mText);
        // The listener reads the fields when tapped, so setters called after construction still
        // take effect.
        setOnClickListener(v -> {
            // A cancelable button never reaches the click listener, and a tap with the matching
            // listener unset does nothing.
            if (mCancelable) {
                if (mCancelListener != null) {
                    mCancelListener.onCancel(mId);
                }
            } else if (mClickListener != null) {
                mClickListener.onClick(mId);
            }
        });
    }

    /**
     * This overloads View's int setId with a String. The id only travels to the listeners and
     * stays null until set.
     */
    public BeverageInfoButton setId(String id) {
        mId = id;
        return this;
    }

    public BeverageInfoButton setText(String text) {
        mText.setText(text);
        return this;
    }

    /** Loads the picture from its URL; null shows none. */
    public BeverageInfoButton setImage(String imageUrl) {
        if (imageUrl == null) {
            mImage.setVisibility(GONE);
        } else {
            mImage.setVisibility(VISIBLE);
            Glide.with(getContext()).load(imageUrl).into(mImage);
        }
        return this;
    }

    /** A cancelable button shows a cross after its name. */
    public BeverageInfoButton setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        // The cross is appended to the current text, so call setText first. A later setText
        // replaces the text and drops the cross, while the flag stays set.
        if (cancelable) {
            mText.append(" \u2715");
        }
        return this;
    }

    public BeverageInfoButton setOnBeverageClickListener(OnBeverageClickListener listener) {
        mClickListener = listener;
        return this;
    }

    public BeverageInfoButton setOnCancelListener(OnCancelListener listener) {
        mCancelListener = listener;
        return this;
    }
}
