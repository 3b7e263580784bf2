// Stand-in for the persistent-list marker the copied kotlinx.collections.immutable classes implement (no members called).
package lists

interface PathSequence
