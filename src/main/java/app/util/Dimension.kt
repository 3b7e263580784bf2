package app.util

/**
 * One side of a size: a pixel count, or left undefined (see ads.size.PixelDimension and
 * ads.size.BannerSizeDefaults).
 */
interface Dimension
