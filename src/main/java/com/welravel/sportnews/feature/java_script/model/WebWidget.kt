package com.welravel.sportnews.feature.java_script.model

/** A widget message posted by an article page, by its top-level "type". */
sealed class WebWidget {
    /** A "video" widget: the widget itself, the message type and the message's component name. */
    data class JSBridgeVideo(
        val widget: Widget,
        val type: String?,
        val componentName: String?,
    ) : WebWidget()
}
