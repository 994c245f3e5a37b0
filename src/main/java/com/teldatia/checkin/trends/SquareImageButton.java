package com.teldatia.checkin.trends;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageButton;

/** An image button as tall as it is wide. */
public class SquareImageButton extends AppCompatImageButton {

    public SquareImageButton(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
