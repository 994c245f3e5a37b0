/*
 * Lists anxiety exposures by name and, when a row is tapped, shows a bottom sheet with two actions
 * plus cancel. The index of the pressed button is routed to the listener: 0 plans an exposure and
 * 1 records learnings. setAnxietyExposures replaces the whole list and redraws every row.
 */
package com.teldatia.anxietyexposures;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.jsonmapped.anxietyexposures.AnxietyExposure;
import com.teldatia.linking.TextViewHolder;
import com.teldatia.util.ButtonBottomSheetFragment;

import java.util.List;

public class PracticeExposuresAdapter extends RecyclerView.Adapter<TextViewHolder> {
    private Context mContext;
    /**
     * Read directly by getItemCount and binding, so it must not be null.
     */
    private List<AnxietyExposure> mAnxietyExposures;
    private MyExposuresAdapter.OnSelectExposureListener mListener;

    /**
     * The listener receives the plan and recordLearning calls made from the bottom sheet.
     */
    public PracticeExposuresAdapter (@NonNull Context context, List<AnxietyExposure> anxietyExposures, MyExposuresAdapter.OnSelectExposureListener listener) {
        mContext = context;
        mAnxietyExposures = anxietyExposures;
        mListener = listener;
    }

    public interface OnSelectExposureListener {
        void plan(AnxietyExposure exposure);
        void recordLearning(AnxietyExposure exposure);

        void edit(AnxietyExposure exposure);
    }

    @Override
    public int getItemCount() {
        return mAnxietyExposures.size();
    }

    /**
     * Swaps in the new list without copying it, then asks every row to rebind.
     */
    public void setAnxietyExposures(List<AnxietyExposure> anxietyExposures) {
        this.mAnxietyExposures = anxietyExposures;
        this.notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(@NonNull TextViewHolder textViewHolder, int position) {
        // The click lambda captures this exposure, so each row's sheet acts on the item bound at
        // that position.
        AnxietyExposure exposure = mAnxietyExposures.get(position);
        textViewHolder.bind(exposure.name);

        textViewHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ButtonBottomSheetFragment.Builder(mContext)
                        .setButtonNames(new int[] {
                                R.string.plan_an_exposure,
                                R.string.record_post_exposure_learnings
                        })
                        .setHasCancelButton(true)
                        .setOnButtonClickedListener((id) -> {
                            // Indices follow the order of the button names array. Any other id
                            // does nothing.
                            if (id == 0) {
                                mListener.plan(exposure);
                            } else if (id == 1) {
                                mListener.recordLearning(exposure);
                            }
                        }).show();
            }
        });
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_simple_large_text, viewGroup, false);

        return new TextViewHolder(view);
    }
}
