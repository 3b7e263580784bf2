package catalog

import app.player.flow.PlayerComponents

/** Loads a video from the Brightcove catalog into the player's components. */
class VideoCatalogLoader(val components: PlayerComponents)
