/*
 * Suspending load keyed by an episode type, completed through a Continuation.
 */
package app.streams;

import kotlin.coroutines.Continuation;

public interface AsyncLoader {
    Object load(String episodeType, Continuation cont);
}
