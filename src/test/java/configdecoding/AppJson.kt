package configdecoding

import kotlinx.serialization.json.Json

/** The app's Json settings (app/compose/ConfigLambda mode 9): unknown keys skipped, defaults written. */
val appJson = Json {
    ignoreUnknownKeys = true
    encodeDefaults = true
}
