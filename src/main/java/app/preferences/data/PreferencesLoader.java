/*
 * Suspend-style contract: load takes a string and a continuation and returns a result or a
 * suspension marker.
 */
package app.preferences.data;

import kotlin.coroutines.Continuation;

public interface PreferencesLoader {
    Object load(String str, Continuation continuation);
}
