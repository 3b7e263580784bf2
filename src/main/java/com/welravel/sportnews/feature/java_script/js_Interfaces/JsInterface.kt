/*
 * Receives raw widget JSON strings from the page, one method for a click and one for a load.
 */
package com.welravel.sportnews.feature.java_script.js_Interfaces

interface JsInterface {
    fun onWidgetClicked(json: String)
    fun onWidgetLoaded(json: String)
}
