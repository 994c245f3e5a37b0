/*
 * Unwraps the JSON object's "overview" key into a Review7Overview.
 */
package com.teldatia.jsonmapped.review7;

public class Review7OverviewWrapper {
    public Review7Overview overview;
}
