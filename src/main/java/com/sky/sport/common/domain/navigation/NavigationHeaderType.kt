/*
 * Header kinds, each serialized under its lowercase serial name.
 */
package com.sky.sport.common.domain.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class NavigationHeaderType {
    @SerialName("logo")
    Logo,

    @SerialName("text")
    Text
}
