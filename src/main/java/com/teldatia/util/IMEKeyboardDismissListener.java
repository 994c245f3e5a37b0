/*
 * Callback that ImeEditText invokes when a back-key release reaches it before the input method
 * does.
 */
package com.teldatia.util;

public interface IMEKeyboardDismissListener {
    void onKeyboardDismissed();
}
