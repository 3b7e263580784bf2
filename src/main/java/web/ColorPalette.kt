package web

/** The colours the web screens are themed with (web.WebRequestFactory is built with one). */
interface ColorPalette
