// Stand-in for the Airship SDK (not served): a push provider (FCM, ADM...) as the app's push code reads it.
package com.urbanairship.push;

public interface PushProvider {
    /** 1 for Amazon, 2 for Android (FCM). */
    int getPlatform();

    String getDeliveryType();

    /** The token the provider hands out, or null when it has none. */
    String getRegistrationToken();
}
