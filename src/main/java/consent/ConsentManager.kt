package consent

import com.sourcepoint.cmplibrary.SpConsentLib

/**
 * The consent library as the consent screens reach it: the library once it is set up (null
 * before) and the id of the privacy manager it opens.
 */
class ConsentManager(val privacyManagerId: String) {
    var spConsentLib: SpConsentLib? = null
}
