package viewmodel

import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** The creation extras Koin makes view models with for an owner (its default extras). */
object ViewModelExtras {
    @Suppress("UNUSED_PARAMETER")
    fun defaultExtras(owner: ViewModelStoreOwner, composer: Composer): CreationExtras =
        org.koin.viewmodel.defaultExtras(owner)
}
