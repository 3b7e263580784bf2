/*
 * Declares a URL fetch in Kotlin suspend form: it takes a Continuation and returns Object.
 */
package app.remote;

import kotlin.coroutines.Continuation;

public interface DataFetcher {
    public Object fetchData(String url, Continuation continuation);
}
