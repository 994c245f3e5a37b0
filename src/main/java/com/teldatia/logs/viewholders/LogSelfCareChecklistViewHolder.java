package com.teldatia.logs.viewholders;

import android.content.Context;
import android.view.View;

import com.teldatia.databinding.PatientActivityChecklistBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.logs.LogView;

/**
 * A checklist log: the log row, with the list's label for it shown in full as the checklist.
 */
public class LogSelfCareChecklistViewHolder extends LogEntryViewHolder {
    private final PatientActivityChecklistBinding mBinding;

    public LogSelfCareChecklistViewHolder(View itemView) {
        super(itemView);
        mBinding = PatientActivityChecklistBinding.bind(itemView);
    }

    @Override
    public void bind(Context context, BaseModel model, LogView logView) {
        super.bind(context, model, null);
        mBinding.checklist.setText(logView == null ? null : logView.rightLabelText(model));
    }
}
