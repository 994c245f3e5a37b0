package com.teldatia.util.dialog;

/**
 * One step of an RRParentDialogFragment, stored as an int.
 */
public interface DialogType {
    int getInt();
}
