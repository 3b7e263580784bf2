package com.sky.sport.serializer.data

import com.sky.sport.common.domain.screen.Component
import kotlinx.serialization.KSerializer

/** The contextual link serializer of the app's Json (app.di.ModuleBlock(20)): a Component.Link by its type. */
object LinkSerializer : KSerializer<Component.Link> by Component.Link.serializer()
