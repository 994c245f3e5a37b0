package com.teldatia.goals;

import com.roomorama.caldroid.CaldroidFragment;

import java.util.Date;

/** The caldroid calendar, with per-date colours that can be taken off again. */
public class SACaldroidFragment extends CaldroidFragment {
    public void removeBackgroundResourceForDate(Date date) {
        clearBackgroundDrawableForDate(date);
    }

    public void removeTextColorForDate(Date date) {
        clearTextColorForDate(date);
    }
}
