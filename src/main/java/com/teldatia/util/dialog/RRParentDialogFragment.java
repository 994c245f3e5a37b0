package com.teldatia.util.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * A full-screen dialog that shows one step (an RRDialogChildFragment) at a time. It opens on the
 * step whose int is in the "dialog_type" argument; each switch to another step can be undone with
 * back or popFragment(), and back on the first step closes the dialog.
 */
public abstract class RRParentDialogFragment<T extends DialogType> extends DialogFragment {
    public static final String DIALOG_TYPE_ARG = "dialog_type";
    // A framework id nothing else in the dialog uses, so it is the same after a restore.
    private static final int CONTAINER_ID = android.R.id.widget_frame;

    protected abstract RRDialogChildFragment<T> createChild(T dialogType, @Nullable Bundle args);

    protected abstract T getDialogTypeFor(int ordinal);

    /** Called with each result a step returns; the subclass takes what it needs. */
    public void onResult(Bundle result) {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && getChildFragmentManager().getBackStackEntryCount() > 0) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    getChildFragmentManager().popBackStack();
                }
                return true;
            }
            return false;
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(CONTAINER_ID);
        return frame;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getCurrentFragment() == null) {
            int first = getArguments() == null ? 0 : getArguments().getInt(DIALOG_TYPE_ARG, 0);
            T type = getDialogTypeFor(first);
            getChildFragmentManager().beginTransaction()
                    .replace(CONTAINER_ID, createChild(type, null), tag(type))
                    .commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @SuppressWarnings("unchecked")
    public RRDialogChildFragment<T> getCurrentFragment() {
        Fragment f = isAdded() ? getChildFragmentManager().findFragmentById(CONTAINER_ID) : null;
        return f instanceof RRDialogChildFragment ? (RRDialogChildFragment<T>) f : null;
    }

    public void switchFragment(T dialogType) {
        switchFragment(dialogType, null);
    }

    public void switchFragment(T dialogType, @Nullable Bundle args) {
        getChildFragmentManager().beginTransaction()
                .replace(CONTAINER_ID, createChild(dialogType, args), tag(dialogType))
                .addToBackStack(tag(dialogType))
                .commit();
    }

    /** Opens a step to come back from with popFragment(type, result). */
    public void addFragment(T dialogType, @Nullable Bundle args) {
        switchFragment(dialogType, args);
    }

    /** Back to the step before; on the first step the dialog closes. */
    public void popFragment() {
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
        } else {
            dismiss();
        }
    }

    /**
     * Back to the latest step of dialogType, giving it result in its child arguments.
     */
    public void popFragment(T dialogType, @Nullable Bundle result) {
        FragmentManager fm = getChildFragmentManager();
        Fragment target = fm.findFragmentByTag(tag(dialogType));
        if (target instanceof RRDialogChildFragment && result != null) {
            ((RRDialogChildFragment<?>) target).updateChildArguments(result);
        }
        for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
            if (tag(dialogType).equals(fm.getBackStackEntryAt(i).getName())) {
                fm.popBackStack(tag(dialogType), 0);
                return;
            }
        }
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /** A host activity that listens for dismissal hears of it. */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) getActivity()).onDismiss(dialog);
        }
    }

    private String tag(T dialogType) {
        return "dialog_step_" + dialogType.getInt();
    }
}
