/*
 * Detail screen for one blood glucose log: the reading in display units, shown large and centred,
 * its in-range text below, and the note if there is one. The edit button opens
 * BloodGlucoseTrackingLogEntry, whose result code carries the edited log's id.
 */
package com.teldatia.logs.modelview;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.LineHeightSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.teldatia.R;
import com.teldatia.bloodglucose.BloodGlucoseTrackingLogEntry;
import com.teldatia.db.BloodGlucoseLog;
import com.teldatia.util.OnSingleClickListener;

public class BloodGlucoseLogView extends BaseModelViewActivity<BloodGlucoseLog> {

    private static final int EDIT_BG_REQUEST_CODE = 334;

    protected String getActivityTitle() {
        return "BG";
    }

    protected void addModelSections() {
        String bloodGlucoseValue = getBaseModel().bloodGlucoseMeasurementInDisplayUnits(this);
        String fmt = BloodGlucoseLog.bloodGlucoseUnit(this);
        // The trailing newline separates the reading from the range text. The spans end at length
        // - 1 to leave it out: an 11-character text covers indices 0 to 10.
        String text = String.format("%s %s\n", bloodGlucoseValue , fmt);
        SpannableString bgText = new SpannableString(text);
        // Triple size for the reading.
        bgText.setSpan(new RelativeSizeSpan(3), 0, bgText.length() - 1, 0);
        bgText.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, bgText.length() - 1, 0);
        // Adds 20 pixels of descent below the reading's line.
        bgText.setSpan(new MyLineHeightSpan(20), 0, bgText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString inRangeText = getBaseModel().inRangeTextFormatted(this);
        // One and a half times size for the in-range text.
        inRangeText.setSpan(new RelativeSizeSpan(1.5f), 0, inRangeText.length(), 0);
        inRangeText.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, inRangeText.length(), 0);

        addEntry(new RichTextEntry(TextUtils.concat(bgText, inRangeText)));

        if (getBaseModel().hasNote()) {
            addEntry(new DefaultEntry(getString(R.string.note_colon), getBaseModel().note(), null));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.editButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                BloodGlucoseLogView.this.edit();
            }
        });
    }

    @Override
    protected String getHeaderText() {
        return String.format("%s - %s", getDateStr(), BaseModelViewActivity.getTimeFormatter().format(getBaseModel().localtime()));
    }

    @Override
    protected String getDeleteEndpoint() {
        return "delete_blood_glucose_log";
    }

    @Override
    protected boolean canEdit() {
        return true;
    }

    @Override
    protected void edit() {
        Intent i = new Intent(this, BloodGlucoseTrackingLogEntry.class);
        i.putExtra("editIdentifier", getBaseModel().identifier());
        startActivityForResult(i, EDIT_BG_REQUEST_CODE);
        transitionPushVertical();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only positive result codes are taken as ids, so RESULT_CANCELED (0) and RESULT_OK (-1)
        // are both ignored.
        if (requestCode == EDIT_BG_REQUEST_CODE && resultCode > 0) {
            // the result code carries the id of the edited log
            baseModel = new BloodGlucoseLog(app.db(), app.dbCryptoKey(), resultCode);
            // The identifier is refreshed too, so later lookups use the edited log.
            baseModelIdentifier = baseModel.identifier();
            reloadSections();
            wasEdited = true;
        }
    }

    /**
     * Line height span that adds a fixed extra descent to each line it covers.
     */
    private static class MyLineHeightSpan implements LineHeightSpan {
        private final int height;

        MyLineHeightSpan(int height) {
            this.height = height;
        }

        @Override
        public void chooseHeight(CharSequence text,
                                 int start,
                                 int end,
                                 int spanstartv,
                                 int v,
                                 Paint.FontMetricsInt fm) {
            // Grows the font metrics' descent, in pixels, rather than setting it, so the line
            // keeps its normal height plus the extra space.
            fm.descent += height;
        }
    }

}
