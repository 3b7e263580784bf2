package app.contacts.registration

/** The registration state of a contact's channel: pending (an address only) or registered (with its channel id). */
interface ChannelRegistration {
    val address: String
}
