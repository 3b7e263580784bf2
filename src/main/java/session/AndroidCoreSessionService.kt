package session

/** The Android [CoreSessionService] di.appModule shares with every consumer. */
class AndroidCoreSessionService : CoreSessionService
