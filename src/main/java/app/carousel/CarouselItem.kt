package app.carousel

/** One item of a carousel: its title, and the image shown above it when there is one. */
data class CarouselItem(val title: String, val imageUrl: String? = null)
