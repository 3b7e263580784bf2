// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
package descriptors

class TypeDescriptor(@JvmField val name: String)
