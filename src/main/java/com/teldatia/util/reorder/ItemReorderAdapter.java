package com.teldatia.util.reorder;

/**
 * An adapter whose items ReorderHelper can drag into a new order.
 */
public interface ItemReorderAdapter {
    void setReorderMode(boolean isReorderMode);

    /** Moves the item at fromPosition to toPosition. */
    void onItemMove(int fromPosition, int toPosition);
}
