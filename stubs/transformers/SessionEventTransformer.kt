// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// Datatransport payload transformer.
package transformers

class SessionEventTransformer(@JvmField val owner: Any?, @JvmField val kind: Int)
