/*
 * A name, a description and an example list, the same text fields that CopingTactic has.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;

public class CopingTacticTemplate {
    public String name;
    public String description;
    public ArrayList<String> examples;
}
