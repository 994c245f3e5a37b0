package com.teldatia.linking;

import com.teldatia.BackendTest;

import backend.CareTeamEndpoints;

/** Base of the care-team tests: links a clinician at the backend. */
public abstract class CareTeamTest extends BackendTest {
    /** Links Dr Lee with the patient at the backend; returns the physician id. */
    protected int linkDrLee() {
        return CareTeamEndpoints.clinicianLinked(account(), "Dr Lee", "Lee Clinic").get("physician_id").asInt();
    }
}
