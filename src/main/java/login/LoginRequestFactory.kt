package login

/** Makes the sign-in requests of the login use case; registered as a single, built with no arguments. */
class LoginRequestFactory
