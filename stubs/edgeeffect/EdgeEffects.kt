// Stand-in for Compose foundation's EdgeEffect API helpers under the names decompiled app/app/shared/SharedHelpers.kt gives them: the API 31 pull/distance calls and the older pull.
package edgeeffect

import android.os.Build
import android.widget.EdgeEffect
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.S)
object EdgeEffectApi31 {
    fun onPull(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float = edgeEffect.onPullDistance(deltaDistance, displacement)

    fun distance(edgeEffect: EdgeEffect): Float = edgeEffect.distance
}

object EdgeEffectLegacy {
    fun onPull(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float) = edgeEffect.onPull(deltaDistance, displacement)
}
