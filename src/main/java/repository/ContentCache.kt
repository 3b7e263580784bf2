package repository

/** The web content graph's cache of content already loaded. */
class ContentCache
