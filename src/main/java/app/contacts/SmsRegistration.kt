/*
 * Holds an SMS registration in two states: pending, with an address and a sender to register with,
 * and registered, with a channel id, its sender and an opt-in flag.
 */
package app.contacts

import app.contacts.registration.ChannelRegistration

/** The sender an SMS channel registers with. */
data class SmsRegistrationOptions(val senderId: String)

data class PendingSmsRegistration(
    override val address: String,
    val registrationOptions: SmsRegistrationOptions,
) : ChannelRegistration

data class RegisteredSmsRegistration(
    val channelId: String,
    override val address: String,
    val senderId: String,
    val isOptIn: Boolean,
) : ChannelRegistration
