package app.preferences.data;

import app.logging.ErrorLogger;

/**
 * Plain holder whose three fields are set once in the constructor and never reassigned.
 */
public final class PreferencesDependencies {
    public final PreferencesLoader service;
    public final mn.y_2 scope;
    public final ErrorLogger analytics;

    public PreferencesDependencies(PreferencesLoader service, mn.y_2 scope, ErrorLogger analytics) {
        this.service = service;
        this.scope = scope;
        this.analytics = analytics;
    }

}
