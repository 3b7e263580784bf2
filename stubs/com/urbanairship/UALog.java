// Stand-in for the Airship SDK (com.urbanairship, not served): its logger, writing to android.util.Log.
package com.urbanairship;

import android.util.Log;

public final class UALog {
    private static final String TAG = "UALib";

    private UALog() {}

    public static void e(String message) { Log.e(TAG, message); }
    public static void e(Throwable t, String message) { Log.e(TAG, message, t); }
    public static void w(String message) { Log.w(TAG, message); }
    public static void d(String message) { Log.d(TAG, message); }
    public static void v(String message) { Log.v(TAG, message); }
    public static void d(kotlin.jvm.functions.Function0<String> message) { Log.d(TAG, message.invoke()); }
    public static void i(String message) { Log.i(TAG, message); }
}
