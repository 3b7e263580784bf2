package settings

import kotlinx.serialization.Serializable

/** A settings value the app's Json reads contextually (ModuleDefinitions(2)); it carries no fields. */
@Serializable
class SettingsStore
