// Stand-in for the push SDK's (Airship) embedded-view manager: the embedded views waiting to be shown, by embedded id.
package app.messages

object EmbeddedViews {
    /** Pending views by embedded id; a view is added when its message arrives and removed once shown. */
    val pending: MutableMap<String, MutableList<Any>> = mutableMapOf()
}
