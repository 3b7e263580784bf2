package typography

import android.util.Log
import io.ktor.client.plugins.logging.Logger

/** The HTTP client's request logger (app/setup/LambdaDispatcher(27)'s Ktor logging config): each line to the Android log. */
class SportTypography(private val kind: Int) : Logger {
    override fun log(message: String) {
        Log.d("HttpClient", message)
    }
}
