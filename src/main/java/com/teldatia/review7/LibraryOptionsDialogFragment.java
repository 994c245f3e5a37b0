/*
 * Shows one checkbox per library option, ticked when its id is in the selected set, and keeps that
 * set in step with the ticks. Callers set the options, the context, the selection and the dismiss
 * listener through the setters before the view is created. They read the result with
 * getSelectedIds. setSelectedIds and getSelectedIds both copy, so the caller's sets and the
 * dialog's working set never share changes.
 */
package com.teldatia.review7;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.teldatia.databinding.DialogLibraryOptionsBinding;
import com.teldatia.jsonmapped.review7.Option;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** A full-screen list of library options to tick; Done closes it. */
public class LibraryOptionsDialogFragment extends DialogFragment {
    public interface OnDismissListener {
        void onDismiss(DialogInterface dialog);
    }

    /**
     * Starts empty, so onCreateView shows no rows if setLibraryOptions was never called.
     */
    private List<Option> mLibraryOptions = new ArrayList<>();
    /**
     * The working set of ticked option ids, changed only by the checkbox listeners and
     * setSelectedIds.
     */
    private Set<String> mSelectedIds = new HashSet<>();
    private Context mContext;
    private OnDismissListener mOnDismissListener;

    public void setLibraryOptions(List<Option> libraryOptions) {
        mLibraryOptions = libraryOptions;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    public void setSelectedIds(Set<String> selectedIds) {
        mSelectedIds = new HashSet<>(selectedIds);
    }

    public Set<String> getSelectedIds() {
        return new HashSet<>(mSelectedIds);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogLibraryOptionsBinding binding = DialogLibraryOptionsBinding.inflate(inflater, container, false);
        for (final Option option : mLibraryOptions) {
            // The context passed to setContext is used first; the fragment's own context is the
            // fallback.
            CheckBox checkBox = new CheckBox(mContext != null ? mContext : getContext());
            checkBox.setTag(option.id);
            checkBox.setText(option.text);
            // The checked state is set before the listener is attached, so restoring the ticks
            // does not run add or remove.
            checkBox.setChecked(mSelectedIds.contains(option.id));
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean checked) {
                    if (checked) {
                        mSelectedIds.add(option.id);
                    } else {
                        mSelectedIds.remove(option.id);
                    }
                }
            });
            binding.libraryOptionContainer.addCheckbox(checkBox);
        }
        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // DialogFragment calls onDismiss for Done and for any other dismissal, so the listener
        // sees the final selection however the dialog closes.
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }
}
