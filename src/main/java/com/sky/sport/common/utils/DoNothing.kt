/*
 * A named no-op; the reason string is accepted and ignored.
 */
package com.sky.sport.common.utils

fun doNothing(because: String) {}
