package analytics

import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics

/**
 * Sends the live player's timed events (app/channel3/DelayedActionOne..Four): each one names the
 * stream watched and the whole seconds reached, logged to Firebase Analytics.
 */
class TimedEventAnalytics(private val firebaseAnalytics: FirebaseAnalytics = Firebase.analytics) {

    suspend fun sendFirstTimedEvent(streamId: String, seconds: Long) = send("first_timed_event", streamId, seconds)

    suspend fun sendSecondTimedEvent(streamId: String, seconds: Long) = send("second_timed_event", streamId, seconds)

    suspend fun sendThirdTimedEvent(streamId: String, seconds: Long) = send("third_timed_event", streamId, seconds)

    suspend fun sendFourthTimedEvent(streamId: String, seconds: Long) = send("fourth_timed_event", streamId, seconds)

    private fun send(name: String, streamId: String, seconds: Long) {
        val params = Bundle()
        params.putString("stream_id", streamId)
        params.putLong("seconds", seconds)
        firebaseAnalytics.logEvent(name, params)
    }
}
