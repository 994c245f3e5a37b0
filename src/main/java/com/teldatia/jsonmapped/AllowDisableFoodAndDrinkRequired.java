/*
 * Holds a single boxed allow flag, which is null when the reply omits it.
 */
package com.teldatia.jsonmapped;

public class AllowDisableFoodAndDrinkRequired {
    public Boolean allow;
}
