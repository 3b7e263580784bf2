/*
 * Koin modules that bind the single TimeProvider to either the live system clock or a settable
 * mock.
 */
package com.sky.sport.commonui.domain

import com.sky.sport.common.data.TimeProvider
import org.koin.dsl.module

val timeDependencies = module {
    single<TimeProvider> { SystemTimeProvider() }
}

val mockTimeDependencies = module {
    single<TimeProvider> { MockTimeProvider() }
}
