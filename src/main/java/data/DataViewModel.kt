package data

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import offers.OfferRepository

/**
 * A view model that loads the data at [url] from [repository], in its own scope and with the
 * offers switch of [settings].
 */
abstract class DataViewModel(
    val repository: Repository,
    val settings: OfferRepository,
    val url: String,
) : ViewModel() {
    fun interface Repository {
        fun load(scope: CoroutineScope, enabled: Boolean, url: String): Flow<Any?>
    }
}
