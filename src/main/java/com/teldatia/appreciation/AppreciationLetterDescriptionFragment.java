/*
 * Builds a padded vertical layout in code holding the info text and two buttons: yes reports tag 1
 * and no thanks reports tag 0 to the host's onDescriptionEvent.
 */
package com.teldatia.appreciation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.teldatia.R;

/**
 * The letter's introduction: its text and the choice to write one (tag 1) or not (tag 0).
 */
public class AppreciationLetterDescriptionFragment extends Fragment {
    public interface DescriptionEventListener {
        void onDescriptionEvent(int tag);
    }

    private DescriptionEventListener mListener;
    /**
     * Read once in onCreateView, so it must be set before the view is created; later calls don't
     * change the shown text.
     */
    private String mInfoText;

    public void setInfoText(String infoText) {
        mInfoText = infoText;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof DescriptionEventListener) {
            mListener = (DescriptionEventListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels on each side; at density 3.0 that is 48 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        TextView info = new TextView(context);
        info.setText(mInfoText);
        layout.addView(info);
        layout.addView(button(context, R.string.yes, 1));
        layout.addView(button(context, R.string.no_thanks, 0));
        return layout;
    }

    /**
     * Builds one button whose click reports its tag to the host.
     */
    private Button button(Context context, int text, int tag) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(v -> {
            // Without a host that implements the interface, the click does nothing.
            if (mListener != null) {
                mListener.onDescriptionEvent(tag);
            }
        });
        return button;
    }
}
