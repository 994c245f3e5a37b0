/*
 * Shows the introductory text and a single button that starts plan creation. The click is passed
 * to the host activity through SafetyPlanEventListener, which onAttach requires the host to
 * implement.
 */
package com.teldatia.safetyplan;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.teldatia.R;
import com.teldatia.databinding.FragmentToolbarTextButtonBinding;
import com.teldatia.util.OnSingleClickListener;

public class SafetyPlanIntroFragment
extends Fragment
{
    @Nullable
    private FragmentToolbarTextButtonBinding binding;
    private SafetyPlanEventListener mListener;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Fails as soon as the fragment attaches, so the button listener never has to check
        // mListener for null.
        if (!(context instanceof SafetyPlanEventListener)) {
            throw new IllegalStateException("Context must implement SafetyPlanEventListener");
        }
        mListener = (SafetyPlanEventListener)context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Passes false for attachToParent because the fragment manager adds the returned root view
        // to the container itself.
        binding = FragmentToolbarTextButtonBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbarLayout.toolbar.setTitle(R.string.safety_plan);
        binding.text.setText(R.string.safety_plan_info);
        binding.button.setText(R.string.create_a_safety_plan);
        // The single-click listener keeps repeated taps from opening several creation dialogs.
        binding.button.setOnClickListener(new OnSingleClickListener()
        {
            @Override
            public void onSingleClick(View view)
            {
                mListener.createASafetyPlan();
            }
        });
    }
}
