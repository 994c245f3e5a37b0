package com.teldatia.util;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast whose text may run over many lines (a plain toast is cut after two).
 */
public class MultilineToast {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        TextView textView = new TextView(context);
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        textView.setBackgroundColor(0xE0323232);
        textView.setTextColor(0xFFFFFFFF);
        textView.setText(text);
        toast.setView(textView);
        return toast;
    }
}
