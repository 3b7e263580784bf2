package app.video.tracking

import com.adobe.marketing.mobile.r_2
import com.adobe.marketing.mobile.t_2
import com.adobe.marketing.mobile.u_2
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.PMTab
import consent.ConsentManager
import consentui.ConsentScreenHost
import java.util.LinkedHashMap

/**
 * kind picks the behaviour. 0 sends "sessionstart" for a StreamingTracker target. Any other value
 * drives a ConsentScreenHost consent screen. target must match kind, or the cast throws.
 */
class StreamingStartAction(
    private val target: Any,
    private val resumed: Boolean,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val tracker = target as StreamingTracker
                val params = tracker.streamingIxreNo
                u_2.d(params.consent.status)
                val contentData = r_2.a(
                    params.videoName,
                    params.videoReferenceId,
                    "live",
                    0.0,
                )
                // The resumed flag goes out with the session start so a restart can be told apart
                // from a first start.
                contentData["media.resumed"] = resumed
                val contextData = LinkedHashMap<String, String?>()
                contextData["a.media.asset"] = params.videoReferenceId
                contextData["appVersion"] = params.appVersion
                contextData["appLocality"] = params.appLocality
                contextData["viewComponent"] = params.viewComponent
                contextData["contentType"] = params.contentType
                contextData["pageNameGroup"] = params.pageNameGroup
                contextData["cHash.id"] = params.cHashId
                (tracker.trackerLazy.value as t_2).b(
                    "sessionstart",
                    contentData,
                    contextData,
                    false,
                )
            }
            else -> {
                val host = target as ConsentScreenHost
                val consentManager = host.cmp.d as ConsentManager
                // resumed true opens the privacy manager on the GDPR purposes tab, and false loads
                // the regular message. Both are skipped while spConsentLib is null.
                if (resumed) {
                    consentManager.spConsentLib?.loadPrivacyManager(
                        consentManager.privacyManagerId,
                        PMTab.PURPOSES,
                        CampaignType.GDPR,
                    )
                } else {
                    consentManager.spConsentLib?.loadMessage()
                }
            }
        }
    }
}
