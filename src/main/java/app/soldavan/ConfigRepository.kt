package app.soldavan

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One item of the stream-selector ("SoldaVan") list: a [Text] stream entry or an [Unknown] type. */
@Serializable
@SerialName("com.sky.sport.welvazo.domain.soldaVan.SoldaVanItem")
sealed class ConfigRepository
