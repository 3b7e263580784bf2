package com.welravel.digitalcontent.brightcoveplayer.errors

/** Errors the player reports back to the screen that started it (sent as the ordinal). */
enum class PlayerErrorCode {
    INVALID_TOKEN,
}
