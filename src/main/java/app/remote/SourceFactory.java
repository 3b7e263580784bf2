/*
 * Declares creation of a Kotlin Flow from a URL and an enabled flag.
 */
package app.remote;

import kotlinx.coroutines.flow.Flow;

public interface SourceFactory {
    public Flow createSource(String url, boolean enabled);
}
