/*
 * Holds an app version name and code, exposing the name unchanged as long and building an
 * accessibility description from both through a string resource formatted with the name and code.
 */
package com.sky.sport.version.domain

import android.content.Context
import com.sky.sport.version.R

open class AppVersion(
    private val versionName: String,
    private val versionCode: Int,
    private val context: Context,
) {
    val long = createVersion(versionName)

    private fun createVersion(versionName: String): String {
        return versionName
    }

    private fun createVersionContentDescription(
        versionName: String,
        versionCode: Int,
    ): String {
        return context.getString(R.string.content_description_version, versionName, versionCode)
    }

    fun longContentDescription(): String = createVersionContentDescription(versionName, versionCode)
}
