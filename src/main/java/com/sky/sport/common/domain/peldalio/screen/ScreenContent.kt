/*
 * Groups a screen's content sections; footer has no default, so decoding fails without it, while
 * other sections default to null.
 */
package com.sky.sport.common.domain.peldalio.screen

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("content")
data class ScreenContent(
    val masthead: Masthead? = null,
    val theme: Theme? = null,
    @SerialName("preference-rail")
    val rail: Rail? = null,
    val header: Header? = null,
    val body: Body? = null,
    val footer: Footer
)
