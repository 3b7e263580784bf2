package app.cmp

import com.sky.sport.group.cmp.di.cmpModule
import org.koin.core.module.Module
import org.koin.dsl.module

/** A Koin module app.di.ModuleBlock(12) lists among the start's modules: the consent manager, its coordinator factory and the trackers it switches (com.sky.sport.group.cmp.di). */
object CmpModule {
    val module: Module = module { includes(cmpModule) }
}
