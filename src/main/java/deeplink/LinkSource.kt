package deeplink

import api.LinkApi

/** The deep-link source over the link API (ModuleDefinitions(20)). */
class LinkSource(val linkApi: LinkApi)
