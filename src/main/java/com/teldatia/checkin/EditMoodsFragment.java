/*
 * Loads the full mood list and the hidden-id set once in onViewCreated and then edits those
 * in-memory copies. Tapping a row toggles its id in the hidden set, and dragging a row's handle
 * moves it within the list. Nothing is stored until Add or Done, and each of these saves both
 * through CheckInActivityHelper before moving on.
 */
package com.teldatia.checkin;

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
import com.teldatia.databinding.FragmentEditMoodsOrActivitiesBinding;
import com.teldatia.databinding.ListItemEnableMoodBinding;
import com.teldatia.util.reorder.ItemReorderAdapter;
import com.teldatia.util.reorder.ReorderHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

/**
 * Lets the user choose which moods a check-in offers and drag them into order. Done saves both.
 */
public class EditMoodsFragment extends Fragment {

    private FragmentEditMoodsOrActivitiesBinding binding;
    private CheckInEventsListener mListener;
    private CheckInActivityHelper mHelper;
    /**
     * The fragment's working copies; the adapter reads and changes them directly.
     */
    private ArrayList<Mood> mMoods;
    /**
     * Ids in this set are moods not offered in a check-in.
     */
    private HashSet<String> mHiddenIds;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement the listener leaves mListener unset.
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
        mHelper = new CheckInActivityHelper(requireContext());
        // Read from preferences each time the view is built, so moods saved meanwhile show up.
        mMoods = mHelper.getMoods();
        mHiddenIds = mHelper.getHiddenMoodIds();

        ReorderHelper reorderHelper = new ReorderHelper();
        // Adapter and reorder helper refer to each other: the adapter takes the helper for its
        // drag handles, and the helper is then given the adapter.
        MoodsAdapter adapter = new MoodsAdapter(reorderHelper);
        reorderHelper.setAdapter(adapter);
        reorderHelper.attachRecyclerView(binding.recyclerView);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);

        binding.addButton.setOnClickListener(v -> {
            // addMood rebuilds from the stored lists, so saving first keeps these edits from being
            // overwritten if a mood is added next.
            mHelper.saveMoods(mMoods, mHiddenIds);
            mListener.switchToAddCustomMoods();
        });
        binding.doneButton.setOnClickListener(v -> {
            // Saves order and visibility together before leaving.
            mHelper.saveMoods(mMoods, mHiddenIds);
            mListener.popFragment();
        });
    }

    private class MoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemReorderAdapter {
        private final ReorderHelper mReorderHelper;

        MoodsAdapter(ReorderHelper reorderHelper) {
            mReorderHelper = reorderHelper;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ListItemEnableMoodBinding row = ListItemEnableMoodBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // ViewHolder is abstract, so an empty anonymous subclass stands in for a dedicated
            // class.
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row.getRoot()) {};
            // Each drag-handle touch listener is bound to its holder, so a drag works from the
            // row's current position.
            row.handle.setOnTouchListener(mReorderHelper.getReorderHandleTouchListener(holder));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ListItemEnableMoodBinding row = ListItemEnableMoodBinding.bind(holder.itemView);
            Mood mood = mMoods.get(position);
            row.checkedTextView.setText(mood.name);
            // A row is checked when its mood is offered, meaning its id is not in the hidden set.
            row.checkedTextView.setChecked(!mHiddenIds.contains(mood.id));
            row.checkedTextView.setOnClickListener(v -> {
                // remove returns false when the id was absent, and only then is it added, so one
                // tap toggles: a hidden "sad" becomes shown, and a shown one becomes hidden.
                if (!mHiddenIds.remove(mood.id)) {
                    mHiddenIds.add(mood.id);
                }
                // Uses the holder's current position rather than the bound one, since rows may
                // have moved since binding.
                notifyItemChanged(holder.getAdapterPosition());
            });
        }

        @Override
        public int getItemCount() {
            return mMoods.size();
        }

        @Override
        public void setReorderMode(boolean isReorderMode) {
        }

        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            // Reordering changes mMoods itself, the list that Add and Done later save, so the
            // saved order follows the drag.
            Collections.swap(mMoods, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }
    }
}
