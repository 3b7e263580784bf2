// Stand-in for Glide's image header parser under the name decompiled app/app/shared/SharedHelpers.kt gives it: reads an image's type or EXIF orientation from its header.
package imageparse

import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.google.android.gms.internal.pal.W3_2
import java.io.InputStream
import java.nio.ByteBuffer

interface ImageParser {
    fun parse(input: InputStream): ImageType

    fun parse(buffer: ByteBuffer): ImageType

    fun orientation(input: InputStream, byteArrayPool: W3_2?): Int
}
