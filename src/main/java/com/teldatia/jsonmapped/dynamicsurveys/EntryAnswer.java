/*
 * Pairs an entry's id with the answer text given for it.
 */
package com.teldatia.jsonmapped.dynamicsurveys;

public class EntryAnswer {
    public String id;
    public String answer;
}
