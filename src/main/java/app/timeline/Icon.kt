/*
 * Light and dark icon URLs; @Required makes both keys mandatory in decoded input even though they
 * have defaults.
 */
package app.timeline

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class Icon(@Required val light: String = "https://images.example/icons/polls/light.png",
                @Required val dark: String = "https://images.example/icons/polls/dark.png")
