/*
 * Shows the user's anxiety exposures as a list and forwards each row's edit, plan and
 * record-learning actions, plus the add button, to the hosting activity, which must implement
 * ExposuresEventListener. Exposures come from an activity-scoped view model. Each time that list
 * changes, the fragment stops watching the old plans-and-learnings data and watches a new one for
 * the current exposures. Each keyed list of models becomes one multiline text for the adapter. A
 * failure flag from the view model opens a network error dialog whose retry asks the view model to
 * refresh.
 */
package com.teldatia.anxietyexposures;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.databinding.FragmentMyExposuresListBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.helpers.MultilineFormatHelper;
import com.teldatia.jsonmapped.anxietyexposures.AnxietyExposure;
import com.teldatia.logs.viewholders.HorizontalDividerItemDecoration;
import com.teldatia.util.DateHelper;
import com.teldatia.viewmodel.MoodLinksViewModelFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyExposuresListFragment extends Fragment {

    /**
     * Exists only between onCreateView and onDestroyView, where it is set back to null.
     */
    @Nullable private FragmentMyExposuresListBinding binding;

    private MyExposuresAdapter mAdapter;
    private ExposuresEventListener mListener;
    /**
     * Kept so its observers can be removed before it is replaced with the source for a newer
     * exposure list.
     */
    @Nullable private LiveData<HashMap<String, List<BaseModel>>> mPlansAndLearnings;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails at attach time, so the later click callbacks can call mListener without a null
        // check.
        if (context instanceof ExposuresEventListener) {
            mListener = (ExposuresEventListener) context;
        } else {
            throw new IllegalStateException("Requires the context to implement ExposuresEventListener.");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMyExposuresListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        binding.toolbarLayout.toolbar.setTitle(R.string.my_anxiety_exposures);
        binding.recyclerView.setNestedScrollingEnabled(false);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        Drawable horizontalDivider = getResources().getDrawable(R.drawable.grey_line);
        binding.recyclerView.addItemDecoration(new HorizontalDividerItemDecoration(horizontalDivider));

        // Starts empty and is filled by the exposures observer below; each selection callback
        // passes the exposure straight to the host listener.
        mAdapter = new MyExposuresAdapter(getContext(), new ArrayList<AnxietyExposure>(), new MyExposuresAdapter.OnSelectExposureListener() {
            @Override
            public void edit(AnxietyExposure anxietyExposure) { mListener.edit(anxietyExposure); }

            @Override
            public void plan(AnxietyExposure anxietyExposure) {
                mListener.plan(anxietyExposure);
            }

            @Override
            public void recordLearning(AnxietyExposure anxietyExposure) { mListener.recordLearnings(anxietyExposure); }
        });

        binding.recyclerView.setAdapter(mAdapter);

        // Without an activity the view model cannot be scoped, so no observers and no add-button
        // listener are registered.
        if (getActivity() == null) return;

        // Scoping the view model to the activity means it is shared by the activity and any other
        // fragment that asks the same way, and it outlives this view.
        final AnxietyExposuresViewModel mModel = ViewModelProviders.of(getActivity(), new MoodLinksViewModelFactory(getActivity())).get(AnxietyExposuresViewModel.class);

        mModel.getExposures().observe(getViewLifecycleOwner(), new Observer<List<AnxietyExposure>>() {
            @Override
            public void onChanged(@Nullable List<AnxietyExposure> anxietyExposures) {
                mAdapter.setAnxietyExposures(anxietyExposures);
                // Without this, an older plans source would keep delivering into the adapter
                // alongside the new one.
                if (mPlansAndLearnings != null) mPlansAndLearnings.removeObservers(getViewLifecycleOwner());
                mPlansAndLearnings = mModel.getPlansAndLearningsForExposures(anxietyExposures);
                mPlansAndLearnings.observe(getViewLifecycleOwner(), new Observer<HashMap<String, List<BaseModel>>>() {
                    @Override
                    public void onChanged(@Nullable HashMap<String, List<BaseModel>> m) {
                        // A key whose list holds one plan and one recording becomes four lines:
                        // the plan's date and planned label, a blank line, the recording's date
                        // and completed label, and another blank line.
                        HashMap<String, String> planLearningsMap = new HashMap<>();
                        for (String key : m.keySet()) {
                            MultilineFormatHelper formatHelper = new MultilineFormatHelper();
                            for (BaseModel p : m.get(key)) {
                                formatHelper.addLine(getPlanOrRecordingStr(p));
                                formatHelper.addBlankLine();
                            }

                            // The output map uses the same keys as the incoming map, with each
                            // list turned into one string.
                            planLearningsMap.put(key, formatHelper.build().toString());
                        }

                        mAdapter.setPlanLearningsMap(planLearningsMap);
                    }
                });
            }
        });

        // Only an explicit true opens the dialog; null and false are ignored.
        mModel.getFailure.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean != null && aBoolean) {
                    GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                        @Override
                        public void retry() {
                            mModel.refreshExposures();
                        }
                    }).show();
                }
            }
        });

        binding.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.addSituation();
            }
        });
    }

    /**
     * Builds the date from the model's localtime, shown with day of week and month, followed by a
     * dash and a label. EXPOSURE_PLAN models get the planned label, and every other model type
     * gets the completed label.
     */
    private String getPlanOrRecordingStr(BaseModel model) {
        // display the planned/completed date. for this, use localtime
        String planOrCompletedStr;
        if (model.modelType() == BaseModel.ModelType.EXPOSURE_PLAN) {
            planOrCompletedStr = getString(R.string.planned);
        } else {
            planOrCompletedStr = getString(R.string.completed_exclamation);
        }

        return String.format("%s - %s",
                DateHelper.dateTimeWithDOWAndMonth(model.localtime()),
                planOrCompletedStr);
    }
}
