package destination

import androidx.navigation.NavOptions

/** Where a link outside the app opens. */
enum class BrowserMode { IN_APP, EXTERNAL }

/** A resolved external link: its [url], where it opens and the nav options it opens with. */
data class ExternalDestination(
    val url: String,
    val browserMode: BrowserMode = BrowserMode.EXTERNAL,
    val options: NavOptions? = null,
)
