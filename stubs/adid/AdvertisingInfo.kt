// Stand-in, under the scrambled name the app's files use, for Google Play services' advertising-id client
// (AdvertisingIdClient / AdvertisingIdClient.Info), which is not served. It hands back the info it was given;
// with none given it fails as the real client does when Play services are missing.
package adid

import android.content.Context
import java.io.IOException

class AdvertisingInfo(val id: String?, val isLimitAdTrackingEnabled: Boolean)

object AdvertisingInfoProvider {
    /** What getInfo answers; null makes it throw. */
    var info: AdvertisingInfo? = null

    @JvmStatic fun getInfo(context: Context): AdvertisingInfo =
        info ?: throw IOException("Google Play services not available")
}
