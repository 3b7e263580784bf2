package app.preferences.ui;

import androidx.lifecycle.ViewModel;

import app.preferences.repository.PreferencesRepository;

/**
 * Holds only the repository; constructing it starts no work and sets no state.
 */
public final class PreferencesViewModel extends ViewModel {
    public final PreferencesRepository repository;

    public PreferencesViewModel(PreferencesRepository repository) {
        this.repository = repository;
    }

}
