package app.contacts

import app.contacts.registration.ChannelRegistration
import app.json.JsonMap

/** Opt-in times of a pending email (-1 when not opted in), its properties and whether double opt-in is asked. */
data class EmailRegistrationOptions(
    val transactionalOptedIn: Long,
    val commercialOptedIn: Long,
    val properties: JsonMap?,
    val doubleOptIn: Boolean,
)

data class PendingEmailRegistration(
    override val address: String,
    val registrationOptions: EmailRegistrationOptions,
) : ChannelRegistration

/** A registered email; each opt-in and opt-out time is null when unknown. */
data class RegisteredEmailRegistration(
    val channelId: String,
    override val address: String,
    val transactionalOptedIn: Long?,
    val transactionalOptedOut: Long?,
    val commercialOptedIn: Long?,
    val commercialOptedOut: Long?,
) : ChannelRegistration
