// Stand-in: the player SDK's MediaTailor advert service; keeps the session URL given.
package com.sky.core.player.sdk.addon.mediaTailor

class MediaTailorAdvertService(val sessionUrl: String? = null)
