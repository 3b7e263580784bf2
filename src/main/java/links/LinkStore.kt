package links

/** The web content graph's store of links. */
class LinkStore
