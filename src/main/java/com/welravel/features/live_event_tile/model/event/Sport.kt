/*
 * Identifies a sport by its integer id, and equality and hashing use only that id.
 */
package com.welravel.features.live_event_tile.model.event

open class Sport(var id: Int = 0) {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // Exact runtime class must match, so a subclass instance with the same id is never equal
        // to a plain Sport.
        if (javaClass != o?.javaClass) return false
        val sport = o as Sport
        if (id != sport.id) return false
        return true
    }

    override fun hashCode(): Int {
        return id
    }
}
