// Stand-in for a catalog request of the app under a scrambled name whose body no file shows: asks the Brightcove catalog for the video by its id and hands it to the playback source.
package androidx.fragment.app

import com.brightcove.player.edge.Catalog
import com.brightcove.player.network.HttpRequestConfig
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import playback.PlaybackSource

class d_2(val catalog: Catalog, val params: VideoParams, val config: HttpRequestConfig, val source: PlaybackSource) : () -> Unit {
    override fun invoke() {
        catalog.findVideoByReferenceID(params.metadata.videoId, config, source)
    }
}
