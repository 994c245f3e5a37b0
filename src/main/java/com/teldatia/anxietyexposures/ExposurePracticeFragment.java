/*
 * Shows the user's exposures as a practice list. The plan and record-learnings choices from each
 * row, and the add button, are forwarded to the host activity through ExposuresEventListener. The
 * list comes from an AnxietyExposuresViewModel scoped to this fragment, whose first getExposures()
 * call starts the server fetch. A fetch failure shows a network dialog whose retry button fetches
 * again.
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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.databinding.FragmentExposurePracticeBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.anxietyexposures.AnxietyExposure;
import com.teldatia.logs.viewholders.HorizontalDividerItemDecoration;
import com.teldatia.viewmodel.MoodLinksViewModelFactory;

import java.util.ArrayList;
import java.util.List;

public class ExposurePracticeFragment extends Fragment {

    private ExposuresEventListener mListener;
    /**
     * Set in onCreateView(), so it is non-null while the view exists.
     */
    @Nullable
    private FragmentExposurePracticeBinding binding;

    private PracticeExposuresAdapter mAdapter;

    public ExposurePracticeFragment() {
    }


    /**
     * The host activity must implement ExposuresEventListener. Any other host fails at attach
     * time, so the later listener calls never meet a null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ExposuresEventListener) {
            mListener = (ExposuresEventListener) context;
        } else {
            throw new IllegalStateException("Requires the context to implement ExposuresEventListener.");
        }
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        binding = FragmentExposurePracticeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbarLayout.toolbar.setTitle(R.string.exposure_practice);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        Drawable greyLine = getResources().getDrawable(R.drawable.grey_line);
        binding.recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration(greyLine));

        // The adapter starts empty and is filled by the exposures observer below.
        mAdapter = new PracticeExposuresAdapter(getContext(),new ArrayList<>(),
                new MyExposuresAdapter.OnSelectExposureListener() {
                    @Override
                    public void plan(AnxietyExposure exposure) {
                        mListener.plan(exposure);
                    }

                    @Override
                    public void recordLearning(AnxietyExposure exposure) {
                        mListener.recordLearnings(exposure);
                    }

                    @Override
                    public void edit(AnxietyExposure exposure) {

                    }
                });
        binding.recyclerView.setAdapter(mAdapter);

        // The view-model factory needs the activity, so without one the list stays empty and no
        // observers are registered.
        if (getActivity() == null) {
            return;
        }
        // Passing this as the owner scopes the view model to this fragment, so it is not shared
        // with the activity's other screens.
        final AnxietyExposuresViewModel mModel = new ViewModelProvider(this,
                new MoodLinksViewModelFactory(getActivity())).get(AnxietyExposuresViewModel.class);

        mModel.getExposures().observe(getViewLifecycleOwner(), new Observer<List<AnxietyExposure>>() {
            @Override
            public void onChanged(@Nullable List<AnxietyExposure> anxietyExposures) {
                mAdapter.setAnxietyExposures(anxietyExposures);
            }
        });

        mModel.getFailure.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only a true value shows the dialog. Its retry calls refreshExposures(), which
                // reuses the mExposures that getExposures() created above.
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
}
