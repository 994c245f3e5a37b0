package com.teldatia.support;

import com.teldatia.jsonmapped.SupportTriageTreeNode;

import javax.annotation.Nullable;

/**
 * What the triage fragments ask of their host: go to a node (null opens the ticket form), go back
 * one node, show or hide the throbber, and end the flow.
 */
public interface SupportTriageEventListener {
    void popFragment();

    void setThrobberVisibility(int visibility);

    void supportFinished();

    void switchToFragmentWithNode(@Nullable SupportTriageTreeNode node);
}
