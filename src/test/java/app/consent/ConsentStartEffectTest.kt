/*
 * Hosts LifecycleStartEffect in a ComponentActivity, keyed on a StartState, and runs
 * LifecycleStartEffectAction from it with a recording CmpManager that counts prompts and
 * dismissals. The activity controller is then driven through pause and stop to fire the effect's
 * stop side.
 */
package app.consent

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.compose.LifecycleStartEffect
import app.effects2.EffectState
import app.home.LifecycleStartEffectAction
import app.shared.ConsentStatus
import app.shared.LifecycleHost
import com.sky.sport.interfaces.cmp.CmpManager
import com.sky.sport.interfaces.cmp.ConsentPadding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows

/**
 * The consent dialog's start hook: when the activity starts and consent is still required, the
 * consent manager is asked for its first-layer prompt with the hook's edges as padding; when the
 * activity stops the dialog is dismissed. Without a requirement nothing is shown.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentStartEffectTest {
    @After fun stopApp() = org.koin.core.context.stopKoin()

    /**
     * Records each prompt with its user-requested flag and the padding evaluated at prompt time,
     * and counts dismissals; other members return fixed values.
     */
    private class Consent : CmpManager {
        val prompts = mutableListOf<Pair<Boolean, ConsentPadding>>()
        var dismissed = 0
        override fun trackersEnabled() = false
        override fun enableTrackers(enabled: Boolean) = Unit
        override fun getConsentString(): String? = null
        override fun cmpPrompt(userRequested: Boolean, cmpPadding: () -> ConsentPadding) {
            prompts += userRequested to cmpPadding()
        }
        override fun forceDismissCmpWebView() { dismissed++ }
        override fun isConnected() = true
    }

    /**
     * Supplies the consent status and controller the action reads through LifecycleHost.
     */
    private class StartState(
        override val consentStatus: ConsentStatus,
        override val cmpController: CmpManager?,
    ) : EffectState(), LifecycleHost

    private fun start(state: StartState) = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { controller ->
        controller.get().setContent {
            // The four numbers are the padding edges, which come back unchanged in
            // ConsentPadding(8, 24, 8, 48).
            LifecycleStartEffect(state) { LifecycleStartEffectAction(state, 8, 24, 8, 48).invoke(this) }
        }
        // Idling the main looper lets composition run and the start effect fire before the test
        // checks prompts.
        Shadows.shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun requiredConsentIsPromptedAtStartAndDismissedAtStop() {
        val consent = Consent()
        val controller = start(StartState(ConsentStatus.REQUIRED, consent))
        // The prompt is expected once, with userRequested true.
        assertEquals(listOf(true to ConsentPadding(8, 24, 8, 48)), consent.prompts)

        controller.pause().stop()
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, consent.dismissed)
    }

    @Test
    fun noPromptWhenConsentIsNotRequired() {
        val consent = Consent()
        start(StartState(ConsentStatus.NOT_REQUIRED, consent))
        // With NOT_REQUIRED the start effect records no prompt at all.
        assertEquals(emptyList<Pair<Boolean, ConsentPadding>>(), consent.prompts)
    }
}
