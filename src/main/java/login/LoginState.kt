package login

/** The sign-in state of the user. */
interface LoginState
