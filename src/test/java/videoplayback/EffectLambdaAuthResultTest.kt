/*
 * This test builds EffectLambda with kind 15 from a view model holding a JSON auth result, a
 * recording AuthTracker and Json, then invokes it with an AuthType. Both tracker methods append to
 * the same list, so the order of send and trackAuth calls across both sign-in and sign-up is
 * checked in one assertion.
 */
package videoplayback

import analytics.AuthTracker
import app.effects.EffectLambda
import authresult.AuthResultViewModel
import authtype.AuthType
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import user.UserProfile

/** EffectLambda kind 15: the stored auth result JSON is sent as a sign-in or sign-up event, nothing without one. */
@RunWith(RobolectricTestRunner::class)
class EffectLambdaAuthResultTest {
    @After fun stop() { stopKoin() }

    private val sent = mutableListOf<Any?>()
    /**
     * send stores the event pair as given, and trackAuth stores (action, user), so both kinds of
     * call land in one ordered list.
     */
    private val tracker = object : AuthTracker {
        override fun send(event: Pair<String, UserProfile>) { sent += event }
        override fun trackAuth(action: String, user: UserProfile?) { sent += action to user }
    }

    @Test
    fun storedResultIsSentAsSignInOrSignUp() {
        val viewModel = AuthResultViewModel()
        // The JSON must decode to a UserProfile equal to the user built below for the assertion to
        // match.
        viewModel.result.value = """{"id":"u-7","name":"Ann"}"""
        val effect = EffectLambda(viewModel, tracker, Json, 15)
        val user = UserProfile("u-7", "Ann")

        // With a stored result the invoke returns Unit; without one it returns null, as the second
        // test checks.
        assertEquals(Unit, effect.invoke(AuthType.SIGN_IN))
        effect.invoke(AuthType.SIGN_UP)
        // Each invoke makes a send and then a trackAuth: SIGN_IN gives "SignInCompleted" then
        // "login", and SIGN_UP gives "SignUpCompleted" then "SignUp".
        assertEquals(listOf("SignInCompleted" to user, "login" to user, "SignUpCompleted" to user, "SignUp" to user), sent)
    }

    @Test
    fun noStoredResultSendsNothing() {
        assertNull(EffectLambda(AuthResultViewModel(), tracker, Json, 15).invoke(AuthType.SIGN_IN))
        assertEquals(emptyList<Any?>(), sent)
    }
}
