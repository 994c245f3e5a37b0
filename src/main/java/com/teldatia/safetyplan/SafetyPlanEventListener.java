package com.teldatia.safetyplan;

import com.teldatia.safetyplan.dialogfragment.SafetyPlanDialogType;

/**
 * What the safety plan screens ask of their host: start a plan, edit one section, and act on a
 * contact's number or address.
 */
public interface SafetyPlanEventListener {
    void createASafetyPlan();

    void showEditDialog(SafetyPlanDialogType type);

    void callNumber(String number);

    void messageNumber(String number);

    void mapAddress(String address);
}
