/*
 * Root of the library reply: the entries listed under "meditation_library".
 */
package com.teldatia.jsonmapped.meditation;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class MeditationLibraryResponse {
    @JsonProperty("meditation_library")
    public ArrayList<MeditationLibraryEntry> meditationLibrary;
}
