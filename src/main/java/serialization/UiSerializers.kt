package serialization

import kotlinx.serialization.modules.SerializersModule

/** The common UI serializers module (app.di5.ServiceDefinition(16)), registered under `commonUiSerializers`. */
typealias UiSerializers = SerializersModule
