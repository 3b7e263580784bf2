// Stand-in for a Google Mobile Ads internal (not served) that decompiled app/app/shared/SharedHelpers.kt writes as JSON: it wraps a JSONObject in field d.
package com.google.android.gms.internal.ads

import org.json.JSONObject

class rq(@JvmField val d: JSONObject)
