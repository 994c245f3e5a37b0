/*
 * Wraps one LinkedPhysician read from the physician key.
 */
package com.teldatia.jsonmapped;

public class NewPhysicianMessages {
    public LinkedPhysician physician;
}
