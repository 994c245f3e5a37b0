/*
 * A review screen with no fields beyond the inherited id.
 */
package com.teldatia.jsonmapped.review7;

public class ResearchConsentScreen extends Review7Screen {
}
