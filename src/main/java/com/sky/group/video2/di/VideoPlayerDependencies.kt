/*
 * Koin module wiring the video player. The view model is built anew on each request, while the
 * entitlement service and repository are singletons whose constructor arguments come from the same
 * container.
 */
package com.sky.group.video2.di

import com.sky.group.video2.data.EntitlementServiceRepo
import com.sky.group.video2.data.EntitlementServiceRepository
import com.sky.group.video2.network.EntitlementService
import com.sky.group.video2.network.EntitlementServiceImpl
import com.sky.group.video2.ui.VideoPlayerViewModel
import org.koin.dsl.module
import org.koin.core.module.Module

val video2Dependencies = module {
    declareVideo2Dependencies()
}

private fun Module.declareVideo2Dependencies() {
    factory { VideoPlayerViewModel(get()) }
    // Each get() resolves one constructor argument by type.
    single<EntitlementService> { EntitlementServiceImpl(get(), get()) }
    single<EntitlementServiceRepo> { EntitlementServiceRepository(get(), get()) }
}
