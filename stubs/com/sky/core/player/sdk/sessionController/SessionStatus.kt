// Stand-in for the Sky core player SDK's session status (not served) that decompiled app/app/shared/SharedHelpers.kt maps to playback.SessionState.
package com.sky.core.player.sdk.sessionController

enum class SessionStatus { WAITING_FOR_CONTENT, KILLED, ERRORED, PLAYING, PAUSED, REBUFFERING, FINISHED, SEEKING, LOADING }
