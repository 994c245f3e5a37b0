package com.teldatia.triggered;

import com.teldatia.logentry.LogEntryEventListener;
import com.teldatia.mytriggers.MyTriggers;

import java.util.ArrayList;

/**
 * What the triggered log form asks of its host: the pickers it opens. Their results go back
 * through the shared view models.
 */
public interface TriggeredLogEntryEventListener extends LogEntryEventListener {
    void switchToCopingSkills();

    void switchToPeopleSelectList();

    void switchToSafetyPlan();

    void switchToSelectFeelingsFragment();

    void switchToSelectTriggerFromHistory(MyTriggers myTriggers);

    /** Picks one of options; tag says which field the choice fills. */
    void switchToSingleSelect(ArrayList<String> options, int tag);
}
