/*
 * Resolves one Koin dependency from the activity, chosen by index. 0 gives the session repository,
 * 1 the intent handler, and any other value the intent flag filter.
 */
package app.main.setup

import com.sky.sport.group.MainActivity

import intentcheck.IntentFlagFilter
import intents.IntentHandler

import kotlin.jvm.internal.Lambda

import org.koin.android.ext.android.get

import session.SessionRepository

class ActivityServiceLookup(private val activity: MainActivity, val index: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = when (index) {
        0 -> activity.get<SessionRepository>()
        1 -> activity.get<IntentHandler>()
        else -> activity.get<IntentFlagFilter>()
    }
}
