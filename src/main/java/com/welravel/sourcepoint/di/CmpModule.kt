/*
 * A Dagger module for the consent storage and client provider; @Singleton shares the storage only
 * inside a component, since each direct call builds a new one.
 */
package com.welravel.sourcepoint.di

import com.welravel.sourcepoint.providers.CmpClassProvider
import com.welravel.sourcepoint.repository.CmpConsentStorage
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class CmpModule {
    @Provides
    @Singleton
    fun providesCmpConsentStorage(): CmpConsentStorage = CmpConsentStorage()

    @Provides
    fun providesCmpSpsClientProvider(): CmpClassProvider = CmpClassProvider()
}
