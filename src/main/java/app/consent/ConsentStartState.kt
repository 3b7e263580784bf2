package app.consent

import app.effects2.EffectState
import app.shared.ConsentStatus
import app.shared.LifecycleHost
import com.sky.sport.interfaces.cmp.CmpManager

/**
 * What the launcher activity's start effect reads: consent is required until the consent library
 * has stored a consent string, and the consent manager shows the dialog.
 */
class ConsentStartState(override val cmpController: CmpManager) : EffectState(), LifecycleHost {
    override val consentStatus: ConsentStatus
        get() = if (cmpController.getConsentString().isNullOrEmpty()) ConsentStatus.REQUIRED else ConsentStatus.NOT_REQUIRED
}
