package com.teldatia.linking;

import com.teldatia.BackendTest;

import org.junit.Assert;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import backend.CareTeamEndpoints;

/** Base of the care-team tests (issue 14): waits for replies, and links a clinician at the backend. */
public abstract class CareTeamTest extends BackendTest {
    /** Idles the main looper until done holds, for up to 5 s. */
    protected static void waitFor(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 5000; !done.call(); ) {
            Assert.assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Links Dr Lee with the patient at the backend; returns the physician id. */
    protected int linkDrLee() {
        return CareTeamEndpoints.clinicianLinked(account(), "Dr Lee", "Lee Clinic").get("physician_id").asInt();
    }
}
