/*
 * Singleton owner whose getViewModelStore always returns the one shared store, so every lookup
 * through it sees the same ViewModels.
 */
package app.banner;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class SharedViewModelStoreOwner implements ViewModelStoreOwner {
    public static final SharedViewModelStoreOwner INSTANCE = new SharedViewModelStoreOwner();

    @Override
    public final ViewModelStore getViewModelStore() {
        return SharedViewModelStore.INSTANCE;
    }
}
