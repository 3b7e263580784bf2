/*
 * Pairs a channel registration with a fixed channel type. EmailChannel always reports EMAIL and
 * SmsChannel always reports SMS, whatever registration it holds.
 */
package app.contacts

import app.contacts.registration.ChannelRegistration

/** A channel of a contact with its registration. */
sealed class ContactChannel {
    abstract val channelType: ChannelType
    abstract val registration: ChannelRegistration
}

data class EmailChannel(override val registration: ChannelRegistration) : ContactChannel() {
    override val channelType: ChannelType get() = ChannelType.EMAIL
}

data class SmsChannel(override val registration: ChannelRegistration) : ContactChannel() {
    override val channelType: ChannelType get() = ChannelType.SMS
}
