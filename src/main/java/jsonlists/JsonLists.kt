package jsonlists

import librarydata.Library
import licenses.License
import org.json.JSONArray
import org.json.JSONObject

/** The licence list's JSON walks (app/setup/LambdaDispatcher(13)). */
object JsonLists {
    /** Each member of [json] through [read] (the member's object and its key); members read as null are left out. */
    fun mapObjectValues(json: JSONObject, read: (JSONObject, String) -> Any?): List<License> =
        json.keys().asSequence().mapNotNull { key -> read(json.getJSONObject(key), key) as License? }.toList()

    /** Each object of [array] through [read]; items read as null are left out. */
    fun mapArrayItems(read: (JSONObject) -> Library?, array: JSONArray): List<Library> =
        (0 until array.length()).mapNotNull { read(array.getJSONObject(it)) }
}
