/*
 * Declares no fields, so it carries no data from the reply.
 */
package com.teldatia.jsonmapped;

public class AddBloodGlucoseLogResponse {
}
