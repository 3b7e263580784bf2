package com.sky.sport.common.domain.screen

import kotlinx.serialization.Serializable

// The parts of a ContentCarouselSkeleton document. No caller reads a member of them (the skeleton
// is drawn from its count), so each holds none; the fields of their JSON objects are skipped.

/** The "layout" object of a carousel skeleton. */
@Serializable
class CarouselLayout

/** The "header" object of a carousel skeleton. */
@Serializable
class CarouselHeader

/** The "body" object of a carousel skeleton. */
@Serializable
class CarouselBody

/** The "closeButton" object of a carousel skeleton. */
@Serializable
class CarouselClose
