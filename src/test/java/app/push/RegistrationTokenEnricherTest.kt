/*
 * Runs RegistrationTokenEnricher over an empty RegistrationPayload, backed by a PushManager with a
 * fixed push provider, a channel id and one tag. With push allowed, the payload gains the
 * provider's token and delivery type plus the manager's channel and tags. With the PUSH flag off
 * in PrivacyManager, token and channel stay null.
 */
package app.push

import channel.RegistrationPayload
import com.urbanairship.push.PushProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import platform.FeatureFlag
import platform.PreferenceStore
import platform.PrivacyManager

class RegistrationTokenEnricherTest {
    private val fcm = object : PushProvider {
        override fun getPlatform() = 2
        override fun getDeliveryType() = "fcm"
        override fun getRegistrationToken() = "token-1"
    }

    /**
     * A default PrivacyManager leaves push on, which the first test depends on.
     */
    private fun manager(privacy: PrivacyManager = PrivacyManager()) =
        PushManager(privacy, PreferenceStore(), fcm).apply {
            channelId = "channel-9"
            addTag("football")
        }

    @Test fun channelPayloadGetsTokenDeliveryTypeChannelAndTags() {
        val payload = RegistrationTokenEnricher(manager()).enrich(RegistrationPayload())

        assertEquals("token-1", payload.registrationToken)
        assertEquals("fcm", payload.deliveryType)
        assertEquals("channel-9", payload.channelId)
        assertEquals(setOf("football"), payload.tags)
    }

    @Test fun payloadUntouchedWhilePushIsDisabled() {
        val privacy = PrivacyManager().apply { setEnabled(FeatureFlag.PUSH, false) }
        val payload = RegistrationTokenEnricher(manager(privacy)).enrich(RegistrationPayload())

        assertNull(payload.registrationToken)
        assertNull(payload.channelId)
    }
}
