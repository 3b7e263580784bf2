/*
 * Runs ChannelRegistrationTask twice against one PushManager and reads its refresh and
 * registration counters after each run.
 */
package consentandpush

import app.push.ChannelRegistrationTask
import app.push.PushManager
import com.urbanairship.push.PushProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import platform.PreferenceStore
import platform.PrivacyManager

/** The push channel's registration task: mode 0 refreshes the channel and its tags, any other mode registers. */
class ChannelRegistrationTaskTest {
    /**
     * One manager with a stub push provider serves both runs, so the counters add up and the
     * second check includes the first run.
     */
    private val manager = PushManager(PrivacyManager(), PreferenceStore(), object : PushProvider {
        override fun getPlatform() = 2
        override fun getDeliveryType() = "fcm"
        override fun getRegistrationToken() = "token-1"
    })

    @Test fun modeZeroRefreshesChannelAndTagsOtherModesRegister() {
        ChannelRegistrationTask(manager, 0).run()
        // Mode 0 raises the channel and tag refresh counts by one each and leaves registrations at
        // 0.
        assertEquals(listOf(1, 1, 0), listOf(manager.channelRefreshes, manager.tagRefreshes, manager.registrations))

        ChannelRegistrationTask(manager, 1).run()
        // Mode 1 adds only a registration, and both refresh counts stay at 1.
        assertEquals(listOf(1, 1, 1), listOf(manager.channelRefreshes, manager.tagRefreshes, manager.registrations))
    }
}
