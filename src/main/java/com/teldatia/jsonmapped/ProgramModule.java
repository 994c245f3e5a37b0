/*
 * Module with lists of goals and skills, each holding an id, a name and a checked flag; its nested
 * ProgramGoal shadows the top-level one.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;

public class ProgramModule {
    public ArrayList<ProgramGoal> goals;
    public ArrayList<ProgramSkill> skills;

    public static class ProgramGoal {
        public String id;
        public String name;
        public boolean checked;
    }

    public static class ProgramSkill {
        public String id;
        public String name;
        public boolean checked;
    }
}
