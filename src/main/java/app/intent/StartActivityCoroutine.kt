package app.intent

import android.content.Context
import android.content.Intent
import app.activity.ActivityResultHolder
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun startActivityCoroutine(host: ActivityResultHolder, context: Context, intent: Intent) =
    suspendCancellableCoroutine<Unit> { continuation ->
        // Resumed later by the holder once the started activity reports back
        host.continuation = continuation
        // The continuation is stored first, so it is in place before the activity can report back.
        context.startActivity(intent)
    }
