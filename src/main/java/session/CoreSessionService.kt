package session

/**
 * The core session service di.appModule binds to its Android implementation. No file of the app
 * calls a member of it, so it declares none.
 */
interface CoreSessionService
