/*
 * Checks that error screens compare by value, that connection and subscription errors name the
 * retry and contact-support buttons, and that two errors use different headline resources.
 */
package app.error

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class ErrorCatalogueTest {
    @Test fun eachErrorNamesItsTextsAndButton() {
        assertEquals(ErrorScreen(GeoRestrictedError()), ErrorScreen(GeoRestrictedError()))
        assertEquals(RetryButtonType(), ConnectionError().buttonTextType)
        assertEquals(ContactSupportButtonType(), SubscriptionRequiredError().buttonTextType)
        assertNotEquals(ConnectionError().errorHeadlineResId, GeoRestrictedError().errorHeadlineResId)
    }
}
