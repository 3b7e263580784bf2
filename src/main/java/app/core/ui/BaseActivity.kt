package app.core.ui

import androidx.activity.ComponentActivity
import com.sdc.apps.di.CoreComponentProvider

/**
 * Base of the app's view-based screens: the Rx scheduler their players observe on, the core config
 * and the video url source, all from the application's core component.
 */
abstract class BaseActivity : ComponentActivity() {
    val schedulerProvider: SchedulerProvider by lazy { CoreComponentProvider.get(applicationContext).schedulerProvider() }
    val config: CoreConfig by lazy { CoreComponentProvider.get(applicationContext).config() }
    val videoUrlProvider: VideoUrlProvider by lazy { CoreComponentProvider.get(applicationContext).videoUrlProvider() }
}

/** Gives the scheduler that screen work is observed on. */
fun interface SchedulerProvider {
    fun scheduler(): io.reactivex.Scheduler
}

/** App-wide settings the screens read: which video platform (by name) uses which player account. */
data class CoreConfig(val videoPlatformsMap: Map<String, String>)

/** Gives the stream address of a video of a platform. */
fun interface VideoUrlProvider {
    fun videoUrl(videoId: String, platform: String): String
}
