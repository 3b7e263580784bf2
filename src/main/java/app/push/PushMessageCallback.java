/*
 * Callback called with each received push message and a foreground flag.
 */
package app.push;

import com.urbanairship.push.PushMessage;

public interface PushMessageCallback {
    void onPushReceived(PushMessage message, boolean foreground);
}
