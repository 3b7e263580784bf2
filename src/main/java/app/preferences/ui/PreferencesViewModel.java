/*
 * Keeps the ScreenSource passed to its constructor as a final field and does nothing else.
 */
package app.preferences.ui;

import androidx.lifecycle.ViewModel;

import app.screen2.ScreenSource;

public final class PreferencesViewModel extends ViewModel {
    public final ScreenSource repository;

    public PreferencesViewModel(ScreenSource repository) {
        this.repository = repository;
    }

}
