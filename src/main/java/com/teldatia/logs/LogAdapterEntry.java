package com.teldatia.logs;

import com.teldatia.db.BaseModelIdentifier;

/**
 * A row of a BaseLogAdapter: the log it shows (null for rows without one) and its SubType.
 */
public interface LogAdapterEntry {
    BaseModelIdentifier getIdentifier();

    SubType getSubType();
}
