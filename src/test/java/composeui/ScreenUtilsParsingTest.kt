/*
 * Exercises the JSON readers in app.ui.common: contact channels, compound audiences, trigger
 * states and schedule entities, plus checkedCast. Each test parses a literal into a JsonValue and
 * hands it to one reader. It then checks the fields the reader fills, the defaults it puts in for
 * missing keys, and the JsonException it throws for an unknown type or a missing required key. The
 * tests share no state, so they can run in any order.
 */
package composeui

import app.automation.AutomationSchedule
import app.automation.ScheduleRecord
import app.automation.ScheduleStatus
import app.automation.audience.AudienceMissBehavior
import app.contacts.EmailChannel
import app.contacts.PendingEmailRegistration
import app.contacts.PendingSmsRegistration
import app.contacts.RegisteredEmailRegistration
import app.contacts.RegisteredSmsRegistration
import app.contacts.SmsChannel
import app.json.JsonException
import app.json.JsonValue
import app.ui.common.checkedCast
import app.ui.common.compoundAudienceFromJson
import app.ui.common.contactChannelFromJson
import app.ui.common.scheduleEntityOf
import app.ui.common.triggerStateFromJson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class ScreenUtilsParsingTest {
    /**
     * Every reader under test takes a JsonValue, so each literal goes through this parse first.
     */
    private fun json(text: String) = JsonValue.parseString(text)

    @Test fun pendingEmailDefaultsMissingOptInsAndDoubleOptIn() {
        val channel = contactChannelFromJson(json(
            """{"type":"email","info":{"type":"pending","address":"a@b.c","options":{"commercial_opted_in":5}}}"""
        )) as EmailChannel
        val registration = channel.registration as PendingEmailRegistration
        assertEquals("a@b.c", registration.address)
        assertEquals(5L, registration.registrationOptions.commercialOptedIn)
        // Options without transactional_opted_in read as -1, and without a double opt-in as false;
        // the given commercial value 5 is read as a Long.
        assertEquals(-1L, registration.registrationOptions.transactionalOptedIn)
        assertEquals(false, registration.registrationOptions.doubleOptIn)
    }

    @Test fun registeredEmailReadsOptionalTimes() {
        // The type is "EMAIL" here but "email" above, so the channel type is expected to match
        // regardless of case.
        val channel = contactChannelFromJson(json(
            """{"type":"EMAIL","info":{"type":"registered","address":"a@b.c","channel_id":"ch","transactional_opted_out":9}}"""
        )) as EmailChannel
        val registration = channel.registration as RegisteredEmailRegistration
        assertEquals("ch", registration.channelId)
        assertEquals(9L, registration.transactionalOptedOut)
        // On a registered email a missing opt-in time reads as null, unlike the -1 default in
        // pending options.
        assertNull(registration.commercialOptedIn)
    }

    @Test fun smsPendingNeedsSenderAndRegisteredReadsOptIn() {
        val pending = contactChannelFromJson(json(
            """{"type":"sms","info":{"type":"pending","address":"123","options":{"sender_id":"s1"}}}"""
        )) as SmsChannel
        assertEquals("s1", (pending.registration as PendingSmsRegistration).registrationOptions.senderId)
        val registered = contactChannelFromJson(json(
            """{"type":"sms","info":{"type":"registered","address":"123","opt_in":true,"channel_id":"c","sender":"s2"}}"""
        )) as SmsChannel
        assertEquals(true, (registered.registration as RegisteredSmsRegistration).isOptIn)
        // Pending SMS options without sender_id must throw, so the sender is required here, while
        // email options fall back to defaults.
        assertThrows(JsonException::class.java) {
            contactChannelFromJson(json("""{"type":"sms","info":{"type":"pending","address":"123","options":{}}}"""))
        }
    }

    @Test fun unknownChannelOrRegistrationTypeThrows() {
        assertThrows(JsonException::class.java) { contactChannelFromJson(json("""{"type":"open","info":{}}""")) }
        assertThrows(JsonException::class.java) {
            contactChannelFromJson(json("""{"type":"email","info":{"type":"gone","address":"x"}}"""))
        }
    }

    @Test fun compoundAudienceReadsMissBehaviourInAnyCase() {
        val selector = compoundAudienceFromJson(json("""{"new_user":true,"locale":["en"],"miss_behavior":"SKIP"}"""))
        // The miss behaviour is matched by name to the enum; an absent key gives null and an
        // unknown value throws.
        assertEquals(AudienceMissBehavior.SKIP, selector.missBehavior)
        assertEquals(listOf("en"), selector.audienceSelector.languageTags)
        assertNull(compoundAudienceFromJson(json("""{}""")).missBehavior)
        assertThrows(JsonException::class.java) { compoundAudienceFromJson(json("""{"miss_behavior":"later"}""")) }
    }

    @Test fun triggerStateParsesChildrenRecursively() {
        val state = triggerStateFromJson(json(
            """{"scheduleID":"s","triggerID":"t","count":2,"children":{"c":{"scheduleID":"s","triggerID":"c","count":1,"children":{}}},
               "lastTriggerableState":{"appSessionID":"sess"}}"""
        ))
        // count is held as a Double, so the JSON integer 2 compares as 2.0 with zero tolerance.
        assertEquals(2.0, state.count, 0.0)
        assertEquals("c", state.children.getValue("c").triggerId)
        assertEquals("sess", state.lastTriggerableState!!.appSessionId)
        assertNull(state.lastTriggerableState!!.versionUpdated)
        // Without a children object the reader throws, so children is required even when empty, as
        // the nested {} above shows.
        assertThrows(JsonException::class.java) { triggerStateFromJson(json("""{"scheduleID":"s","triggerID":"t","count":2}""")) }
    }

    @Test fun scheduleEntityStoresScheduleAsJsonAndStatusByName() {
        val record = ScheduleRecord(AutomationSchedule("id-1", "g", mapOf("limit" to 3)), ScheduleStatus.PAUSED, 42L, executionCount = 2)
        val entity = scheduleEntityOf(record)
        assertEquals("id-1", entity.scheduleId)
        // The status is stored by its name in lower case: PAUSED becomes "paused".
        assertEquals("paused", entity.scheduleState)
        assertEquals(42L, entity.scheduleStateChangeDate)
        assertNull(entity.preparedScheduleInfo)
        // The schedule's map is kept as JSON, so the Int 3 under "limit" comes back as
        // JsonValue(3).
        assertEquals(JsonValue(3), entity.schedule.requireMap().require("limit"))
    }

    @Test fun checkedCastAcceptsOnlyCharRange() {
        assertEquals('A', checkedCast(65))
        // 65 is inside Char's range and gives 'A'; 65536 is one past 0xFFFF, the largest Char
        // value, and must raise IllegalArgumentException.
        assertTrue(runCatching { checkedCast(65536) }.exceptionOrNull() is IllegalArgumentException)
    }
}
