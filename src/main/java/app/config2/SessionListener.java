package app.config2;

import pn.u0_2;

/**
 * Contract that exposes the settings and receives events as key and value strings.
 */
public interface SessionListener {
    u0_2 getSettings();

    void onEvent(String eventKey, String event);
}
