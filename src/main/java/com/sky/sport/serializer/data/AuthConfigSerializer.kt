package com.sky.sport.serializer.data

import kotlinx.serialization.KSerializer
import sport.common.domain.AuthConfig

/** The contextual AuthConfig serializer of the app's Json (app.di.ModuleBlock(19)): the config's own object form. */
object AuthConfigSerializer : KSerializer<AuthConfig> by AuthConfig.serializer()
