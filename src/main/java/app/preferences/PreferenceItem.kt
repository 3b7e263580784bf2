package app.preferences

import kotlinx.serialization.Serializable

/**
 * One item of a preferences screen body; the type discriminator picks the subclass
 * (OnboardingText, Popular, SearchEditorMaster, Following).
 */
@Serializable
sealed class PreferenceItem
