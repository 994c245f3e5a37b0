/*
 * Intercepts key events before the input method sees them and tells one registered listener about
 * back-key releases.
 */
package com.teldatia.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that tells a listener when the back key closes the soft keyboard.
 */
public class ImeEditText extends AppCompatEditText {
    private IMEKeyboardDismissListener mListener;

    public ImeEditText(Context context) {
        super(context);
    }

    public ImeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyboardDismissListener(IMEKeyboardDismissListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the up half of the back press counts, so one press fires the listener once; with no
        // listener set nothing is called.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && mListener != null) {
            mListener.onKeyboardDismissed();
        }
        // The event is always passed on to the superclass rather than consumed here.
        return super.onKeyPreIme(keyCode, event);
    }
}
