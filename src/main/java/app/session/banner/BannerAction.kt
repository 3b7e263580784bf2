package app.session.banner

import android.app.Activity

/** A session banner: what it shows and what a click on it does in the activity (null outside one). */
interface BannerAction {
    val content: Any
    fun perform(activity: Activity?)
}
