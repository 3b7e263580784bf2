package com.sky.sport.web.domain

/** The address a web-link component loads. */
data class WebLinkRequest(val url: String)
