/*
 * Route identifiers, of which WATCH_ALL is the only one.
 */
package com.sky.sport.interfaces.data

enum class RouteKey {
    WATCH_ALL,
}
