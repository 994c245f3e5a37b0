/*
 * Shows a title-less, lightly dimmed dialog of meditation actions, hiding the delete and edit
 * buttons when the meditation is marked not editable. Each child view of the inflated container
 * passes its view id to one OnSingleClickListener. Dismissal is forwarded to an optional dismiss
 * listener. Editability must be set before the view is created; a click listener set afterward is
 * attached to the existing children at once.
 */
package com.teldatia.meditations;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.teldatia.R;

public class AssignedMeditationDialog extends DialogFragment {

    /**
     * Read only in onCreateView, so a change after the view exists does not hide or show the
     * buttons.
     */
    private boolean mIsEditable = true;
    private OnSingleClickListener mOnClickListener;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private ViewGroup mContainerView;

    /**
     * Attaches a click listener to each direct child of the container, and the callback receives
     * that child's view id, such as R.id.delete. Requires mContainerView to be inflated.
     */
    private void setupClickListeners() {
        for (int i = 0; i < mContainerView.getChildCount(); i++) {
            mContainerView.getChildAt(i).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnClickListener.onSingleClick(v.getId());
                        }
                    }
            );
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // Requested before any content is set, because window features must be requested first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window may be null, hence the check; 0.1 gives only a faint dim behind the dialog.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setDimAmount(.1f);
        }
        getDialog().setOnDismissListener(mOnDismissListener);

        mContainerView = (ViewGroup) inflater.inflate(R.layout.dialog_meditation_assigned_action, container, false);

        Button deleteButton = (Button) mContainerView.findViewById(R.id.delete);
        Button editButton = (Button) mContainerView.findViewById(R.id.edit);

        // GONE removes both buttons from the layout rather than leaving empty space, so the
        // remaining children close up.
        if (!mIsEditable) {
            deleteButton.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);
        }

        // Listeners set before inflation are attached here; listeners set later are attached by
        // setOnClickListener.
        if (mOnClickListener != null) {
            setupClickListeners();
        }

        return mContainerView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Forwarded after the framework's own dismissal handling, and skipped when no listener is
        // set.
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    public void setMeditationEditable(boolean isEditable) {
        mIsEditable = isEditable;
    }

    public void setOnClickListener(OnSingleClickListener onClickListener) {
        mOnClickListener = onClickListener;

        // Binds only when the view already exists; otherwise onCreateView does it.
        if (mOnClickListener != null && mContainerView != null) {
            setupClickListeners();
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public interface OnSingleClickListener {
        void onSingleClick(int id);
    }
}
