package app.channel

import channels.ChannelId
import channels.ChannelResult
import com.urbanairship.UAirship
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Resumes immediately inside suspendCoroutine, so the call returns without ever actually
 * suspending.
 */
suspend fun channelLookup(argument: ChannelId): ChannelResult =
    suspendCoroutine { continuation: Continuation<ChannelResult> ->
        // The cached value is read under the holder's lock; nothing cached means NOT_DETERMINED.
        continuation.resume(
            UAirship.g()
                .t
                .lookup(argument)
                .let { holder -> synchronized(holder) { holder.value } as ChannelResult? }
                ?: ChannelResult.NOT_DETERMINED
        )
    }
