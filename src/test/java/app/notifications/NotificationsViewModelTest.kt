/*
 * Decodes a notifications document with a title, a subtitle, one general toggle and two sport
 * toggles. It builds the view model over a fake tag store and a fake permission navigator, then
 * exercises the permission-request toggle action. The fakes share state with the test: Tags holds
 * the set the view model writes, and Permission counts requests and reports whether permission is
 * granted.
 */
package app.notifications

import android.content.Context
import app.navigation4.NotificationContent
import app.navigation4.SegmentedNotifications
import auth.LoginAuthViewModel
import app.navigation.PermissionRequestAction
import config.ConfigWrapper
import kotlinx.serialization.json.Json
import notifications.Navigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class NotificationsViewModelTest {

    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

    private val document = """
        {"header":{"items":[{"type":"notifications:title","text":"Alerts"},
                            {"type":"notifications:subtitle","text":"Pick what you hear about"}]},
         "body":{"items":[
            {"type":"notifications:general","data":[
               {"text":"Breaking news","tag":"news","contentDescription":{"enabled":"on","disabled":"off"}}]},
            {"type":"notifications:sports","text":"Your sports","data":[
               {"text":"Football","tag":"football","contentDescription":{"enabled":"on","disabled":"off"}},
               {"text":"Tennis","tag":"tennis","contentDescription":{"enabled":"on","disabled":"off"}}]}]}}
    """

    /**
     * followingTags returns a copy made by toSet, so later changes do not alter a set already
     * handed out.
     */
    private class Tags(val tags: MutableSet<String>) : LoginAuthViewModel {
        override fun followingTags(): Set<String> = tags.toSet()
        override fun setFollowing(tag: String, following: Boolean) {
            if (following) tags.add(tag) else tags.remove(tag)
        }
        override fun clear() {}
        override fun reset() {}
        override fun setDefaultTags(defaultTags: List<String>, clearTagsOnUpgradeFromVanguard: Boolean) {}
    }

    /**
     * granted is mutable so the test can grant the permission between the two toggles.
     */
    private class Permission(var granted: Boolean) : Navigator {
        var requests = 0
        override fun requestPermission(applicationContext: Context) { requests++ }
        override fun openSettings(applicationContext: Context) {}
        override fun isEnabled(applicationContext: Context) = granted
    }

    @Test
    fun generalAndSportTogglesFollowTheStoredTags() {
        val content = json.decodeFromString(NotificationContent.serializer(), document)
        val tags = Tags(mutableSetOf("tennis"))
        val permission = Permission(granted = false)
        val viewModel = NotificationsViewModel(ConfigWrapper(SegmentedNotifications(content)), tags, permission)
        val onToggle = PermissionRequestAction(viewModel, permission, RuntimeEnvironment.getApplication(), 0)
        // Idling the main looper lets the view model publish its first UI state before it is read.
        ShadowLooper.idleMainLooper()

        val state = viewModel.uiStateFlow.value!!
        assertEquals("Alerts", state.title)
        assertEquals("Your sports", state.followingTitle)
        // Tennis starts followed because it is in the initial tag set; news and football are not.
        assertEquals(listOf(false), state.notificationItemsGeneral.map { it.isFollowing })
        assertEquals(listOf(false, true), state.notificationItemsSports.map { it.isFollowing })

        // Without the permission the toggle only asks for it.
        onToggle(state.notificationItemsGeneral[0])
        assertEquals(1, permission.requests)
        permission.granted = true
        onToggle(state.notificationItemsSports[0])
        ShadowLooper.idleMainLooper()

        // Once permission is granted, toggling football adds its tag to the shared set, which
        // still holds tennis.
        assertEquals(setOf("tennis", "football"), tags.tags)
        assertEquals(listOf(true, true), viewModel.uiStateFlow.value!!.notificationItemsSports.map { it.isFollowing })
        // News stays unfollowed because its earlier toggle came while permission was missing.
        assertEquals(listOf(false), viewModel.uiStateFlow.value!!.notificationItemsGeneral.map { it.isFollowing })
    }
}
