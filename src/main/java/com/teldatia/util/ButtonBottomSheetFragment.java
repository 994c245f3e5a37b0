/*
 * The Builder collects button names, an optional cancel label and a listener. show() then puts the
 * labels into the fragment's arguments and hands the listener straight to the new instance.
 * onCreateView builds one borderless full-width button per name in a vertical layout, with cancel
 * added last, and onStart pins the dialog window to the bottom edge. The names survive recreation
 * through the arguments, but the listener does not, so a recreated sheet dismisses itself.
 */
package com.teldatia.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

/**
 * A sheet of buttons at the bottom of the screen, optionally with a cancel button under them.
 * The listener gets the index of the button tapped, in the order the names were given; cancel
 * only closes the sheet.
 */
public class ButtonBottomSheetFragment extends DialogFragment {
    /**
     * Argument keys shared by Builder.show() and onCreateView; the tag is the one the sheet is
     * shown under.
     */
    private static final String NAMES_ARG = "button_names";
    private static final String CANCEL_ARG = "cancel_name";
    private static final String TAG = "button_bottom_sheet";

    public interface OnButtonClickedListener {
        void onButtonClicked(Integer which);
    }

    private OnButtonClickedListener mListener;

    public static class Builder {
        private final Context mContext;
        /**
         * Starts empty, so a sheet built without names shows only the cancel button, if it has
         * one.
         */
        private String[] mNames = new String[0];
        private boolean mHasCancelButton;
        private String mCancelName;
        private OnButtonClickedListener mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setButtonNames(int[] nameResIds) {
            mNames = new String[nameResIds.length];
            for (int i = 0; i < nameResIds.length; i++) {
                mNames[i] = mContext.getString(nameResIds[i]);
            }
            return this;
        }

        public Builder setButtonNames(String[] names) {
            // The array is cloned, so later changes to the caller's array do not change the
            // labels.
            mNames = names.clone();
            return this;
        }

        public Builder setButtonNames(List<String> names) {
            mNames = names.toArray(new String[0]);
            return this;
        }

        public Builder setHasCancelButton(boolean hasCancelButton) {
            mHasCancelButton = hasCancelButton;
            return this;
        }

        public Builder setCancelButtonName(int nameResId) {
            mCancelName = mContext.getString(nameResId);
            return this;
        }

        public Builder setOnButtonClickedListener(OnButtonClickedListener listener) {
            mListener = listener;
            return this;
        }

        public void show() {
            FragmentActivity activity = ContextUtil.findFragmentActivity(mContext);
            // Showing after the fragment manager has saved its state would throw
            // IllegalStateException, so in that case, or with no activity found, the sheet is
            // silently not shown.
            if (activity == null || activity.getSupportFragmentManager().isStateSaved()) {
                return;
            }
            ButtonBottomSheetFragment fragment = new ButtonBottomSheetFragment();
            Bundle args = new Bundle();
            args.putStringArray(NAMES_ARG, mNames);
            if (mHasCancelButton) {
                // Without setHasCancelButton(true), no cancel button is added even if a name was
                // set. With it, the label falls back to the platform "Cancel" string.
                args.putString(CANCEL_ARG, mCancelName != null ? mCancelName : mContext.getString(android.R.string.cancel));
            }
            fragment.setArguments(args);
            // The listener is set on the instance, not in the arguments, which is why a recreated
            // fragment finds it null in onCreate.
            fragment.mListener = mListener;
            fragment.show(activity.getSupportFragmentManager(), TAG);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener cannot be restored after the activity is recreated, so the sheet goes away.
        if (mListener == null) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested before the dialog's content is set, which is why
        // it is done here rather than later.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        String[] names = requireArguments().getStringArray(NAMES_ARG);
        // The null check lets a sheet without a names argument build only its cancel button.
        for (int i = 0; names != null && i < names.length; i++) {
            // Each lambda captures its own copy of the index, so, for example, the third button
            // reports 2.
            final int which = i;
            addButton(layout, names[i], v -> {
                // The sheet is dismissed before the listener runs, so the listener sees it already
                // closing.
                dismiss();
                if (mListener != null) {
                    mListener.onButtonClicked(which);
                }
            });
        }
        String cancelName = requireArguments().getString(CANCEL_ARG);
        if (cancelName != null) {
            addButton(layout, cancelName, v -> dismiss());
        }
        return layout;
    }

    private void addButton(LinearLayout layout, String name, View.OnClickListener listener) {
        // The default style attribute makes each button borderless; setAllCaps(false) keeps labels
        // as given.
        Button button = new Button(layout.getContext(), null, android.R.attr.borderlessButtonStyle);
        button.setText(name);
        button.setAllCaps(false);
        button.setOnClickListener(listener);
        layout.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a dialog or window the layout is left as it is. Otherwise the window is full
        // width and as tall as its buttons.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
