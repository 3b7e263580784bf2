package linkcache

/** The deep-link cache the deep-link store is built with (ModuleDefinitions' default kind); no caller reads a member of it. */
class DeepLinkCache
