/*
 * Holds just a description string for one condition attached to a tactic.
 */
package com.teldatia.jsonmapped;

public class CopingTacticShowCondition {
    public String description;
}
