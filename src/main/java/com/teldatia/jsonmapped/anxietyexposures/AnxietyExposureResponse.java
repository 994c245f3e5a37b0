/*
 * Reply wrapping the exposures list of AnxietyExposure entries.
 */
package com.teldatia.jsonmapped.anxietyexposures;

import java.util.ArrayList;

public class AnxietyExposureResponse {
    public ArrayList<AnxietyExposure> exposures;
}
