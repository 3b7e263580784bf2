package app.di3

import com.sky.sport.di.cachePath
import com.sky.sport.di.httpCachePaths
import headers.HttpCachePaths
import java.io.File
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/** The app's cache folder and the HTTP caches' private and public folders under it (one of CoreModules). */
object CacheModule {
    val module: Module = module {
        single(cachePath) { androidContext().cacheDir.path }
        single(httpCachePaths) {
            HttpCachePaths(`private` = File(get<String>(cachePath), "private").path, `public` = File(get<String>(cachePath), "public").path)
        }
    }
}
