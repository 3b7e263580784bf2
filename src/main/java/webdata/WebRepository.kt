package webdata

import com.sky.sport.web.data.WebService
import kotlinx.coroutines.CoroutineDispatcher

/** The web content source: its service and the dispatcher its loads run on. */
class WebRepository(
    val webService: WebService,
    val dispatcher: CoroutineDispatcher,
)
