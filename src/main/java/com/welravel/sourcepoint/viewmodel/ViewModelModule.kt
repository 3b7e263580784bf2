/*
 * Dagger module that binds ViewModelFactory as the implementation injected wherever
 * ViewModelProvider.Factory is requested.
 */
package com.welravel.sourcepoint.viewmodel

import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module

@Module
abstract class ViewModelModule {

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory
}
