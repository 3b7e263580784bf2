// Stand-in for an obfuscated logging library class (o.a.a, a Timber-style static logger shrunk away by the
// app's minifier; no registry serves it under this name). Plain: passes each message to android.util.Log.
package o.a;

import android.util.Log;

public final class a {
    private static final String TAG = "App";

    private a() {
    }

    /** Error-level message. */
    public static void c(String message) {
        Log.e(TAG, message);
    }

    /** Info-level message. */
    public static void f(String message) {
        Log.i(TAG, message);
    }
}
