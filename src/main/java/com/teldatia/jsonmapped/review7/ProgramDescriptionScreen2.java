/*
 * A review screen with no fields beyond the inherited id.
 */
package com.teldatia.jsonmapped.review7;

public class ProgramDescriptionScreen2 extends Review7Screen {
}
