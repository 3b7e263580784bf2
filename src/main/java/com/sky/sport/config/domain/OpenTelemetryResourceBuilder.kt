/*
 * Builds an OpenTelemetry resource describing this app, its device and the Android version, so
 * telemetry from this build carries service and OS attributes.
 */
package com.sky.sport.config.domain

import com.sky.sport.config.di.FLAVOUR_ENVIRONMENT
import io.opentelemetry.sdk.resources.Resource
import io.opentelemetry.sdk.resources.ResourceBuilder

class OpenTelemetryResourceBuilder(
    val territory: String,
    private val sdkVersion: Int,
    private val appVersion: String,
    private val model: String,
    private val applicationId: String,
) {

    fun build(): Resource {
        // Territory is lowercased into the service name, so "UK" gives "gdp-sportapp-android-uk".
        val service = "gdp-sportapp-android-${territory.lowercase()}"
        // The SDK level is stored as a long for os.version and as text in os.description.
        val builder = ResourceBuilder()
            .put("service.name", service)
            .put("deployment.environment", FLAVOUR_ENVIRONMENT)
            .put("os.version", sdkVersion.toLong())
            .put("os.type", "android")
            .put("os.description", "Android API $sdkVersion")
            .put("os.name", "Android")
            .put("service.version", appVersion)
            .put("device.model.identifier", model)
            .put("service.namespace", applicationId)
        // Merging onto the SDK default lets these attributes, such as service.name, override
        // default values on conflict.
        return Resource.getDefault().merge(builder.build())
    }
}
