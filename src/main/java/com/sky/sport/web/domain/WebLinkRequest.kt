package com.sky.sport.web.domain

/** The address a web-link component loads; Koin makes one with an empty url per component. */
data class WebLinkRequest(val url: String)
