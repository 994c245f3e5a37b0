/*
 * Shows each exposure's name and description, with extra text looked up by the exposure name in a
 * separate map. Tapping a row opens a bottom sheet with plan, record-learnings and edit buttons,
 * and each choice is passed to OnSelectExposureListener with that row's exposure. Both setters
 * replace their data by reference and redraw every row.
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
import com.teldatia.util.ButtonBottomSheetFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyExposuresAdapter extends RecyclerView.Adapter<NameAndDescViewHolder> {

    private Context mContext;
    private List<AnxietyExposure> mAnxietyExposures;
    private OnSelectExposureListener mListener;
    /**
     * Keyed by exposure name. It starts empty, so until setPlanLearningsMap() is called each row
     * is bound with null as its third value.
     */
    private Map<String, String> mExposureNameToPlanLearningsMap = new HashMap<>();

    public MyExposuresAdapter(Context context, List<AnxietyExposure> anxietyExposures,
                              OnSelectExposureListener listener) {
        mContext = context;
        mAnxietyExposures = anxietyExposures;
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mAnxietyExposures.size();
    }

    /**
     * The list is stored as given, not copied, and every row is redrawn.
     */
    public void setAnxietyExposures(List<AnxietyExposure> anxietyExposures) {
        mAnxietyExposures = anxietyExposures;
        notifyDataSetChanged();
    }

    public void setPlanLearningsMap(Map<String, String> map) {
        mExposureNameToPlanLearningsMap = map;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(
            @NonNull NameAndDescViewHolder holder, int position) {
        final AnxietyExposure exposure = mAnxietyExposures.get(position);
        final String title = exposure.name;
        holder.bind(exposure.name,
                exposure.description,
                mExposureNameToPlanLearningsMap.get(title));
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ButtonBottomSheetFragment.Builder(mContext)
                        .setButtonNames(new int[]{
                                R.string.plan_an_exposure,
                                R.string.record_post_exposure_learnings,
                                R.string.edit})
                        .setHasCancelButton(true)
                        .setOnButtonClickedListener(index -> {
                            // The index follows the order of the button names: 0 plans, 1 records
                            // learnings, and any other index edits.
                            if (index == 0) {
                                mListener.plan(exposure);
                            } else if (index == 1) {
                                mListener.recordLearning(exposure);
                            } else {
                                mListener.edit(exposure);
                            }
                        }).show();
            }
        });
    }

    @NonNull
    @Override
    public NameAndDescViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType
    ) {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView, while the
        // parent still supplies the row's layout params.
        final View view = LayoutInflater.from(mContext)
                .inflate(R.layout.list_item_name_and_descr, parent, false);
        return new NameAndDescViewHolder(view);
    }

    public interface OnSelectExposureListener {
        void plan(AnxietyExposure exposure);
        void edit(AnxietyExposure exposure);
        void recordLearning(AnxietyExposure exposure);
    }
}
