/*
 * Reads values from a string-keyed map. Strings come from toString. ints, floats and booleans
 * share one number parser that also accepts numeric strings. Lists are read from a List or from a
 * JSON string of one, and each element is converted with Jackson. The whole map can be written out
 * as JSON text or as a Jackson tree.
 */
package com.teldatia.db;

import com.teldatia.jsonmapped.SAMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonNode;

/**
 * Typed reads of a model's attribute map. Values come from JSON (numbers, booleans, strings,
 * lists, maps) or from setValue; numbers and booleans sent as strings are read too. A missing or
 * unreadable value gives the default.
 */
public class MapHelper {
    /**
     * Held by reference, not copied, so reads see later changes the owner makes to the same map.
     */
    private final Map<String, Object> mMap;

    public MapHelper(Map<String, Object> map) {
        mMap = map;
    }

    public boolean hasKey(String key) {
        return mMap.containsKey(key);
    }

    public Object valueForKey(String key) {
        return mMap.get(key);
    }

    /**
     * Any non-null value is turned into text with toString, so the number 3 reads as "3".
     */
    public String stringValueForKey(String key, String defaultValue) {
        Object v = mMap.get(key);
        return v == null ? defaultValue : v.toString();
    }

    /**
     * Goes through number, so 7 and "7" both give 7; 7.9 truncates to 7 through intValue; "abc"
     * gives the default.
     */
    public int intValueForKey(String key, int defaultValue) {
        Number n = number(mMap.get(key));
        return n == null ? defaultValue : n.intValue();
    }

    public float floatValueForKey(String key, float defaultValue) {
        Number n = number(mMap.get(key));
        return n == null ? defaultValue : n.floatValue();
    }

    public boolean booleanValueForKey(String key, boolean defaultValue) {
        Object v = mMap.get(key);
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        // Only the exact lowercase strings count as booleans; "TRUE" falls through to number,
        // fails to parse, and gives the default.
        if (v instanceof String && ("true".equals(v) || "false".equals(v))) {
            return "true".equals(v);
        }
        Number n = number(v);
        // A number is true when its int value is non-zero: 1 and "2" are true, but 0.5 truncates
        // to 0 and is false.
        return n == null ? defaultValue : n.intValue() != 0;
    }

    public ArrayList<String> stringArrayListForKey(String key, ArrayList<String> defaultValue) {
        return arrayListForKey(key, defaultValue, String.class);
    }

    public ArrayList<Integer> integerArrayListForKey(String key, ArrayList<Integer> defaultValue) {
        return arrayListForKey(key, defaultValue, Integer.class);
    }

    public ArrayList<Object> objectArrayListForKey(String key, ArrayList<Object> defaultValue) {
        return arrayListForKey(key, defaultValue, Object.class);
    }

    public ArrayList<LinkedHashMap<String, Object>> hashMapArrayListForKey(String key) {
        ArrayList<LinkedHashMap> list = arrayListForKey(key, new ArrayList<LinkedHashMap>(), LinkedHashMap.class);
        // The raw types bridge the element type: each element is converted to LinkedHashMap, and
        // the unchecked cast only relabels the same list.
        return (ArrayList) list;
    }

    /** The list under key with each element converted to type (a JSON string of a list is read too). */
    public <T> ArrayList<T> arrayListForKey(String key, ArrayList<T> defaultValue, Class<T> type) {
        Object v = mMap.get(key);
        try {
            if (v instanceof String) {
                // A string is parsed as a JSON array, so "[1,2]" becomes a list of two numbers;
                // malformed JSON, or JSON that is not an array, throws IOException and gives the
                // default.
                v = SAMapper.objectMapperInstance().readValue((String) v, List.class);
            }
            // Null, a map, a number or any other non-list value returns the default as it is.
            if (!(v instanceof List)) {
                return defaultValue;
            }
            ArrayList<T> list = new ArrayList<>();
            for (Object o : (List<?>) v) {
                // Elements are kept as they are for Object.class; other types go through
                // convertValue, and one failing element throws IllegalArgumentException, so the
                // whole read gives the default instead of a partial list.
                list.add(type == Object.class ? type.cast(o) : SAMapper.objectMapperInstance().convertValue(o, type));
            }
            return list;
        } catch (IOException | IllegalArgumentException e) {
            return defaultValue;
        }
    }

    public String getJSON() {
        // Serializes the map's contents at the moment of the call.
        return new SAMapper<Object>().toJSON(mMap);
    }

    public JsonNode getJsonNode() {
        // Builds a Jackson tree from the map's contents at the moment of the call.
        return SAMapper.objectMapperInstance().valueToTree(mMap);
    }

    private static Number number(Object v) {
        if (v instanceof Number) {
            return (Number) v;
        }
        if (v instanceof String) {
            try {
                // Each numeric string becomes a Double after trimming, so " 12 " reads as 12.0,
                // and ints read from strings pass through a double first.
                return Double.valueOf(((String) v).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}
