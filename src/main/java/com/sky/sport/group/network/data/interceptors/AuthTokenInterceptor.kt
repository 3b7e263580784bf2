/*
 * Declares a request header key and the value paired with it.
 */
package com.sky.sport.group.network.data.interceptors

const val HEADER_ACTION_AUTHORIZATION_KEY = "x-skygsa-action"
const val HEADER_ACTION_AUTHORIZATION_VALUE = "clear-authorization-token"
