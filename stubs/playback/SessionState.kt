// Stand-in for the player SDK's public session state that decompiled app/app/shared/SharedHelpers.kt maps the core session status to.
package playback

enum class SessionState { WAITING_FOR_CONTENT, KILLED, ERRORED, PLAYING, PAUSED, REBUFFERING, FINISHED, SEEKING, LOADING }
