/*
 * Full-screen dialog that lists the template strings given to newInstance as one tappable text row
 * each, and passes the tapped text to an optional listener before closing. newInstance stores the
 * list in the arguments, getTemplates reads it back, and onCreateView builds the rows from it. The
 * listener is set separately through setChooseTemplateListener and is not part of the arguments,
 * so a recreated dialog has none until it is set again.
 */
package com.teldatia.meditations;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.teldatia.R;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;

public class TemplateDialogFragment extends DialogFragment {

    private static final String TEMPLATES_KEY = "templates";

    /**
     * May be null; a tap then only dismisses the dialog.
     */
    private ChooseTemplateListener mListener;

    public interface ChooseTemplateListener {
        void onTemplateChosen(String templateText);
    }

    public static TemplateDialogFragment newInstance(ArrayList<String> templates) {
        Bundle args = new Bundle();
        // A null list is stored as empty, so onCreateView builds no rows instead of failing in its
        // loop.
        if (templates == null) {
            templates = new ArrayList<>();
        }
        args.putStringArrayList(TEMPLATES_KEY, templates);
        TemplateDialogFragment frag = new TemplateDialogFragment();
        frag.setArguments(args);
        return frag;
    }

    public ArrayList<String> getTemplates() {
        return this.getArguments().getStringArrayList(TEMPLATES_KEY);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        // Uses the full-screen style with the title bar removed, so the inflated layout fills the
        // window.
        Dialog dialog = new Dialog(getActivity(), R.style.DialogFullScreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_choose_template, container, false);
        final LinearLayout templateContainer = (LinearLayout) rootView.findViewById(R.id.template_container);

        ArrayList<String> templates = getTemplates();
        for (String template : templates) {
            TextView templateTextView = new TextView(getContext());
            templateTextView.setText(template);
            templateTextView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Reads the text back from the tapped view, which is the template string set
                    // on it above.
                    String template = ((TextView) v).getText().toString();
                    if(mListener != null) mListener.onTemplateChosen(template);
                    dismiss();
                }
            });

            // Converts 20 dp to pixels for the display density and truncates: at density 2.0 this
            // gives 40 px of padding on each side.
            int px20 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
            templateTextView.setPadding(px20, px20, px20, px20);
            templateContainer.addView(templateTextView);
        }

        Button cancelButton = (Button) rootView.findViewById(R.id.cancel);
        // Cancel closes the dialog without calling the listener.
        cancelButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });

        return rootView;
    }

    public void setChooseTemplateListener(ChooseTemplateListener listener) {
        mListener = listener;
    }
}
