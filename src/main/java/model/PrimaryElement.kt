package model

import kotlinx.serialization.Serializable

/** The primary kind of web content element. */
@Serializable
class PrimaryElement : Element
