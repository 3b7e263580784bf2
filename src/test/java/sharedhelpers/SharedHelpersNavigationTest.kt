/*
 * Hosts a NavHost holding home, scores and the onboarding destination added by
 * SharedHelpers.addOnboardingDestination. It then drives SharedHelpers.navigateToRoute with a
 * NavigationContract that always answers a fixed allowed value. The crash reporter, snackbar
 * contract and top-tabs contract are fields that show and navigate share, so each test reads back
 * what the call did. That covers the current route, the back stack, the navigation error flag, the
 * recorded exception and whether the tab permission was used up. show must run before navigate,
 * because it assigns navController during composition.
 */
package sharedhelpers

import androidx.compose.material3.Text
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.shared.SharedHelpers
import com.sky.sport.config.AppConfig
import com.sky.sport.interfaces.crashreporter.CrashReporter
import configdecoding.appJson
import shell.forceUpgradeConfig
import composeui.click
import composeui.host
import composeui.idle
import composeui.texts
import navcontract.NavigationContract
import navigation.NavigationController
import onboarding.OnboardingViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import snackbar.SnackbarNavContract
import toptabs.TopTabsContract

/** SharedHelpers.navigateToRoute and addOnboardingDestination on a real NavHost. */
@RunWith(RobolectricTestRunner::class)
class SharedHelpersNavigationTest {
    @After fun stop() { stopKoin() }

    /**
     * Keeps every reported throwable so the unknown-route test can inspect it; the other members
     * do nothing.
     */
    private class RecordingCrashReporter : CrashReporter {
        override val vendorId = ""
        val recorded = mutableListOf<Throwable>()
        override fun recordException(throwable: Throwable) { recorded += throwable }
        override fun recordLog(msg: String) {}
        override fun isEnabled() = true
        override fun enable() {}
        override fun disable() {}
        override fun initialise() {}
    }

    private val appConfig: AppConfig = appJson.decodeFromString(AppConfig.serializer(), forceUpgradeConfig)
    private val onboardingViewModel = OnboardingViewModel()
    private val crashReporter = RecordingCrashReporter()
    private val snackbar = SnackbarNavContract()
    private val topTabs = TopTabsContract()
    /**
     * Assigned inside show's composition, so calling navigate before show throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavHostController

    private fun show() = host {
        navController = rememberNavController()
        NavHost(navController, startDestination = "home") {
            composable("home") { Text("Home") }
            composable("scores") { Text("Scores") }
            SharedHelpers.addOnboardingDestination(this, null, appConfig, onboardingViewModel, null)
        }
    }

    /**
     * idle lets navigation and recomposition settle before the test reads the controller or the
     * texts.
     */
    private fun navigate(route: String, allowed: Boolean, from: String? = null) {
        SharedHelpers.navigateToRoute(
            destinationRoute = route,
            navController = NavigationController(navController),
            navigationContract = NavigationContract { _, _ -> allowed },
            topTabsContract = topTabs,
            from = from,
            crashReporter = crashReporter,
            snackbarNavContract = snackbar,
        )
        idle()
    }

    @Test fun navigatesToTheRouteWhenTheContractAllows() {
        val activity = show()
        navigate("scores", allowed = true)
        assertEquals("scores", navController.currentDestination?.route)
        assertTrue(texts(activity).contains("Scores"))
        assertFalse(snackbar.isNavigationErrorShown.value)
    }

    @Test fun fromPopsThatRouteOffBeforeNavigating() {
        show()
        navigate("scores", allowed = true)
        navigate("OnboardingDestination", allowed = true, from = "home")
        // The stack was home then scores. Going to onboarding from "home" clears home and
        // everything above it, leaving only OnboardingDestination.
        assertEquals(listOf("OnboardingDestination"), navController.currentBackStack.value.mapNotNull { it.destination.route })
    }

    @Test fun anUnknownRouteShowsTheErrorAndIsReportedAndUsesUpTheTabPermission() {
        show()
        topTabs.canNavigate = true
        // The contract refuses here, but canNavigate is true, so the unknown route is still tried.
        // NavController rejects an unknown route with IllegalArgumentException, which must be
        // reported and must show the error.
        navigate("no-such-route", allowed = false)
        assertTrue(snackbar.isNavigationErrorShown.value)
        assertTrue(crashReporter.recorded.single() is IllegalArgumentException)
        assertFalse(topTabs.canNavigate)
        assertEquals("home", navController.currentDestination?.route)
    }

    @Test fun nothingHappensWithoutPermissionOrRoute() {
        show()
        // With the contract refusing, this call goes nowhere. The next call is allowed but has an
        // empty route, and it must neither navigate, nor use up canNavigate, nor report anything.
        navigate("scores", allowed = false)
        topTabs.canNavigate = true
        navigate("", allowed = true)
        assertEquals("home", navController.currentDestination?.route)
        assertTrue(topTabs.canNavigate)
        assertTrue(crashReporter.recorded.isEmpty())
    }

    @Test fun theOnboardingDestinationFinishesThroughItsViewModel() {
        val activity = show()
        navigate("OnboardingDestination", allowed = true)
        assertFalse(onboardingViewModel.isFinished.value)
        // The onboarding screen's "Continue" is the only step between navigating there and the
        // view model reporting finished.
        click(activity, "Continue")
        assertTrue(onboardingViewModel.isFinished.value)
    }
}
