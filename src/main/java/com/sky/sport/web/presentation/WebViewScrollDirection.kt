package com.sky.sport.web.presentation

/** Which way the web article was last scrolled, as the more-button logic reads it. */
enum class WebViewScrollDirection {
    NONE,
    SCROLL_DOWN,
}
