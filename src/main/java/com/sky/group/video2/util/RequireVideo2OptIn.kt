package com.sky.group.video2.util

import kotlin.RequiresOptIn
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Opt-in marker for Video 2 API on classes and functions; using it without opting in is a compile error.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
@RequiresOptIn(
  level = RequiresOptIn.Level.ERROR,
  message = "DO NOT USE",
)
annotation class RequireVideo2OptIn
