package com.sky.sport.config.domain

import kotlinx.serialization.Serializable

/**
 * The app config's onboarding part. The onboarding screens take it whole; no caller in the
 * build reads a member of it yet, so it keeps none (unknown keys are skipped by the app's Json).
 */
@Serializable
class Onboarding
