package com.sky.sport.web.domain

/** A request for the web page at [url]; the Koin graph builds an empty one by default. */
data class WebRequest(val url: String = "")
