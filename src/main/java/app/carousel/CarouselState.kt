package app.carousel

/** Where a content carousel is: Start once it has been composed (StartStateLambda sets it). */
enum class CarouselState { Start }
