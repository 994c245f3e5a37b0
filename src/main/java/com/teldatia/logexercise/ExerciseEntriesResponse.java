package com.teldatia.logexercise;

import java.util.ArrayList;

/** The reply to get_sd_exercise_favorites: the saved favorites, newest first. */
public class ExerciseEntriesResponse {
    public ArrayList<ExerciseEntry> entries;
}
