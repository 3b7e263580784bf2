// Stand-in for the Adobe Media Analytics extension (com.adobe.marketing.mobile.Media and its MediaTracker),
// which no registry serves: createMediaObject builds the media info map, and each tracker made keeps the
// events it was given (name, media info, context data) in order so tests can read them. No network.
package com.adobe.marketing.mobile

object Media {
    class MediaExtension : Extension()
    @JvmField val EXTENSION: Class<out Extension> = MediaExtension::class.java

    enum class MediaType { Video, Audio }

    /** Every tracker made, newest last. */
    val trackers = mutableListOf<RecordingMediaTracker>()

    @JvmStatic fun createTracker(): MediaTracker = RecordingMediaTracker().also { trackers.add(it) }

    @JvmStatic fun createMediaObject(name: String, id: String, length: Double, streamType: String, mediaType: MediaType): HashMap<String, Any> =
        hashMapOf(
            "media.name" to name,
            "media.id" to id,
            "media.length" to length,
            "media.streamType" to streamType,
            "media.type" to mediaType.name.lowercase(),
        )
}

interface MediaTracker {
    fun trackSessionStart(mediaInfo: Map<String, Any>, contextData: Map<String, String?>?)
    fun trackPlay()
    fun trackPause()
    fun trackComplete()
    fun trackSessionEnd()
}

/** A tracked call: the event name ("sessionstart", "play", "pause", "complete", "sessionend") and its data. */
data class TrackedMediaEvent(val name: String, val mediaInfo: Map<String, Any>?, val contextData: Map<String, String?>?)

class RecordingMediaTracker : MediaTracker {
    val events = mutableListOf<TrackedMediaEvent>()

    override fun trackSessionStart(mediaInfo: Map<String, Any>, contextData: Map<String, String?>?) {
        events.add(TrackedMediaEvent("sessionstart", HashMap(mediaInfo), contextData?.let { HashMap(it) }))
    }
    override fun trackPlay() { events.add(TrackedMediaEvent("play", null, null)) }
    override fun trackPause() { events.add(TrackedMediaEvent("pause", null, null)) }
    override fun trackComplete() { events.add(TrackedMediaEvent("complete", null, null)) }
    override fun trackSessionEnd() { events.add(TrackedMediaEvent("sessionend", null, null)) }
}
