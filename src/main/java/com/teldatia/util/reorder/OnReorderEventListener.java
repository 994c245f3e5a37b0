package com.teldatia.util.reorder;

public interface OnReorderEventListener {
    /** An item moved one place during a drag. */
    void sort();

    /** A drag ended. */
    void reorderDone();
}
