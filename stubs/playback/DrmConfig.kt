// Stand-in for the player SDK's DRM settings (not served), as far as app/util2/AppHelpers.kt reads them: whether to lower the security level.
package playback

class DrmConfig(val lowerSecurityLevel: Boolean = false)
