/*
 * One recorded feeling: a name, a value string, a float scale and a reason string.
 */
package com.teldatia.jsonmapped;

public class CustomFeeling {
    public String name;
    public String value;
    public float scale;
    public String reason;
}
