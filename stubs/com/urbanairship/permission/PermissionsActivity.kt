// Stand-in for Airship's permissions activity (Airship core SDK, not served): the activity it asks for
// permissions from.
package com.urbanairship.permission

import android.app.Activity

open class PermissionsActivity : Activity()
