package state

/**
 * The auth view model's login state as the login and sign-up handlers use it: the environment the
 * flow signs into, and a reset that drops what an earlier login attempt left behind.
 */
interface LoginState {
    val environment: String

    fun reset()
}
