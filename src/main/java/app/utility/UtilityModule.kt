package app.utility

import com.sky.sport.commonui.di.utilityServiceDependencies
import org.koin.core.module.Module
import org.koin.dsl.module

/** A Koin module app.di.ModuleBlock(12) lists among the start's modules: the file reader service of the common UI (com.sky.sport.commonui.di). */
object UtilityModule {
    val module: Module = module { includes(utilityServiceDependencies) }
}
