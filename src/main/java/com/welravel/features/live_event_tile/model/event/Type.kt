/*
 * Wraps a Sport and bases equality and hashing entirely on it, so same-class Types match when
 * their sports share an id.
 */
package com.welravel.features.live_event_tile.model.event

open class Type(
    var sport: Sport
) {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (javaClass != o?.javaClass) return false
        val type = o as Type
        return if (sport != type.sport) false else true
    }

    override fun hashCode(): Int {
        return sport.hashCode()
    }
}
