/*
 * Callback contract that exposes a mutable settings flow and receives keyed event strings.
 */
package app.config2;

import kotlinx.coroutines.flow.MutableStateFlow;

public interface SessionListener {
    MutableStateFlow getSettings();

    void onEvent(String eventKey, String event);
}
