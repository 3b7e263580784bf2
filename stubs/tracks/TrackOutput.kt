// Stand-in for Media3's TrackOutput under the name decompiled app/app/shared/SharedHelpers.kt gives it: where caption samples and their metadata are written.
package tracks

import media.ParsableByteArray

interface TrackOutput {
    fun sampleData(length: Int, data: ParsableByteArray)

    fun sampleMetadata(timeUs: Long, flags: Int, size: Int, offset: Int, cryptoData: Any?)
}
