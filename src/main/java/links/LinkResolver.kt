package links

import config.DeepLinkConfig
import repository.ContentMapper

/** Resolves links of web content against the deep-link map. */
class LinkResolver(val deepLinkConfig: DeepLinkConfig, val contentMapper: ContentMapper)
