/*
 * Holds the instrumentation name as a compile-time constant.
 */
package com.sky.sport.group.network.data.opentelemetry

object SkyInstrumentationProperties {
    const val INSTRUMENTATION_NAME: String = "io.opentelemetry.ktor-2.0"
}
