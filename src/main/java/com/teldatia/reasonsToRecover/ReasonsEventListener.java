package com.teldatia.reasonsToRecover;

import com.teldatia.jsonmapped.reasonsToRecover.ReasonToRecover;

import java.util.ArrayList;

/**
 * Implemented by the host of the reasons list and its edit dialog.
 */
public interface ReasonsEventListener {
    void editReasons();

    void saveReasons(ArrayList<ReasonToRecover> reasons);
}
