package request

import android.content.Context

/** The options an image request is made with: the context it resolves resources in. */
class RequestOptions(val context: Context)
