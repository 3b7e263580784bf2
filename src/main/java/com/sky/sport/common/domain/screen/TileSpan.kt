/*
 * Serializable holder for a tile's span, kept as a raw string.
 */
package com.sky.sport.common.domain.screen

import kotlinx.serialization.Serializable

@Serializable
data class TileSpan(val span:String) {
}
