package networkmapping

import librarydata.Library
import licenses.License
import org.json.JSONObject

/**
 * Reads one library of the licence list (app/setup/LambdaDispatcher(13)); its licence ids are
 * looked up in [licensesById], ids not listed there are left out. A library without a uniqueId is
 * skipped (null).
 */
class NetworkMapper(private val licensesById: Map<String, License>, private val kind: Int) : (JSONObject) -> Library? {
    override fun invoke(json: JSONObject): Library? {
        val uniqueId = json.optString("uniqueId").ifEmpty { return null }
        val ids = json.optJSONArray("licenses")
        val licenses = if (ids == null) emptyList() else (0 until ids.length()).mapNotNull { licensesById[ids.getString(it)] }
        return Library(
            uniqueId, json.optString("artifactVersion"), json.optString("name", uniqueId),
            json.optString("description"), json.optString("website"), licenses,
        )
    }
}
