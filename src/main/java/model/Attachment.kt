package model

/** An attachment of web content, decoded polymorphically (DefaultAttachment). */
interface Attachment
