/*
 * Supplies view models to ViewModelProvider by passing the requested class to
 * ViewModelInstantiator, ignoring the creation extras and keeping no state.
 */
package app.scope

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import viewmodel.ViewModelInstantiator

object ViewModelFactory : ViewModelProvider.Factory {
  override fun <T : ViewModel> create(
    modelClass: KClass<T>,
    extras: CreationExtras
  ) : T = ViewModelInstantiator.instantiate(modelClass.java)
}
