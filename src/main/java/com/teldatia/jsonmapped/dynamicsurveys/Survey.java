/*
 * One survey: its id, heading, text and entries in list order.
 */
package com.teldatia.jsonmapped.dynamicsurveys;

import java.util.ArrayList;

public class Survey {
    public String id;
    public String text;
    public String heading;
    public ArrayList<Entry> entries;
}
