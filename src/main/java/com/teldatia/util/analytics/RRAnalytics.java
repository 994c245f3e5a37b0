/*
 * Records analytics events through static, synchronized methods that share one session id, session
 * start time, target file and current-screen state. Every event is logged, but it is written to
 * the file only after setup has supplied a Context, so earlier events are only logged.
 * startScreenVisit and endScreenVisit bracket a visit, and the value helpers build the attrs maps
 * that the five-argument event takes.
 */
package com.teldatia.util.analytics;

import android.content.Context;

import com.teldatia.jsonmapped.AnalyticEvent;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.util.LogWrapper;

import org.codehaus.jackson.map.ObjectMapper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * App analytics. Each event becomes an AnalyticEvent of the current session and is appended as a
 * JSON line to analytics_events.jsonl in the app's files directory (once setup() has named it).
 * Crash breadcrumbs go to the log.
 */
public class RRAnalytics {
    private static final String TAG = "RRAnalytics";
    private static final String EVENTS_FILE = "analytics_events.jsonl";
    private static final ObjectMapper sMapper = new ObjectMapper();
    private static File sEventsFile;
    /**
     * Class loading gives a session id and start time even without setup, so every event carries
     * one; setup replaces both.
     */
    private static String sSessionId = UUID.randomUUID().toString();
    private static Date sSessionStart = new Date();
    private static String sScreen;
    private static long sScreenStart;

    /** Starts a new session; from now on events are written under context's files directory. */
    public static synchronized void setup(Context context) {
        sEventsFile = new File(context.getFilesDir(), EVENTS_FILE);
        sSessionId = UUID.randomUUID().toString();
        sSessionStart = new Date();
    }

    public static void event(String category, String action, String label, String grepCode) {
        event(category, action, label, null, grepCode);
    }

    public static synchronized void event(String category, String action, String label, Map<String, Object> attrs, String grepCode) {
        // A caller's attrs map is used as the event data itself rather than copied; null becomes
        // an empty map.
        Map<String, Object> data = attrs == null ? new HashMap<String, Object>() : attrs;
        AnalyticEvent e = new AnalyticEvent(category, action, label, data, sSessionId, sSessionStart, grepCode);
        LogWrapper.d(TAG, e.crashalyticsMessage());
        if (sEventsFile != null) {
            // The file is opened in append mode for each event and closed after one line, so each
            // event is one JSON object followed by a newline; a write failure is only logged, and
            // that event is not written again.
            try (Writer w = new FileWriter(sEventsFile, true)) {
                w.write(sMapper.writeValueAsString(e.asMap()));
                w.write('\n');
            } catch (IOException ex) {
                LogWrapper.e(TAG, "Could not record event", ex);
            }
        }
    }

    public static void crashBreadCrumb(String key, String value) {
        LogWrapper.i(TAG, "breadcrumb " + key + "=" + value);
    }

    public static synchronized void startScreenVisit(String screenName, String grepCode) {
        // Only one visit is tracked: starting a second visit without ending the first replaces it,
        // and the first gets no End event.
        sScreen = screenName;
        sScreenStart = System.currentTimeMillis();
        event(screenName, "ScreenVisit", "Start", grepCode);
    }

    /** Ends the visit begun by startScreenVisit, recording how many seconds it lasted. */
    public static synchronized void endScreenVisit() {
        if (sScreen == null) {
            return;
        }
        // Whole seconds, rounded down: a visit of 2,999 ms is recorded as 2.
        long seconds = (System.currentTimeMillis() - sScreenStart) / 1000;
        event(sScreen, "ScreenVisit", "End", valueInt1((int) seconds), "ohNg4aeK");
        // Clearing the screen makes a repeated endScreenVisit return early instead of logging a
        // second End.
        sScreen = null;
    }

    public static Map<String, Object> valueStr1(String s) {
        Map<String, Object> map = new HashMap<>();
        map.put("value_str_1", s);
        return map;
    }

    public static Map<String, Object> valueInt1(int i) {
        Map<String, Object> map = new HashMap<>();
        map.put("value_int_1", i);
        return map;
    }

    public static Map<String, Object> valueTwoStrings(String s1, String s2) {
        Map<String, Object> map = valueStr1(s1);
        map.put("value_str_2", s2);
        return map;
    }

    public static Map<String, Object> valueIntAndString(int i, String s) {
        Map<String, Object> map = valueInt1(i);
        map.put("value_str_1", s);
        return map;
    }

    public static Map<String, Object> serverError(SAHTTPDelegate.FailureType failureType, String errorMessage) {
        // The message goes in value_str_1 and the failure type's enum name in value_str_2, which
        // is null when no type is given.
        return valueTwoStrings(errorMessage, failureType == null ? null : failureType.name());
    }
}
