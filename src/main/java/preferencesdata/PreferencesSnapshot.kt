package preferencesdata

import kotlinx.serialization.Serializable

/** The preferences snapshot whose serializer app/setup/LambdaDispatcher(10) hands out; it carries no fields. */
@Serializable
object PreferencesSnapshot
