package login

/** What handles login errors for the streaming session; app/config2/StreamingSession is the one Koin gives out. */
interface LoginErrorHandler
