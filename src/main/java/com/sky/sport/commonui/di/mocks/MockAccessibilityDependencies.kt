/*
 * Koin module for tests that binds AccessibilityBase to a singleton whose setUp and destroy do
 * nothing.
 */
package com.sky.sport.commonui.di.mocks

import com.sky.sport.interfaces.accessibility.AccessibilityBase
import org.koin.dsl.module

val mockAccessibilityDependencies = module {
    single<AccessibilityBase> { provideMockAccessibilityBaseTest() }
}

/**
 * Builds a new no-op instance on each call.
 */
fun provideMockAccessibilityBaseTest(): AccessibilityBase =
    object : AccessibilityBase {
        override fun setUp() { }
        override fun destroy() { }
    }
