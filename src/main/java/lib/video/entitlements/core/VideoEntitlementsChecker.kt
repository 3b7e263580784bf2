package lib.video.entitlements.core

import com.welravel.sportnews.network.model.video.Video

/** Decides whether the signed-in user may watch [Video]; the sign-in and subscription side answers it. */
interface VideoEntitlementsChecker {
    suspend fun checkEntitlements(video: Video): EntitlementStatus
}
