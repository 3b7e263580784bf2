package app.effects2

/** Where an image loader comes from; app.compose.ConfigLambda(1) makes the disposal action for it. */
interface ImageLoaderSource
