// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// Tink immutable byte holder.
package bytesutil

class ImmutableBytes private constructor(private val data: ByteArray) {
    fun toByteArray(): ByteArray = data.copyOf()

    companion object {
        @JvmStatic
        fun copyFrom(bytes: ByteArray): ImmutableBytes = ImmutableBytes(bytes.copyOf())
    }
}
