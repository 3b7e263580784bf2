package fonts

import kotlinx.serialization.Serializable

/** A font weight value the app's Json reads contextually (ModuleDefinitions(2)); it carries no fields. */
@Serializable
class FontWeightValue
