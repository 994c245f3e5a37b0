/*
 * Runs a thought-logging flow in one container: the form first, then activity picking and
 * reordering screens pushed over it on the back stack. All screens share one
 * IsolatedThoughtViewModel scoped to the host activity. A picker writes its result to that model
 * only on Done and then pops, so the form reads the new selection. Back on the form can ask before
 * leaving. Every finish plays a vertical pop transition.
 */
package com.teldatia.thought;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.activity.Activity;
import com.teldatia.activity.SelectActivityAdapter;
import com.teldatia.checkin.CheckInActivityHelper;
import com.teldatia.databinding.ActivityFragmentBinding;
import com.teldatia.databinding.ActivityReorderItemsBinding;
import com.teldatia.databinding.FragmentSelectActivitiesBinding;
import com.teldatia.databinding.ListItemReorderIconTextBinding;
import com.teldatia.util.ButtonBottomSheetFragment;
import com.teldatia.util.reorder.ItemReorderAdapter;
import com.teldatia.util.reorder.ReorderHelper;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Hosts the thought form and the screens it opens for the activities the thought affected. Back
 * from a form with real, unsent input asks first.
 */
public class IsolatedThoughtLogEntry extends RRNoDrawActivity implements ThoughtEntryEventListener {

    /**
     * Column count of the activity picker grid.
     */
    private static final int ACTIVITY_SPAN_COUNT = 4;

    private static IsolatedThoughtViewModel viewModel(Fragment fragment) {
        // Scoped to the host activity, not the fragment, so every screen gets the same instance
        // and the selection outlives switching screens.
        return new ViewModelProvider(fragment.requireActivity(), new AllFlavorsViewModelFactory(fragment.requireActivity()))
                .get(IsolatedThoughtViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFragmentBinding binding = ActivityFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.log_thoughts_heading));
        // Only on first creation; after recreation the fragment manager restores the current
        // screen and back stack, and a second replace would reset to the form.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new LogThoughtFragment())
                    .commit();
        }
    }

    private void show(Fragment fragment) {
        // The back stack entry lets Back or popBackStack return to the form. The first form has no
        // entry, so Back on it finishes the activity.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void switchToSelectActivities() {
        show(new SelectActivitiesFragment());
    }

    @Override
    public void switchToReorderActivities(ArrayList<Activity> activities) {
        show(new ReorderActivitiesFragment());
    }

    @Override
    public void finish() {
        super.finish();
        // Runs for every finish, including the one from the leave sheet.
        transitionPopVertical();
    }

    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Only the form can hold the user, and only when it asks to; on picker screens Back pops
        // to the form as usual.
        if (current instanceof LogThoughtFragment && ((LogThoughtFragment) current).askBeforeLeaving()) {
            new ButtonBottomSheetFragment.Builder(this)
                    .setButtonNames(new int[]{R.string.leave_without_submitting})
                    .setHasCancelButton(true)
                    .setOnButtonClickedListener(buttonIndex -> finish())
                    .show();
            // Skips super so the same press does not also leave; the sheet's cancel keeps the user
            // on the form.
            return;
        }
        super.onBackPressed();
    }

    /** Picks the affected activities; Done hands them to the form. */
    public static class SelectActivitiesFragment extends Fragment {
        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            FragmentSelectActivitiesBinding binding = FragmentSelectActivitiesBinding.inflate(inflater, container, false);
            IsolatedThoughtViewModel viewModel = viewModel(this);
            binding.toolbarLayout.toolbar.setTitle(R.string.affected_by);
            // Activities are edited from a check-in.
            binding.editActivitiesButton.setVisibility(View.GONE);
            SelectActivityAdapter adapter = new SelectActivityAdapter(getContext(), new CheckInActivityHelper(requireContext()));
            // Starts from the stored selection so reopening shows earlier choices; nothing is
            // stored until Done, so Back discards changes.
            adapter.setSelected(viewModel.getSelectedActivities().getValue());
            binding.activityRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), ACTIVITY_SPAN_COUNT));
            binding.activityRecyclerView.setAdapter(adapter);
            binding.doneButton.setOnClickListener(v -> {
                viewModel.setSelectedActivities(adapter.getSelectedActivities());
                getParentFragmentManager().popBackStack();
            });
            return binding.getRoot();
        }
    }

    /** Drags the selected activities into order, most affected first. */
    public static class ReorderActivitiesFragment extends Fragment {
        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            ActivityReorderItemsBinding binding = ActivityReorderItemsBinding.inflate(inflater, container, false);
            IsolatedThoughtViewModel viewModel = viewModel(this);
            // A copy, so drags reorder only this list and the model keeps its old order until Done
            // stores the copy.
            ArrayList<Activity> activities = new ArrayList<>(viewModel.getSelectedActivities().getValue());
            binding.toolbarLayout.toolbar.setTitle(R.string.reorder);
            ReorderHelper reorderHelper = new ReorderHelper();
            ReorderAdapter adapter = new ReorderAdapter(activities, reorderHelper);
            // Helper and adapter point at each other: the helper drives onItemMove during drags,
            // and the adapter asks it for handle touch listeners.
            reorderHelper.setAdapter(adapter);
            reorderHelper.attachRecyclerView(binding.recyclerView);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.recyclerView.setAdapter(adapter);
            binding.doneButton.setOnClickListener(v -> {
                viewModel.setSelectedActivities(activities);
                getParentFragmentManager().popBackStack();
            });
            return binding.getRoot();
        }
    }

    /**
     * Holds the same list instance the fragment stores on Done, so moves made here are what gets
     * saved.
     */
    private static class ReorderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemReorderAdapter {
        private final ArrayList<Activity> mActivities;
        private final ReorderHelper mReorderHelper;

        ReorderAdapter(ArrayList<Activity> activities, ReorderHelper reorderHelper) {
            mActivities = activities;
            mReorderHelper = reorderHelper;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ListItemReorderIconTextBinding row = ListItemReorderIconTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // Anonymous subclass because ViewHolder is abstract; the touch listener is tied to the
            // holder, not a position, so it stays correct after moves.
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row.getRoot()) {};
            row.handle.setOnTouchListener(mReorderHelper.getReorderHandleTouchListener(holder));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ListItemReorderIconTextBinding row = ListItemReorderIconTextBinding.bind(holder.itemView);
            Activity activity = mActivities.get(position);
            row.icon.setImageDrawable(activity.getDrawable(holder.itemView.getContext()));
            row.textView.setText(activity.name);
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
            // The list changes before the notification, so any rebind reads the new order.
            Collections.swap(mActivities, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }
    }
}
