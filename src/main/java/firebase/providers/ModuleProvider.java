/*
 * Acts as an injection provider that picks what to return from the id fixed at construction. For
 * ids 0 to 3 it reads a field of the wrapped ProviderModule and passes it to checkNotNull with the
 * @Provides message. For any other id it treats the module as a Provider and delegates to its get.
 */
package firebase.providers;

import common.ProviderConfig;

import config.ConfigFactory;

import executors.ThreadPool;

import inject.Provider;

import modules.ProviderModule;

import shared.CoroutineUtils;

public final class ModuleProvider implements Provider {
  public final Object module;
  public final int id;

  public ModuleProvider(Object module, int id) {
    this.id = id;
    this.module = module;
  }

  @Override
  public final Object get() {
    switch (this.id) {
      case 0:
        {
          ProviderConfig config = (ProviderConfig) ((ProviderModule) this.module).providerConfig;
          CoroutineUtils.checkNotNull(config, "Cannot return null from a non-@Nullable @Provides method");
          return config;
        }
      case 1:
        {
          ConfigFactory factory = (ConfigFactory) ((ProviderModule) this.module).clientFactory;
          CoroutineUtils.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method");
          return factory;
        }
      case 2:
        {
          // Ids 2 and 3 both yield a ThreadPool, taken from the I/O and background fields
          // respectively.
          ThreadPool pool = (ThreadPool) ((ProviderModule) this.module).ioThreadPool;
          CoroutineUtils.checkNotNull(pool, "Cannot return null from a non-@Nullable @Provides method");
          return pool;
        }
      case 3:
        {
          ThreadPool pool = (ThreadPool) ((ProviderModule) this.module).bgThreadPool;
          CoroutineUtils.checkNotNull(pool, "Cannot return null from a non-@Nullable @Provides method");
          return pool;
        }
      default:
        // For ids outside 0 to 3 the module must implement Provider, or this cast throws
        // ClassCastException.
        return ((Provider)this.module).get();
    }
  }
}
