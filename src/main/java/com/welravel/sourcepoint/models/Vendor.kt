package com.welravel.sourcepoint.models

/** A consent vendor, named by its vendor id. */
data class Vendor(val id: String)
