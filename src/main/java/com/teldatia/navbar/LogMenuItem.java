/*
 * Builds one log menu entry in code from the LogMenuItemType named by the view's android:tag, with
 * an icon before the text. The type is resolved in the constructor, so the tag must be set in the
 * layout and match a constant exactly; a missing tag reads as "null", which valueOf rejects with
 * an IllegalArgumentException.
 */
package com.teldatia.navbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * One entry of the log type menu: the icon and text of its LogMenuItemType. The menu layout names
 * the type by its constant in android:tag, e.g. android:tag="THOUGHTS".
 */
public class LogMenuItem extends LinearLayout {
    private final LogMenuItemType mType;
    private final TextView mTextView;

    public LogMenuItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mType = LogMenuItemType.valueOf(String.valueOf(getTag()));

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);

        ImageView icon = new ImageView(context);
        // An icon id of 0 means none: the ImageView stays empty but still takes its 32 dp square
        // and margin.
        if (mType.getIcon() != 0) {
            icon.setImageResource(mType.getIcon());
        }
        LayoutParams iconParams = new LayoutParams(dp(32), dp(32));
        iconParams.rightMargin = padding;
        addView(icon, iconParams);

        mTextView = new TextView(context);
        mTextView.setText(mType.getText(context));
        addView(mTextView);
        setTextSizeSP(18);
    }

    /**
     * Converts dp to pixels and truncates; e.g. 12 dp at density 1.5 gives 18 px.
     */
    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public LogMenuItemType getType() {
        return mType;
    }

    public void setTextSizeSP(int sp) {
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }
}
