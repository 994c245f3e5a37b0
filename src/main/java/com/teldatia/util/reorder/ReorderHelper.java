/*
 * Wraps an ItemTouchHelper whose callback allows only vertical drags, with no swipes and no
 * long-press start, so a drag begins only through the handle touch listener. Each move is passed
 * to the ItemReorderAdapter and then announced with sort(), and the end of the drag with
 * reorderDone(). setAdapter and attachRecyclerView both have to be called before a drag can change
 * the order.
 */
package com.teldatia.util.reorder;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-and-drop reordering of a RecyclerView's items, started by touching an item's handle.
 */
public class ReorderHelper {
    private ItemReorderAdapter mAdapter;
    private OnReorderEventListener mListener;

    private final ItemTouchHelper mTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // Drag directions are UP and DOWN and the swipe directions are 0, so onSwiped is never
            // triggered.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
            if (mAdapter == null) {
                // Without an adapter the move is refused, so the row stays in place.
                return false;
            }
            mAdapter.onItemMove(from.getAdapterPosition(), to.getAdapterPosition());
            if (mListener != null) {
                mListener.sort();
            }
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // clearView runs when the dragged row is released, so reorderDone fires once per drag,
            // after all of that drag's sort() calls.
            if (mListener != null) {
                mListener.reorderDone();
            }
        }
    });

    public void setAdapter(ItemReorderAdapter adapter) {
        mAdapter = adapter;
        adapter.setReorderMode(true);
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        mTouchHelper.attachToRecyclerView(recyclerView);
    }

    public void setOnReorderEventListener(OnReorderEventListener listener) {
        mListener = listener;
    }

    /** Put on an item's drag handle: touching it starts dragging that item. */
    @SuppressLint("ClickableViewAccessibility")
    public View.OnTouchListener getReorderHandleTouchListener(final RecyclerView.ViewHolder holder) {
        return (v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mTouchHelper.startDrag(holder);
            }
            // Returning false leaves the touch to the view's other handling; ItemTouchHelper
            // starts the drag itself.
            return false;
        };
    }
}
