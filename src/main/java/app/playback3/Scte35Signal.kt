/*
 * Carries raw SCTE-35 bytes with a random UUID id, so two signals with identical bytes are
 * practically never equal.
 */
package app.playback3

import java.util.UUID

class Scte35Signal(val data : ArrayList<Byte>) {

    val id : String = UUID.randomUUID().toString()

    init {
        // Empty data throws IllegalArgumentException at construction.
        require(data.isNotEmpty())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Scte35Signal) return false
        return data == other.data && id == other.id
    }

    override fun hashCode(): Int = data.hashCode() * 31 + id.hashCode()

    override fun toString(): String = "Scte35Signal(data=$data, id=$id)"

}
