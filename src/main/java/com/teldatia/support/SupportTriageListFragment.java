/*
 * Shows one level of the triage tree: the node from the arguments gives the toolbar its title, and
 * its children become rows. NodeAdapter holds those children and, on a tap, hands the chosen child
 * to the host listener, which decides what to show next; the top fragment reuses the same adapter
 * through attach. The listener is taken from the host in onAttach and may stay null.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.databinding.FragmentSupportTriageListBinding;
import com.teldatia.databinding.ListItemTriageNodeBinding;
import com.teldatia.jsonmapped.SupportTriageTreeNode;

import java.util.ArrayList;

/**
 * Lists the children of the node in "tree_node_arg"; a tapped child becomes the next node.
 */
public class SupportTriageListFragment extends Fragment {
    private FragmentSupportTriageListBinding binding;
    private SupportTriageEventListener mListener;

    /** One row per child node, showing its title. */
    static class NodeAdapter extends RecyclerView.Adapter<NodeAdapter.Holder> {
        /**
         * Never null: the constructor swaps a null list for an empty one, so getItemCount and
         * onBindViewHolder need no checks.
         */
        private final ArrayList<SupportTriageTreeNode> mNodes;
        private final SupportTriageEventListener mListener;

        static class Holder extends RecyclerView.ViewHolder {
            final ListItemTriageNodeBinding binding;

            Holder(ListItemTriageNodeBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        NodeAdapter(ArrayList<SupportTriageTreeNode> nodes, SupportTriageEventListener listener) {
            // Both a missing node and a node whose children field is null end up as zero rows.
            mNodes = nodes != null ? nodes : new ArrayList<>();
            mListener = listener;
        }

        /**
         * Sets both the layout manager and the adapter; the list and top fragments each call this
         * from onViewCreated.
         */
        static void attach(RecyclerView recyclerView, SupportTriageTreeNode node, SupportTriageEventListener listener) {
            // RecyclerView lays out no rows without a layout manager; this one stacks rows
            // vertically.
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setAdapter(new NodeAdapter(node != null ? node.children : null, listener));
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToParent is false because RecyclerView attaches the row itself.
            return new Holder(ListItemTriageNodeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            SupportTriageTreeNode node = mNodes.get(position);
            // The item layout's root is itself the text view, so the title is set on it directly.
            holder.binding.getRoot().setText(node.title);
            // The click handler is replaced on each bind, so a recycled row reports the node now
            // at its position.
            holder.binding.getRoot().setOnClickListener(v -> {
                if (mListener != null) {
                    // Whether the child is shown as a list, a help page or the ticket form is left
                    // to the host.
                    mListener.switchToFragmentWithNode(node);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mNodes.size();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Null when the host is not a listener; the adapter and the toolbar then ignore taps.
        if (context instanceof SupportTriageEventListener) {
            mListener = (SupportTriageEventListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSupportTriageListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments give a null node, which leaves the default title and an empty list.
        SupportTriageTreeNode node = getArguments() != null ? getArguments().getParcelable("tree_node_arg") : null;
        SupportTriageInfoFragment.setupToolbar(binding.toolbarLayout.toolbar, node, mListener);
        NodeAdapter.attach(binding.recyclerView, node, mListener);
    }
}
