/*
 * Like Option, but with a boxed Integer id and no on-select text.
 */
package com.teldatia.jsonmapped.review7;

public class OptionWithIntId {
    public Integer id;
    public String text;
    public boolean selected;
}
