package com.sky.sport.common.domain.screen

/** A request for the screen at [url]. */
data class ScreenRequest(val url: String = "")
