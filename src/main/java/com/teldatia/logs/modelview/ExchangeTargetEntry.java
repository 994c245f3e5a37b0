/*
 * Builds the text of a rich-text row from a photo's exchange targets. Each target is formatted
 * through ExchangeStringUtil, and the lines are joined with newlines; the constructor hands that
 * text to RichTextEntry.
 */
package com.teldatia.logs.modelview;

import android.content.Context;
import android.text.TextUtils;

import com.teldatia.exchangetargets.ExchangeStringUtil;
import com.teldatia.jsonmapped.ModelSimpleExchangeTarget;
import com.teldatia.jsonmapped.UploadPhotoExtras;

import java.util.ArrayList;
import java.util.List;

/**
 * The exchange targets of the meal a photo was taken for, one per line.
 */
public class ExchangeTargetEntry extends RichTextEntry {

    public ExchangeTargetEntry(Context context, UploadPhotoExtras extras, boolean useMetricUnits) {
        super(text(context, extras, useMetricUnits));
    }

    public static CharSequence text(Context context, UploadPhotoExtras extras, boolean useMetricUnits) {
        ExchangeStringUtil util = new ExchangeStringUtil(context, useMetricUnits);
        List<String> lines = new ArrayList<>();
        // A null target list yields no lines, so the row text is empty.
        if (extras.exchangeTargets != null) {
            for (ModelSimpleExchangeTarget target : extras.exchangeTargets) {
                lines.add(util.getMealTarget(target));
            }
        }
        // Two targets give their lines separated by one newline; a single target gives just its
        // own line, with no trailing newline.
        return TextUtils.join("\n", lines);
    }

    @Override
    public Type getType() {
        return Type.EXCHANGE_TARGET;
    }
}
