/*
 * Bundles a PreferencesLoader, a CoroutineDispatcher and an ErrorLogger into one immutable holder;
 * despite their names, scope is a dispatcher and analytics is an ErrorLogger.
 */
package app.preferences.data;

import app.logging.ErrorLogger;
import kotlinx.coroutines.CoroutineDispatcher;

public final class PreferencesDependencies {
    public final PreferencesLoader service;
    public final CoroutineDispatcher scope;
    public final ErrorLogger analytics;

    public PreferencesDependencies(PreferencesLoader service, CoroutineDispatcher scope, ErrorLogger analytics) {
        this.service = service;
        this.scope = scope;
        this.analytics = analytics;
    }

}
