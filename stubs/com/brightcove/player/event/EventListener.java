// Stand-in for the Brightcove Player SDK, which no registry serves. It accepts the calls the app makes and
// keeps the state given; it plays nothing and talks to no server.
package com.brightcove.player.event;

public interface EventListener {
    void processEvent(Event event);
}
