package app.video

import com.sky.group.video2.di.video2Dependencies
import org.koin.core.module.Module
import org.koin.dsl.module

/** A Koin module app.di.ModuleBlock(12) lists among the start's modules: the video player view model and its entitlement service (com.sky.group.video2.di). */
object VideoPlayerModule {
    val module: Module = module { includes(video2Dependencies) }
}
