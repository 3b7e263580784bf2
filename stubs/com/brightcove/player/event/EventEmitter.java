// Stand-in for the Brightcove Player SDK, which no registry serves. It accepts the calls the app makes and
// keeps the state given; it plays nothing and talks to no server.
package com.brightcove.player.event;

import java.util.Map;

public interface EventEmitter {
    void emit(String type);

    void emit(String type, Map<String, Object> properties);

    int on(String type, EventListener listener);

    void off(String type, int token);
}
