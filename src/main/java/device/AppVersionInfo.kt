package device

import android.content.Context

/** The installed app's version: its [versionCode] and [versionName], with the [context] it runs in. */
data class AppVersionInfo(val context: Context, val versionCode: Int, val versionName: String)
