/*
 * Starts an activity and suspends the caller until whatever holds the slot's continuation resumes
 * it.
 */
package app.iam.listeners

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.suspendCancellableCoroutine
import launch.ResultSlot

internal suspend fun launchActivity(token: ResultSlot, context: Context, intent: Intent) =
    suspendCancellableCoroutine<Unit> { c ->
        token.continuation = c
        context.startActivity(intent)
    }
