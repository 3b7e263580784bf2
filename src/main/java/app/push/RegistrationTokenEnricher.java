/*
 * Fills a channel registration payload with push data. If privacy settings turn push off, the
 * payload comes back untouched. Otherwise it copies in the stored registration token, the delivery
 * type when the provider reports platform 2, the channel id and the tag groups, then returns the
 * same payload object.
 */
package app.push;

import platform.FeatureFlag;
import platform.PreferenceStore;

import com.urbanairship.push.PushProvider;

import channel.RegistrationPayload;
import channel.TokenEnricher;

public final class RegistrationTokenEnricher implements TokenEnricher {

    public final PushManager manager;

    public RegistrationTokenEnricher(PushManager manager) {
        this.manager = manager;
    }

    @Override
    public final RegistrationPayload enrich(RegistrationPayload payload) {
        PushManager manager = this.manager;

        if (!manager.privacyManager.isEnabled(FeatureFlag.PUSH)) {
            return payload;
        }

        PreferenceStore store = manager.preferences;
        // With no stored token, updateRegistration(false) runs first. The key is then read again,
        // so any token that call stored is picked up; if there is still none, registrationToken
        // becomes null.
        if (store.getString("com.urbanairship.push.REGISTRATION_TOKEN_KEY", null) == null) {
            manager.updateRegistration(false);
        }

        String token = store.getString("com.urbanairship.push.REGISTRATION_TOKEN_KEY", null);
        payload.registrationToken = token;

        PushProvider provider = manager.provider;
        // deliveryType is set only when there is a token and a provider reporting platform 2;
        // otherwise the payload keeps whatever it already held.
        if (payload.registrationToken != null && provider != null && provider.getPlatform() == 2) {
            payload.deliveryType = provider.getDeliveryType();
        }

        // Channel id and tags are set even when the token is null.
        payload.channelId = manager.getChannelId();
        payload.tags = manager.getTagGroups();

        return payload;
    }
}
