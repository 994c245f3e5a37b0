package com.teldatia.logentry;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.teldatia.db.BaseModelIdentifier;

/**
 * The form of a log screen hosted by BaseLogEntry. The log being edited comes from the host's
 * "editIdentifier" extra; without it the form makes a new log.
 */
public abstract class LogEntryFragment extends Fragment {

    private LogEntryEventListener mListener;

    protected abstract boolean hasClickedSubmit();

    protected abstract boolean hasSpentSignificantEffort();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof LogEntryEventListener) {
            mListener = (LogEntryEventListener) context;
        }
    }

    protected LogEntryEventListener getListener() {
        return mListener;
    }

    protected BaseModelIdentifier getEditIdentifier() {
        return requireActivity().getIntent().getParcelableExtra("editIdentifier");
    }

    protected boolean isEdit() {
        return getEditIdentifier() != null;
    }
}
