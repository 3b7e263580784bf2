/*
 * Dagger-fed ViewModelProvider.Factory that builds view models from a map of class to provider.
 * create tries an exact key first, then falls back to the first key that is a subtype of the
 * requested class. Any exception from a provider is wrapped in RuntimeException.
 */
package com.welravel.sourcepoint.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class ViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator = creators[modelClass]
        if (creator == null) {
            // When several keys are subtypes, the map's iteration order decides which one wins.
            val entry = creators.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }
            creator = entry?.value
            if (creator == null) {
                throw IllegalArgumentException("unknown model class $modelClass")
            }
        }
        try {
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
