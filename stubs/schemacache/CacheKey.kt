// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
package schemacache

data class CacheKey(@JvmField val name: String)
