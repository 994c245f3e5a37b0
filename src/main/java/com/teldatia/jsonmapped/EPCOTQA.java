/*
 * A JSON-mapped record of an id, its text and an int answer, keyed by field name.
 */
package com.teldatia.jsonmapped;

public class EPCOTQA {
    public int id;
    public String text;
    public int answer;
}
