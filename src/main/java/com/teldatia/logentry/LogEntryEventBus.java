package com.teldatia.logentry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands events of a log form from one part to another, by event type. A listener registered
 * twice for the same type is kept once.
 */
public class LogEntryEventBus {

    public interface LogEntryEventListener {
        /** True drops the listener after it has had one event. */
        boolean removeAfterEvent();

        void onEvent(String eventType, String message);
    }

    private final Map<String, List<LogEntryEventListener>> mListeners = new HashMap<>();

    public void registerListener(String eventType, LogEntryEventListener listener) {
        List<LogEntryEventListener> listeners = mListeners.get(eventType);
        if (listeners == null) {
            listeners = new ArrayList<>();
            mListeners.put(eventType, listeners);
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void postEvent(String eventType, String message) {
        List<LogEntryEventListener> listeners = mListeners.get(eventType);
        if (listeners == null) {
            return;
        }
        // A copy, so a listener may register or be dropped while the event goes round.
        for (LogEntryEventListener listener : new ArrayList<>(listeners)) {
            listener.onEvent(eventType, message);
            if (listener.removeAfterEvent()) {
                listeners.remove(listener);
            }
        }
    }
}
