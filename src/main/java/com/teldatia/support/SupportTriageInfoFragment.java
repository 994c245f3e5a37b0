/*
 * Displays the help page for one triage node and offers two ways out, both sent to the host
 * activity through SupportTriageEventListener: ending the flow, or opening the ticket form by
 * passing a null node. The node comes from the fragment's arguments under "tree_node_arg" and is
 * read in onViewCreated, after onAttach has captured the listener. The static toolbar setup is
 * shared with the list and ticket fragments, so those three screens show the same title and back
 * behaviour.
 */
package com.teldatia.support;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.teldatia.R;
import com.teldatia.databinding.FragmentSupportTriageInfoBinding;
import com.teldatia.jsonmapped.SupportTriageTreeNode;
import com.teldatia.util.OnSingleClickListener;

/**
 * Shows the help page at the node's resource_url. "Answers it" ends the flow; "didn't help" opens
 * the ticket form.
 */
public class SupportTriageInfoFragment extends Fragment {
    private FragmentSupportTriageInfoBinding binding;
    /**
     * Null when the host does not implement SupportTriageEventListener; each use checks for null,
     * so the buttons and back arrow then do nothing.
     */
    private SupportTriageEventListener mListener;

    /** The node's title, and a back arrow that goes one node back. */
    static void setupToolbar(Toolbar toolbar, @Nullable SupportTriageTreeNode node, @Nullable SupportTriageEventListener listener) {
        // Falls back to the generic support title when there is no node, or the node has no title.
        toolbar.setTitle(node != null && node.title != null ? node.title : toolbar.getContext().getString(R.string.menu_item_app_support_and_feedback));
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        // The listener passed in is captured here, so back goes one node back through the host
        // rather than through the system back stack.
        toolbar.setNavigationOnClickListener(v -> {
            if (listener != null) {
                listener.popFragment();
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof SupportTriageEventListener) {
            // Captured here because onAttach runs before onViewCreated, which hands this listener
            // to the toolbar and buttons.
            mListener = (SupportTriageEventListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSupportTriageInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments give a null node; the toolbar then shows the default title and the web
        // view loads nothing.
        SupportTriageTreeNode node = getArguments() != null ? getArguments().getParcelable("tree_node_arg") : null;
        setupToolbar(binding.toolbarLayout.toolbar, node, mListener);
        // Without a URL the web view stays empty, but both buttons still work.
        if (node != null && node.resourceUrl != null) {
            binding.webView.loadUrl(node.resourceUrl);
        }
        binding.answersItButton.setText(R.string.done);
        binding.answersItButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (mListener != null) {
                    mListener.supportFinished();
                }
            }
        });
        binding.didntHelpButton.setText(R.string.ask_for_help);
        binding.didntHelpButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (mListener != null) {
                    // A null node is the listener's signal to open the ticket form rather than
                    // another tree node.
                    mListener.switchToFragmentWithNode(null);
                }
            }
        });
    }
}
