package com.sky.sport.interfaces.network

/** One HTTP request header; a null value is sent empty. */
interface Header {
    val key: String
    val value: String?
}
