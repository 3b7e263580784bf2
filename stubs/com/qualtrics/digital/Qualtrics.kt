// Stand-in for the Qualtrics digital survey SDK (no registry serves it). It keeps the project it is
// initialised with and the intercepts asked about, reports the project initialised, and never
// targets a user; the intercepts asked to display are recorded.
package com.qualtrics.digital

import android.content.Context

class InitializationResult(private val passed: Boolean, val message: String) {
    fun passed(): Boolean = passed
}

fun interface IQualtricsProjectInitializationCallback {
    fun run(results: Map<String, InitializationResult>)
}

class TargetingResult(private val passed: Boolean, val surveyUrl: String?) {
    fun passed(): Boolean = passed
}

fun interface IQualtricsCallback {
    fun run(result: TargetingResult)
}

class Qualtrics private constructor() {
    var brandId: String? = null
        private set
    var projectId: String? = null
        private set
    val evaluatedIntercepts: MutableList<String> = mutableListOf()
    val displayedIntercepts: MutableList<String> = mutableListOf()

    fun initializeProject(brandId: String, projectId: String, context: Context, callback: IQualtricsProjectInitializationCallback) {
        this.brandId = brandId
        this.projectId = projectId
        callback.run(mapOf(projectId to InitializationResult(true, "initialized")))
    }

    fun evaluateIntercept(interceptId: String, callback: IQualtricsCallback) {
        evaluatedIntercepts.add(interceptId)
        callback.run(TargetingResult(false, null))
    }

    fun displayIntercept(context: Context, interceptId: String): Boolean {
        displayedIntercepts.add(interceptId)
        return true
    }

    companion object {
        private val instance = Qualtrics()

        @JvmStatic
        fun instance(): Qualtrics = instance
    }
}
