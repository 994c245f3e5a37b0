/*
 * Callbacks the host activity receives when the user asks to add an exposure, or to plan, edit or
 * record learnings for one.
 */
package com.teldatia.anxietyexposures;

import com.teldatia.jsonmapped.anxietyexposures.AnxietyExposure;

public interface ExposuresEventListener {
    void addSituation();
    void plan(AnxietyExposure exposure);
    void edit(AnxietyExposure exposure);
    void recordLearnings(AnxietyExposure exposure);
}
