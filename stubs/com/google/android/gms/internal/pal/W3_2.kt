// Stand-in for the byte-array pool (scrambled, shipped in the Google PAL SDK, not served) that decompiled app/app/shared/SharedHelpers.kt hands to image header parsers; nothing reads from it here.
package com.google.android.gms.internal.pal

class W3_2
