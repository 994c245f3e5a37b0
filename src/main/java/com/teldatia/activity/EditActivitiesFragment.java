/*
 * Shows the stored activities in a list whose rows can be dragged by a handle, edited or deleted,
 * and writes the list back through CheckInActivityHelper after each deletion and when a drag is
 * reported done. onAttach keeps the host as the CheckInEventsListener that handles adding, editing
 * and leaving. onViewCreated loads the list into mActivities and wires a ReorderHelper to the
 * inner adapter and the RecyclerView. The adapter reads and changes mActivities in place, so the
 * list on screen and the list passed to saveActivities are the same object.
 */
package com.teldatia.activity;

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

import com.teldatia.R;
import com.teldatia.checkin.CheckInActivityHelper;
import com.teldatia.checkin.CheckInEventsListener;
import com.teldatia.databinding.FragmentEditMoodsOrActivitiesBinding;
import com.teldatia.databinding.ListItemEditActivityBinding;
import com.teldatia.util.reorder.ItemReorderAdapter;
import com.teldatia.util.reorder.OnReorderEventListener;
import com.teldatia.util.reorder.ReorderHelper;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the user's activities to reorder, edit or delete, and adds new ones. Changes are saved as
 * they are made.
 */
public class EditActivitiesFragment extends Fragment {

    private FragmentEditMoodsOrActivitiesBinding binding;
    /**
     * The host activity, set only when it implements CheckInEventsListener; the add, done and edit
     * handlers call it.
     */
    private CheckInEventsListener mListener;
    private CheckInActivityHelper mHelper;
    /**
     * The activities in display order, loaded in onViewCreated; the adapter swaps and removes
     * entries in this list, and this same list is passed to saveActivities, so its order is the
     * saved order.
     */
    private ArrayList<Activity> mActivities;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast is guarded, so a host without the interface leaves mListener null instead of
        // failing here.
        if (context instanceof CheckInEventsListener) {
            mListener = (CheckInEventsListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentEditMoodsOrActivitiesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbarLayout.toolbar.setTitle(R.string.edit);
        // Created here, each time the view is created, so a view recreated on return from the edit
        // screen gets a fresh list from getActivities.
        mHelper = new CheckInActivityHelper(requireContext());
        mActivities = mHelper.getActivities();

        // The helper and the adapter refer to each other: the adapter asks the helper for each
        // row's drag-handle touch listener, and the helper is given the adapter, which implements
        // ItemReorderAdapter.
        ReorderHelper reorderHelper = new ReorderHelper();
        ActivitiesAdapter adapter = new ActivitiesAdapter(reorderHelper);
        reorderHelper.setAdapter(adapter);
        reorderHelper.attachRecyclerView(binding.recyclerView);
        // Moves change only mActivities as they happen; saving waits for reorderDone, so a drag
        // across several rows is written once.
        reorderHelper.setOnReorderEventListener(new OnReorderEventListener() {
            @Override
            public void sort() {
            }

            @Override
            public void reorderDone() {
                mHelper.saveActivities(mActivities);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);

        // Passing null, where a row's edit button passes its Activity, asks the host to add a new
        // one.
        binding.addButton.setOnClickListener(v -> mListener.switchToAddOrEditActivity(null));
        // Done only pops this fragment; nothing is saved here because each delete and each
        // finished reorder was saved when it happened.
        binding.doneButton.setOnClickListener(v -> mListener.popFragment());
    }

    /**
     * Binds each row to mActivities by position, applies deletes and moves to that list, and
     * notifies the RecyclerView of just the changed items.
     */
    private class ActivitiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemReorderAdapter {
        private final ReorderHelper mReorderHelper;

        ActivitiesAdapter(ReorderHelper reorderHelper) {
            mReorderHelper = reorderHelper;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ListItemEditActivityBinding row = ListItemEditActivityBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the
            // row's views are reached later by binding itemView again.
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row.getRoot()) {};
            // Set once per holder, not per bind, since the listener is tied to the holder rather
            // than to a position.
            row.handle.setOnTouchListener(mReorderHelper.getReorderHandleTouchListener(holder));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // bind() finds the child views of the existing itemView instead of inflating a new
            // row.
            ListItemEditActivityBinding row = ListItemEditActivityBinding.bind(holder.itemView);
            Activity activity = mActivities.get(position);
            row.icon.setImageDrawable(activity.getDrawable(requireContext()));
            row.textView.setText(activity.name);
            // The edit click captures the Activity bound now, while delete below reads the
            // holder's position at tap time.
            row.editButton.setOnClickListener(v -> mListener.switchToAddOrEditActivity(activity));
            row.deleteButton.setOnClickListener(v -> {
                // Read at tap time because earlier deletes or moves shift rows without rebinding
                // them; for example, after row 1 is removed, the row bound at 3 now sits at 2.
                int index = holder.getAdapterPosition();
                // NO_POSITION means the row no longer has a place in the adapter, so the tap is
                // ignored.
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                // Remove, save, then notify: the list must already be shorter when the
                // RecyclerView reads getItemCount after notifyItemRemoved.
                mActivities.remove(index);
                mHelper.saveActivities(mActivities);
                notifyItemRemoved(index);
            });
        }

        @Override
        public int getItemCount() {
            return mActivities.size();
        }

        @Override
        public void setReorderMode(boolean isReorderMode) {
        }

        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            // Requires adjacent positions: swapping 2 and 3 equals moving 2 to 3, but swapping 0
            // and 2 leaves item 1 where a move would shift it.
            Collections.swap(mActivities, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }
    }
}
