// Stand-in for Glide's RecyclableBufferedInputStream under the name decompiled app/app/shared/SharedHelpers.kt gives it: a buffered stream that supports mark/reset.
package imageio

import com.google.android.gms.internal.pal.W3_2
import java.io.BufferedInputStream
import java.io.InputStream

class RewindingStream(input: InputStream, @Suppress("UNUSED_PARAMETER") byteArrayPool: W3_2?) : BufferedInputStream(input)
