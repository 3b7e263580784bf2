package com.sky.group.video2.models

import com.sky.group.video2.util.RequireVideo2OptIn

/**
 * A class to represent an exception that is thrown when an auth request fails
 *
 * @param message the error message
 * @param throwable the throwable that is associated with the failure
 * @param errorCode the error code
 */
@RequireVideo2OptIn
public class AuthException(
    message: String = "Auth request exception",
    private val throwable: Throwable = Throwable(""),
    private val errorCode: String = "",
) : Exception(message, throwable) {

    /**
     * toString leaves out the message; it shows only the wrapped throwable and the error code,
     * which is empty when none was given.
     */
    override fun toString(): String = "AuthException(throwable=$throwable, errorCode='$errorCode')"
}
