/*
 * Preference item carrying a single text, serialized under the name "onboarding:text".
 */
package app.preferences

import kotlinx.serialization.Serializable

import kotlinx.serialization.SerialName

@Serializable
@SerialName(value = "onboarding:text")
internal data class OnboardingText(val text: String): PreferenceItem()
