package servicemodules

import app.di.modules3.DiModuleBlock
import org.koin.core.module.Module
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.module

/** The network module that app.di.modules3.DiModuleBlock(5)'s request clients include: DiModuleBlock(4)'s cache paths, headers, interceptors and HttpClients. */
object ServiceModules {
    @Suppress("UNCHECKED_CAST")
    val networkModule: Module = module(moduleDeclaration = DiModuleBlock(4) as ModuleDeclaration)
}
