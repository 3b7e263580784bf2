/*
 * Open base event identified by id and type. Equality holds only between instances of the same
 * runtime class with equal id and type, so a subclass never equals the base class; the hash is id
 * * 31 plus the type hash.
 */
package com.welravel.features.live_event_tile.model.event

open class LiveTallaLorEvent(open val id: Int = 0, open var type: Type) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LiveTallaLorEvent
        if (id != other.id) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        return id * 31 + type.hashCode()
    }
}
