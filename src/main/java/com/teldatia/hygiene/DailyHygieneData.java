package com.teldatia.hygiene;

/**
 * The daily hygiene settings that come with the notifications reply; the app keeps them on the
 * Application and reads none of their fields yet.
 */
public class DailyHygieneData {
}
