/*
 * Models the body variants of a search or preferences screen as a closed set of serializable
 * types. During decoding, each variant is picked by its serial name tag. Three variants carry a
 * list of entity preference buttons, and one carries only text.
 */
package com.sky.sport.common.domain.peldalio.search

import com.sky.sport.common.domain.peldalio.button.ButtonComponent
import com.sky.sport.common.domain.screen.Component

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Polymorphic
@Serializable
sealed class SearchBody {

    @Serializable
    @SerialName("setup-preferences:select:popular")
    data class Popular(
        override val text: String,
        override val data: List<Component.EntityButtonPreference>
    ) : SearchBody(), SearchList

    @Serializable
    @SerialName("onboarding:text")
    data class OnboardingText(
        override val text: String
    ) : SearchBody(), SearchText

    /**
     * The heading is read from the JSON key title but exposed as text. It also carries an add
     * action button.
     */
    @Serializable
    @SerialName("setup-preferences:manage:following")
    data class Following(
        @SerialName("title")
        override val text: String,
        override val data: List<Component.EntityButtonPreference>,
        val button: ButtonComponent.AddAction
    ) : SearchBody(), SearchList

    /**
     * Alongside the list, it holds separate texts for when a search finds results and when it
     * finds none.
     */
    @Serializable
    @SerialName("setup-preferences:select:search")
    data class SearchEditorMaster(
        override val text: String,
        val resultsText: String,
        val noResultsText: String,
        override val data: List<Component.EntityButtonPreference>
    ) : SearchBody(), SearchList
}
