package com.sky.sport.screen.domain

import com.sky.sport.common.domain.screen.Component
import kotlinx.serialization.Serializable

/** A BFF screen shown as web content. */
@Serializable
data class WebScreen(val content: List<Component> = emptyList())
