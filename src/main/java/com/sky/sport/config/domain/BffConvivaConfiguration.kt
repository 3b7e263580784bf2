package com.sky.sport.config.domain

import kotlinx.serialization.Serializable

/**
 * The app config's video-analytics part. No caller in the build reads a member of it yet, so it
 * keeps none (unknown keys are skipped by the app's Json).
 */
@Serializable
class BffConvivaConfiguration
