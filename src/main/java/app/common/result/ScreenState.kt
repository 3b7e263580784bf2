package app.common.result

import sport.common.domain.ConfigState

/** The load state of a screen: loading, loaded with the screen, or failed (ConfigState). */
typealias ScreenState<T> = ConfigState<T>
