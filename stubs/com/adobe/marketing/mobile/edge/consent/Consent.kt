// Stand-in for the Adobe Edge Consent extension (com.adobe.marketing.mobile.edge.consent.Consent), which no
// registry serves: it keeps the consents it is given, newest last, so tests can read them.
package com.adobe.marketing.mobile.edge.consent

object Consent {
    val updates = mutableListOf<Map<String, Any>>()

    @JvmStatic fun update(consents: Map<String, Any>) { updates.add(HashMap(consents)) }
}
