package com.teldatia;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.util.DateHelper;

import java.util.Calendar;

/**
 * Offers to link with a clinician. Yes returns "showInvite", which makes the log form open the
 * clinician links screen with an invite; Later stores "remind_advert_linking", the day a week on
 * when the log form offers it again; No just closes.
 */
public class AdvertiseLinking extends RRNoDrawActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.linking_allows_clinicians, "your clinician"))
                .setCancelable(false)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    setResult(RESULT_OK, new Intent().putExtra("showInvite", true));
                    finish();
                })
                .setNeutralButton("Later", (dialog, which) -> {
                    Calendar inAWeek = Calendar.getInstance();
                    inAWeek.add(Calendar.DATE, 7);
                    app.conf().edit().putString("remind_advert_linking", DateHelper.dateString(inAWeek.getTime())).apply();
                    finish();
                })
                .setNegativeButton(R.string.no, (dialog, which) -> finish())
                .show();
    }
}
