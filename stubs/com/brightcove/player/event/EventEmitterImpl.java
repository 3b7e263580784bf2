// Stand-in for the Brightcove Player SDK, which no registry serves. It accepts the calls the app makes and
// keeps the state given: the events emitted, handed to the listeners registered for their type.
package com.brightcove.player.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventEmitterImpl implements EventEmitter {
    private final Map<String, Map<Integer, EventListener>> listeners = new HashMap<>();
    private final List<Event> emitted = new ArrayList<>();
    private int nextToken = 1;

    @Override
    public void emit(String type) {
        emit(type, null);
    }

    @Override
    public void emit(String type, Map<String, Object> properties) {
        Event event = new Event(type, properties);
        emitted.add(event);
        Map<Integer, EventListener> forType = listeners.get(type);
        if (forType != null) {
            for (EventListener listener : new ArrayList<>(forType.values())) {
                listener.processEvent(event);
            }
        }
    }

    @Override
    public int on(String type, EventListener listener) {
        int token = nextToken++;
        listeners.computeIfAbsent(type, k -> new LinkedHashMap<>()).put(token, listener);
        return token;
    }

    @Override
    public void off(String type, int token) {
        Map<Integer, EventListener> forType = listeners.get(type);
        if (forType != null) {
            forType.remove(token);
        }
    }

    /** The events emitted so far, oldest first. */
    public List<Event> getEmittedEvents() {
        return emitted;
    }
}
