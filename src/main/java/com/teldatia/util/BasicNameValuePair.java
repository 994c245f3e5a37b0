/*
 * An immutable name and value pair. toString joins them with "=" and no escaping, so ("a", "b")
 * prints "a=b" and a null value prints as "null".
 */
package com.teldatia.util;

public class BasicNameValuePair implements NameValuePair {
    private final String name;
    private final String value;

    public BasicNameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
