/*
 * Template reference holding only an id and a name, bound by field name.
 */
package com.teldatia.jsonmapped;

public class ProgramTemplate {
    public String id;
    public String name;
}
