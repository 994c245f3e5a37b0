/*
 * Holds the reply's properties in a map and reads values back by key.
 */
package com.teldatia.jsonmapped;

import java.util.HashMap;
import org.codehaus.jackson.annotate.JsonAnySetter;

/** A reply read by key: every property lands in a map. */
public class SimpleResponse {
    private final HashMap<String, Object> values = new HashMap<>();

    @JsonAnySetter
    public void set(String key, Object value) {
        values.put(key, value);
    }

    /**
     * True only for a Boolean true; a missing key or the string "true" gives false.
     */
    public boolean getBoolean(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }

    /**
     * Converts any Number with intValue, so 3.7 gives 3; a missing key or a non-number gives null.
     */
    public Integer getInteger(String key) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).intValue() : null;
    }
}
