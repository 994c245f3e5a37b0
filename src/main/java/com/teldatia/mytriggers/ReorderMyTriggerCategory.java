/*
 * Lets the user drag one category's triggers into a new order and returns the reordered list.
 * onCreate parses the JSON into mTriggers, and the Adapter shares that same list, so each move
 * changes it in place. ReorderHelper gets the adapter and the RecyclerView, and each row's handle
 * hands touches to it. onBackPressed, which Done also calls, serialises mTriggers and returns it
 * with the category id, so leaving the screen always returns the current order.
 */
package com.teldatia.mytriggers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityReorderItemsBinding;
import com.teldatia.databinding.ListItemReorderIconTextBinding;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.util.reorder.ItemReorderAdapter;
import com.teldatia.util.reorder.ReorderHelper;

import org.codehaus.jackson.type.TypeReference;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Drags one category's triggers ("triggers_list_json", "category_id") into order. Done and back
 * both return the order as "triggers_list_json" with "reordered_category_id".
 */
public class ReorderMyTriggerCategory extends RRNoDrawActivity {
    @InjectExtra("triggers_list_json")
    protected String triggersListJson;
    @InjectExtra("category_id")
    protected String categoryId;

    private ArrayList<MyTrigger> mTriggers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityReorderItemsBinding binding = ActivityReorderItemsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.reorder));

        mTriggers = new SAMapper<ArrayList<MyTrigger>>().fromJSON(triggersListJson, new TypeReference<ArrayList<MyTrigger>>() {});
        ReorderHelper reorderHelper = new ReorderHelper();
        // The adapter holds this list object, not a copy, so onBackPressed sees every move.
        Adapter adapter = new Adapter(mTriggers, reorderHelper);
        reorderHelper.setAdapter(adapter);
        reorderHelper.attachRecyclerView(binding.recyclerView);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // Done reuses the back path, so both ways out return the same result.
        binding.doneButton.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // super isn't called, so the result is always RESULT_OK with the current order, even when
        // nothing was moved.
        Intent result = new Intent();
        result.putExtra("reordered_category_id", categoryId);
        result.putExtra("triggers_list_json", new SAMapper().toJSON(mTriggers));
        setResult(RESULT_OK, result);
        finish();
        transitionPopVertical();
    }

    private static class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemReorderAdapter {
        private final ArrayList<MyTrigger> mTriggers;
        private final ReorderHelper mReorderHelper;

        Adapter(ArrayList<MyTrigger> triggers, ReorderHelper reorderHelper) {
            mTriggers = triggers;
            mReorderHelper = reorderHelper;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ListItemReorderIconTextBinding row = ListItemReorderIconTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // An empty anonymous subclass, since ViewHolder is abstract; onBindViewHolder gets the
            // row's views back with bind on itemView.
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row.getRoot()) {};
            // These rows show only the trigger's text and the drag handle.
            row.icon.setVisibility(View.GONE);
            // The listener gets this holder, so a touch on the handle can start a drag of that
            // exact row.
            row.handle.setOnTouchListener(mReorderHelper.getReorderHandleTouchListener(holder));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ListItemReorderIconTextBinding.bind(holder.itemView).textView.setText(mTriggers.get(position).primaryText);
        }

        @Override
        public int getItemCount() {
            return mTriggers.size();
        }

        /**
         * Left empty; the rows look the same in any mode.
         */
        @Override
        public void setReorderMode(boolean isReorderMode) {
        }

        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            // Exchanges only the two positions; e.g. from [A, B, C] a move from 0 to 1 gives [B,
            // A, C].
            Collections.swap(mTriggers, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }
    }
}
