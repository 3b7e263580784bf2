// Stand-in for Media3's ParsableByteArray and the SEI reader's log line under the names decompiled app/app/shared/SharedHelpers.kt gives them (Media3's own class reads its limit through limit(), which the file reads as a property).
package media

import android.util.Log

class ParsableByteArray(val data: ByteArray, val limit: Int = data.size) {
    var position: Int = 0
        private set

    fun setPosition(position: Int) {
        require(position in 0..limit)
        this.position = position
    }

    fun bytesLeft(): Int = limit - position

    fun skipBytes(bytes: Int) = setPosition(position + bytes)

    fun readUnsignedByte(): Int = data[position++].toInt() and 0xFF

    fun readUnsignedShort(): Int = (readUnsignedByte() shl 8) or readUnsignedByte()

    fun readInt(): Int = (readUnsignedShort() shl 16) or readUnsignedShort()
}

object MediaLog {
    fun warnSkippedPayload() {
        Log.w("SeiReader", "Skipping remainder of malformed SEI NAL unit.")
    }
}
