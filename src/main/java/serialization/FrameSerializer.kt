package serialization

/**
 * The type app.di.modules4.HiModule binds its single under. Nothing resolves it; its definition
 * body (app.di.modules4.ServiceDefinitions(0)) builds an app.core.FlagReader.
 */
interface FrameSerializer
