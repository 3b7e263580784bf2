// Stand-in for Google Mobile Ads' internal logger (com.google.android.gms.ads.internal.util, not served), as app/app/shared/SharedHelpers.jsonToBundle calls it: messages go to Logcat.
package ads

import android.util.Log

object AdLog {
    @JvmStatic
    fun error(message: String) {
        Log.e("Ads", message)
    }
}
