// Stand-in for the Adobe Edge Identity extension (not served): only its EXTENSION class handle.
package com.adobe.marketing.mobile.edge.identity

import com.adobe.marketing.mobile.Extension

object Identity {
    class IdentityExtension : Extension()
    @JvmField val EXTENSION: Class<out Extension> = IdentityExtension::class.java
}
