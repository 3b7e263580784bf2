/*
 * Parses JSON into the push library's JsonValue and checks AttributeName.fromJson. A contact
 * attribute name gives an AttributeName with a null first field, and a missing attribute_name
 * gives null.
 */
package app.push.data

import com.urbanairship.json.JsonValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The plain Application class stands in for the app's own during these parses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AttributeNameTest {
    @Test fun readsNamesFromInAppFormJson() {
        val json = JsonValue.parseString("""{"type":"text_input","attribute_name":{"contact":"favourite_team"}}""").w()
        assertEquals(AttributeName(null, "favourite_team"), AttributeName.fromJson(json))
    }

    @Test fun noAttributeNameGivesNull() {
        assertNull(AttributeName.fromJson(JsonValue.parseString("""{"type":"text_input"}""").w()))
    }
}
