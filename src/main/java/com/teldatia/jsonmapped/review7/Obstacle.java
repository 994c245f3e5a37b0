/*
 * An obstacle choice whose id is a boxed Integer, so it may be null.
 */
package com.teldatia.jsonmapped.review7;

public class Obstacle {
    public Integer id;
    public String text;
}
