package remoteconfig

/** The locally kept remote config values; cleared when the session ends. */
interface RemoteConfigSource {
    fun clear()
}
