/*
 * Supplies Firebase Performance singletons chosen by the constructor id: 0 gives PerfConfigSource,
 * 1 gives RemoteConfigManager and every other id gives SessionManager. Each getInstance result is
 * passed to checkNotNull before it is returned.
 */
package firebase.providers;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import inject.Provider;

import modules.ProviderModule;

import perfconfig.PerfConfigSource;

import shared.CoroutineUtils;

public final class PerfProvider implements Provider {
  public final int id;

  public PerfProvider(ProviderModule module, int id) {
    this.id = id;
  }

  @Override
  public final Object get() {
    switch (this.id) {
      case 0:
        {
          PerfConfigSource config = PerfConfigSource.getInstance();
          CoroutineUtils.checkNotNull(config, "Cannot return null from a non-@Nullable @Provides method");
          return config;
        }
      case 1:
        {
          RemoteConfigManager instance = RemoteConfigManager.getInstance();
          CoroutineUtils.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
          return instance;
        }
      // Negative ids and any id above 1 also reach this branch.
      default:
        {
          SessionManager instance = SessionManager.getInstance();
          CoroutineUtils.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
          return instance;
        }
    }
  }
}
