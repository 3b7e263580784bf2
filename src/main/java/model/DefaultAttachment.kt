package model

import kotlinx.serialization.Serializable

/** The default attachment kind, also what attachments of unknown type decode as. */
@Serializable
class DefaultAttachment : Attachment
