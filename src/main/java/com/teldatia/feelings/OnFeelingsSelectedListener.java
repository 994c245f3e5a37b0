package com.teldatia.feelings;

import java.util.ArrayList;

/**
 * Told the feelings picked in SelectFeelingsFragment when it is done.
 */
public interface OnFeelingsSelectedListener {
    void onFeelingsSelected(ArrayList<Feeling> feelings);
}
