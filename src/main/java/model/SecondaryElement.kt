package model

import kotlinx.serialization.Serializable

/** The secondary kind of web content element. */
@Serializable
class SecondaryElement : Element
