/*
 * Single-method callback that is handed the DecentScrollView the call concerns.
 */
package com.teldatia.util;

public interface OnScrollViewListener {
    void onScrollChanged(DecentScrollView scrollView);
}
