package app.lifecycle

import app.effects2.ImageLoaderSource

/** The disposal action app.compose.ConfigLambda(1) builds for an image loader [source]; [kind] tells which one. */
class DisposeAction(val source: ImageLoaderSource, val kind: Int)
