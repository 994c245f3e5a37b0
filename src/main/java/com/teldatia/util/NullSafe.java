/*
 * Turns a null list into an immutable empty one; non-null lists pass through unchanged.
 */
package com.teldatia.util;

import java.util.Collections;
import java.util.List;

public class NullSafe {

    public static <T> List<T> emptyIfNull(List<T> list) {
        return list == null ? Collections.<T>emptyList() : list;
    }
}
