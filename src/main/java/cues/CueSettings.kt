package cues

/** Cue (ad and marker) settings of a playback: the domain its authorisation was issued for. */
data class CueSettings(val authorizationDomain: String)
