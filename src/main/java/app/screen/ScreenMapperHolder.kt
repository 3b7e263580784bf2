package app.screen

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Holds the app's [ScreenMapper], resolved from Koin when first read. */
class ScreenMapperHolder : KoinComponent {
    val screenMapper: Lazy<ScreenMapper> = inject()
}
