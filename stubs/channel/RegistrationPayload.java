// Stand-in for Airship SDK internals (channel registration payload) under the scrambled package the app's push code names.
package channel;

import java.util.Set;

public class RegistrationPayload {
    public String registrationToken;
    public String deliveryType;
    public String channelId;
    public Set<String> tags;
}
