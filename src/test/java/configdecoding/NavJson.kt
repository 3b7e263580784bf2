package configdecoding

import app.di.appJson
import kotlinx.serialization.json.Json

/** The app's Json for navigation documents (app/di/NetworkModule's, the start's Json). */
val navJson: Json = appJson
