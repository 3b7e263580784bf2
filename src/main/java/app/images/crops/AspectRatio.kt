package app.images.crops

/** The shape of an image crop: width over height. */
enum class AspectRatio(val ratio: Float) {
    FOUR_BY_THREE(4f / 3f),
    SIXTEEN_BY_NINE(16f / 9f),
}
