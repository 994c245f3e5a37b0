/*
 * Holds program templates, the current program's module list, a module index, and an upcoming
 * start date kept as a string that the same-named method parses.
 */
package com.teldatia.jsonmapped;

import com.teldatia.util.DateHelper;
import java.util.ArrayList;
import java.util.Date;
import org.codehaus.jackson.annotate.JsonProperty;

public class CurrentProgramOrTemplates {
    @JsonProperty("program_templates")
    public ArrayList<ProgramTemplate> programTemplates;
    public Program program;
    /**
     * This is a primitive int, so it reads 0 when the key is absent.
     */
    @JsonProperty("module_index")
    public int moduleIndex;
    @JsonProperty("upcoming_program_start_date")
    public String upcomingProgramStartDate;

    public Date upcomingProgramStartDate() {
        return DateHelper.dateFromStringNoThrow(upcomingProgramStartDate);
    }

    public static class Program {
        public ArrayList<ProgramModule> modules;
    }
}
