package destinations

import kotlinx.serialization.Serializable

/** The navigation target a link decodes to when its type is none the app knows (app.di.modules3.DiModuleBlock(25)'s default). */
@Serializable
object NavigationTarget
