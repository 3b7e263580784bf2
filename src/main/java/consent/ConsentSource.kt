package consent

import kotlinx.serialization.Serializable

/** A consent value the app's Json reads contextually (ModuleDefinitions(2)); it carries no fields. */
@Serializable
class ConsentSource
