package browser

import androidx.compose.runtime.saveable.Saver

/** Keeps a sign-in page's state across recreation: its first and current URLs. */
object BrowserStateSavers {
    val saver: Saver<BrowserState, Any> = Saver(
        save = { listOf(it.initialUrl, it.currentUrl) },
        restore = { saved ->
            val urls = saved as List<*>
            BrowserState(urls[0] as String).apply { currentUrl = urls[1] as String }
        },
    )
}
