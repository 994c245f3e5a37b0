/*
 * A single int count; a missing key reads as 0.
 */
package com.teldatia.jsonmapped;

public class MessageCountResponse {
    public int count;
}
