package deeplink

import links.DeepLinkRepository

/** The deep-link session client: the deep-link repository and the base url it loads from (ModuleDefinitions(21)). */
class SessionClient(val repository: DeepLinkRepository, val baseUrl: String)
