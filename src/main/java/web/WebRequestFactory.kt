package web

import analytics.Analytics
import com.sky.sport.web.domain.WebRequest
import deeplink.DeepLinkParser
import events.EventReporter

/**
 * Makes the web screens' requests: from [request], for [territory], reading links with
 * [deepLinkParser], reporting with [eventReporter] and [analytics], themed with [colorPalette]
 * (app.di5.ServiceDefinition(28)).
 */
class WebRequestFactory(
    val deepLinkParser: DeepLinkParser,
    val request: WebRequest,
    val territory: String,
    val eventReporter: EventReporter,
    val analytics: Analytics,
    val colorPalette: ColorPalette,
)
