package login

/** The login state the root shell and the screen content hand to their screens. */
class LoginStateHolder
