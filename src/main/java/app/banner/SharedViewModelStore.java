/*
 * Single process-wide ViewModelStore, created when the class is loaded.
 */
package app.banner;

import androidx.lifecycle.ViewModelStore;

public final class SharedViewModelStore extends ViewModelStore {
    public static final SharedViewModelStore INSTANCE = new SharedViewModelStore();
}
