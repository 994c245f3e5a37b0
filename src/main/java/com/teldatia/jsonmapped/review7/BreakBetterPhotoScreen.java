/*
 * A review screen that holds only the id inherited from Review7Screen.
 */
package com.teldatia.jsonmapped.review7;

public class BreakBetterPhotoScreen extends Review7Screen {
}
