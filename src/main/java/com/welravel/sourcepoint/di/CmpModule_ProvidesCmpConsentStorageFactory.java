/*
 * Dagger factory that supplies a CmpConsentStorage by delegating to
 * CmpModule.providesCmpConsentStorage. The Singleton scope metadata does not cache anything here,
 * because get calls the module anew each time; any caching comes from whatever wraps this factory.
 */
package com.welravel.sourcepoint.di;

import com.welravel.sourcepoint.repository.CmpConsentStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CmpModule_ProvidesCmpConsentStorageFactory implements Factory<CmpConsentStorage> {
   private final CmpModule module;

   public CmpModule_ProvidesCmpConsentStorageFactory(CmpModule module) {
      this.module = module;
   }

   public static CmpModule_ProvidesCmpConsentStorageFactory create(CmpModule module) {
      return new CmpModule_ProvidesCmpConsentStorageFactory(module);
   }

   public static CmpConsentStorage providesCmpConsentStorage(CmpModule module) {
      // checkNotNullFromProvides throws NullPointerException if the module method returns null.
      return Preconditions.checkNotNullFromProvides(module.providesCmpConsentStorage());
   }

   @Override
   public CmpConsentStorage get() {
      return providesCmpConsentStorage(this.module);
   }
}
