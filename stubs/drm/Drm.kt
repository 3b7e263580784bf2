// Stand-in for Media3's framework MediaDrm wrapper and its exception (library internals under the names decompiled app/util2/AppHelpers.kt uses).
package drm

import android.media.MediaDrm
import java.util.UUID

class DrmWrapper(uuid: UUID) {
    val mediaDrm: MediaDrm = MediaDrm(uuid)
}

class DrmException(cause: Exception) : Exception(cause)
