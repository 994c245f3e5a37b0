package com.teldatia.jsonmapped;

/** A goal up for review; the review screen reads it back as a ProgramGoal. */
public class Review7Goal extends ProgramGoal {
}
