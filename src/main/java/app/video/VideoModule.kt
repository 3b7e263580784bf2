package app.video

import com.sky.sport.group.video.data.VideoLauncherViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** A Koin module app.di.ModuleBlock(12) lists among the start's modules: the video launcher's view model (the user's token and wholesale provider). */
object VideoModule {
    val module: Module = module { viewModel { VideoLauncherViewModel(get()) } }
}
