/*
 * One activity date and its summary, both kept as plain strings.
 */
package com.teldatia.jsonmapped.review7;

public class OverviewActivityDate {
    public String date;
    public String summary;
}
