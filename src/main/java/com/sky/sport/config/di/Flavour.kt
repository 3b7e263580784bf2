package com.sky.sport.config.di

/**
 * The build flavour's environment, as the telemetry resource reports it. This build is the prod
 * flavour (the config serializers call the prodRelease variant's members).
 */
const val FLAVOUR_ENVIRONMENT = "prod"
