/*
 * A review screen that carries only the id inherited from Review7Screen.
 */
package com.teldatia.jsonmapped.review7;

public class DemographicsScreen extends Review7Screen {
}
