/*
 * The first screen of the support flow: it lists the root node's children through the shared
 * NodeAdapter, so a tapped child reaches the host just as it does from the list fragment. It does
 * not use the shared toolbar setup: its title is always the generic support title, and its back
 * arrow uses the activity's back handling, not the listener's popFragment.
 */
package com.teldatia.support;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.teldatia.R;
import com.teldatia.databinding.FragmentSupportTriageTopBinding;
import com.teldatia.jsonmapped.SupportTriageTreeNode;

/**
 * The root of the triage tree: its children as a list under the nav bar. The toolbar's back
 * leaves the support screen.
 */
public class SupportTriageTopFragment extends Fragment {
    private FragmentSupportTriageTopBinding binding;
    private SupportTriageEventListener mListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof SupportTriageEventListener) {
            mListener = (SupportTriageEventListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSupportTriageTopBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SupportTriageTreeNode node = getArguments() != null ? getArguments().getParcelable("tree_node_arg") : null;
        binding.toolbarLayout.toolbar.setTitle(R.string.menu_item_app_support_and_feedback);
        binding.toolbarLayout.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());
        // A null node, from missing arguments, gives an empty list.
        SupportTriageListFragment.NodeAdapter.attach(binding.recyclerView, node, mListener);
    }
}
