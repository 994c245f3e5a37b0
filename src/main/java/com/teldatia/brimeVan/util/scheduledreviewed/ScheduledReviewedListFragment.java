/*
 * Base fragment that shows events in two RecyclerViews, switched by a radio selector. Subclasses
 * pass in the three event lists through the setters before the view is created, and supply the two
 * buttons and an EventAdapter that draws event rows. onCreateView flattens the lists into Items.
 * The scheduled list gets an "Upcoming" header with its events, then a "Ready to review" header
 * with its events, and a section with no events is left out. The reviewed list has no header. The
 * "show_reviewed_list" argument picks which list is shown first.
 */
package com.teldatia.brimeVan.util.scheduledreviewed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.databinding.FragmentScheduledReviewedListBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Scheduled events in two lists switched by a selector: the scheduled one (upcoming, then those
 * due for review, each under a header) and the reviewed one. The argument "show_reviewed_list"
 * opens on the reviewed list. Subclasses set up the buttons and make the event rows.
 */
public abstract class ScheduledReviewedListFragment<T> extends Fragment {
    /** A header (text) or an event row. */
    public static class Item<T> {
        /**
         * An item whose event is null is a header row; otherwise header is ignored.
         */
        public final String header;
        public final T event;

        Item(String header, T event) {
            this.header = header;
            this.event = event;
        }
    }

    /** Shows header rows itself and leaves event rows to the subclass. */
    public abstract static class EventAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public interface OnEventClickedListener<T> {
            void onClicked(T event);
        }

        private static final int TYPE_HEADER = 0;
        private static final int TYPE_EVENT = 1;

        private final Context mContext;
        /**
         * The flattened rows, read by position. The adapter keeps the list it is given rather than
         * a copy.
         */
        private final List<Item<T>> mItems;
        private final OnEventClickedListener<T> mListener;

        public EventAdapter(Context context, List<Item<T>> items, OnEventClickedListener<T> listener) {
            mContext = context;
            mItems = items;
            mListener = listener;
        }

        /**
         * Makes holders for event rows only; this class makes header holders itself.
         */
        protected abstract RecyclerView.ViewHolder createEventViewHolder(@NonNull ViewGroup parent);

        /**
         * Fills an event holder; the click listener to wire up is available from
         * getOnEventClickedListener.
         */
        protected abstract void bindViewHolder(RecyclerView.ViewHolder viewHolder, T event);

        public Context getContext() {
            return mContext;
        }

        public OnEventClickedListener<T> getOnEventClickedListener() {
            return mListener;
        }

        @Override
        public int getItemViewType(int position) {
            // Uses the same null-event test as onBindViewHolder, so view types and binding stay in
            // step.
            return mItems.get(position).event == null ? TYPE_HEADER : TYPE_EVENT;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_EVENT) {
                return createEventViewHolder(parent);
            }
            // Header rows use list_item_header, whose root is cast to TextView when bound.
            return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_item_header, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Item<T> item = mItems.get(position);
            if (item.event == null) {
                ((TextView) holder.itemView).setText(item.header);
            } else {
                bindViewHolder(holder, item.event);
            }
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }

    protected FragmentScheduledReviewedListBinding binding;
    /**
     * Empty by default, so a subclass that sets nothing gets empty lists with no headers. The
     * setters only have an effect before onCreateView, because the Items are built there once.
     */
    private List<T> mUpcoming = new ArrayList<>();
    private List<T> mReviewable = new ArrayList<>();
    private List<T> mReviewed = new ArrayList<>();

    protected abstract void setupButton1();

    protected abstract void setupButton2();

    protected abstract EventAdapter<T> getAdapter(List<Item<T>> items);

    protected void setUpcoming(List<T> upcoming) {
        mUpcoming = upcoming;
    }

    protected void setReviewable(List<T> reviewable) {
        mReviewable = reviewable;
    }

    protected void setReviewed(List<T> reviewed) {
        mReviewed = reviewed;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentScheduledReviewedListBinding.inflate(inflater, container, false);
        setupButton1();
        setupButton2();
        // The layout's third button is not used on this screen.
        binding.button3.setVisibility(View.GONE);

        List<Item<T>> scheduled = new ArrayList<>();
        addSection(scheduled, "Upcoming", mUpcoming);
        addSection(scheduled, "Ready to review", mReviewable);
        List<Item<T>> reviewed = new ArrayList<>();
        // Passing a null header gives the reviewed list only its events.
        addSection(reviewed, null, mReviewed);
        binding.scheduledRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.scheduledRecyclerView.setAdapter(getAdapter(scheduled));
        binding.reviewedRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.reviewedRecyclerView.setAdapter(getAdapter(reviewed));

        // The listener is set before check below, so it runs once and sets the first visibility.
        binding.scheduleReviewSelector.setOnCheckedChangeListener((group, checkedId) -> {
            boolean showReviewed = checkedId == R.id.reviewed_button;
            binding.reviewedRecyclerView.setVisibility(showReviewed ? View.VISIBLE : View.GONE);
            binding.scheduledRecyclerView.setVisibility(showReviewed ? View.GONE : View.VISIBLE);
        });
        // Opens on the scheduled list when there are no arguments or no such key.
        boolean showReviewed = getArguments() != null && getArguments().getBoolean("show_reviewed_list", false);
        binding.scheduleReviewSelector.check(showReviewed ? R.id.reviewed_button : R.id.scheduled_button);
        return binding.getRoot();
    }

    /** Adds header (when not null) and then the events, if there are any. */
    private void addSection(List<Item<T>> items, String header, List<T> events) {
        // An empty section adds nothing, not even its header. With no upcoming events and two
        // reviewable ones, the result is three rows: the Ready to review header and two events.
        if (events.isEmpty()) {
            return;
        }
        if (header != null) {
            items.add(new Item<>(header, null));
        }
        for (T event : events) {
            items.add(new Item<>(null, event));
        }
    }
}
