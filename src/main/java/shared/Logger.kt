package shared

/** The request log network.KtorRequestClient is built with (app.di6.ModuleFactory(1, 3-5)). */
interface Logger
