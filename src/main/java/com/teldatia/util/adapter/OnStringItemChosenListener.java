/*
 * Callback that receives a single chosen string item.
 */
package com.teldatia.util.adapter;

public interface OnStringItemChosenListener {
    void onStringItemChosen(String string);
}
