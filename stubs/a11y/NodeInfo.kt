// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// Compose accessibility node-provider internals.
package a11y

open class NodeInfoWrapper(@JvmField val info: Any? = null)

/** Bridges a virtual-view node provider to its owner. */
class NodeProviderBridge(@JvmField val owner: Any?)
