package com.teldatia.logs.viewholders;

import android.view.View;

/**
 * A daily hygiene checklist row; laid out and bound like the self-care checklist.
 */
public class LogHygieneChecklistViewHolder extends LogSelfCareChecklistViewHolder {

    public LogHygieneChecklistViewHolder(View itemView) {
        super(itemView);
    }
}
