package values

import kotlinx.serialization.Serializable

/** A value the app's Json reads contextually (ModuleDefinitions(2)); it carries no fields. */
@Serializable
class ContextualValue
