/*
 * Dagger factory that supplies a CmpClassProvider through CmpModule.providesCmpSpsClientProvider.
 * Its scope metadata names no scope, so the binding is unscoped, and each get call returns
 * whatever the module method produces at that moment.
 */
package com.welravel.sourcepoint.di;

import com.welravel.sourcepoint.providers.CmpClassProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CmpModule_ProvidesCmpSpsClientProviderFactory implements Factory<CmpClassProvider> {
   private final CmpModule module;

   public CmpModule_ProvidesCmpSpsClientProviderFactory(CmpModule module) {
      this.module = module;
   }

   public static CmpModule_ProvidesCmpSpsClientProviderFactory create(CmpModule module) {
      return new CmpModule_ProvidesCmpSpsClientProviderFactory(module);
   }

   public static CmpClassProvider providesCmpSpsClientProvider(CmpModule module) {
      // A null result from the module is rejected here with a NullPointerException instead of
      // being injected.
      return Preconditions.checkNotNullFromProvides(module.providesCmpSpsClientProvider());
   }

   @Override
   public CmpClassProvider get() {
      return providesCmpSpsClientProvider(this.module);
   }
}
