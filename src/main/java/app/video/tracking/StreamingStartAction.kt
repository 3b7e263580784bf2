/*
 * Runs one of two actions chosen by kind, with target cast to match. Kind 0 treats target as a
 * StreamingTracker: it updates Adobe consent from the tracker's params, builds a live video media
 * object carrying resumed, fills context data from the same params and starts a session on the
 * MediaTracker held by trackerLazy. Any other kind treats target as a ConsentScreenHost and has
 * its Sourcepoint library open the privacy manager on the GDPR purposes tab when resumed is true,
 * or load the message otherwise.
 */
package app.video.tracking

import com.adobe.marketing.mobile.Media
import com.adobe.marketing.mobile.edge.consent.Consent
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.PMTab
import consent.ConsentManager
import consentui.ConsentScreenHost
import java.util.LinkedHashMap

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
                Consent.update(params.consent.status)
                // Length 0.0 and stream type live go to Media.createMediaObject; resumed is added
                // afterwards, so a restart from StreamingLifecycleObserver, which passes true,
                // marks the session as resumed.
                val contentData = Media.createMediaObject(
                    params.videoName,
                    params.videoReferenceId,
                    0.0,
                    "live",
                    Media.MediaType.Video,
                )
                contentData["media.resumed"] = resumed
                // Values are nullable, so a missing param is sent as a null entry under its key.
                val contextData = LinkedHashMap<String, String?>()
                contextData["a.media.asset"] = params.videoReferenceId
                contextData["appVersion"] = params.appVersion
                contextData["appLocality"] = params.appLocality
                contextData["viewComponent"] = params.viewComponent
                contextData["contentType"] = params.contentType
                contextData["pageNameGroup"] = params.pageNameGroup
                contextData["cHash.id"] = params.clientHashId
                tracker.trackerLazy.value.trackSessionStart(
                    contentData,
                    contextData,
                )
            }
            else -> {
                val host = target as ConsentScreenHost
                val consentManager = host.cmp.value
                if (resumed) {
                    // When spConsentLib is null, neither branch does anything.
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
