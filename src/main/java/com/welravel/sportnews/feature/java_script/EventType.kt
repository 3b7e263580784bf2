package com.welravel.sportnews.feature.java_script

/** The JavaScript-bridge events a widget message arrives with. */
enum class EventType {
    ON_WIDGET_LOADED,
    ON_WIDGET_CLICKED,
}
