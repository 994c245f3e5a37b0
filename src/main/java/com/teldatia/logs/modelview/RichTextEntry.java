/*
 * A list row showing one piece of text. findViews looks up the row's TextView, and bind then
 * applies the text, an optional size and an optional click listener. Because of this, the two
 * setters take effect only if they run before bind.
 */
package com.teldatia.logs.modelview;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import com.teldatia.R;

/**
 * Simple entry of text. Supports bold by passing a Spanned instead of a String.
 */

public class RichTextEntry implements Entry {
    protected CharSequence mTextStr;

    protected TextView mText;
    protected float mTextSize;
    protected View.OnClickListener mOnClickListener;

    RichTextEntry(CharSequence textStr) {
        mTextStr = textStr;
    }

    /**
     * Converts textSize to pixels with the display density, then takes 1.5 times the font's line
     * height. For example, density 2 turns 10 into a 20-pixel paint, and a descent minus ascent of
     * 23 then gives 34.5.
     */
    public static float maxFormattedHeight(Context context, float textSize) {
        Paint p = new TextPaint();
        p.setTextSize(textSize * context.getResources().getDisplayMetrics().density);
        Paint.FontMetrics fm = p.getFontMetrics();
        float sp = 1.5f;
        return sp * (fm.descent - fm.ascent);
    }

    @Override
    public Type getType() {
        return Type.RICH_TEXT;
    }

    @Override
    public int getLayout() {
        return R.layout.rich_text_entry;
    }

    @Override
    public void findViews(View view) {
        // The layout must tag its TextView with "text" for this lookup to find it.
        mText = (TextView)view.findViewWithTag("text");
    }

    @Override
    public void bind() {
        // Null text hides the view; a size of 0 keeps the layout's own size.
        mText.setVisibility(mTextStr == null ? View.GONE : View.VISIBLE);
        if (mTextSize != 0f) {
            mText.setTextSize(mTextSize);
        }
        if (mTextStr != null) {
            mText.setText(mTextStr);
        }
        if (mOnClickListener != null) {
            mText.setOnClickListener(mOnClickListener);
        }
    }

    public void setTextSize(float textSize) {
        mTextSize = textSize;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }
}
