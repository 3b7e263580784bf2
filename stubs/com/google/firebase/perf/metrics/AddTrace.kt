// Stand-in for Firebase Performance's method-trace annotation (the SDK is not served on Maven): it marks a method to be traced; nothing records the trace here.
package com.google.firebase.perf.metrics

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class AddTrace(val name: String, val enabled: Boolean = true)
