package image.key

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri

import request.RequestOptions

internal class UriCacheKeyer : CacheKeyer {

    override fun cacheKey(data: Any, options: RequestOptions): String {
        // The cast throws when data is not a Uri, so only Uri data may be routed to this keyer.
        val uri = data as Uri
        // Resource uris resolve differently in night mode, so the night bits go into the key.
        return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$uri-${options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
        } else {
            uri.toString()
        }
    }
}
