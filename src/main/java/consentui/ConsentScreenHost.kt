package consentui

import consent.ConsentManager

/** A screen that shows the consent library's message or privacy manager; cmp gives its consent manager. */
class ConsentScreenHost(val cmp: Lazy<ConsentManager>)
