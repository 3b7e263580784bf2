package com.welravel.sportnews.feature.java_script.video_bridge

/**
 * Exception type passing a message and optional cause to java.lang.Exception.
 */
class JSBridgeException(message: String, cause: Exception? = null) :
    java.lang.Exception(message, cause)
