/*
 * One answered question: a name, the question text, a type and a value, all strings.
 */
package com.teldatia.jsonmapped;

public class CustomQuestion {
    public String name;
    public String question;
    public String type;
    public String value;
}
