// Stand-in for the Airship SDK's PushManager, under the name the app's push code gives it. It keeps
// the state it is given (provider, channel id, tags, token in its preferences, the user-notifications switch) and counts the
// registration work asked of it; it talks to no server.
package app.push;

import com.urbanairship.push.PushProvider;

import java.util.LinkedHashSet;
import java.util.Set;

import platform.PreferenceStore;
import platform.PrivacyManager;

public class PushManager {
    public final PrivacyManager privacyManager;
    public final PreferenceStore preferences;
    public PushProvider provider;
    private String channelId;
    private final Set<String> tags = new LinkedHashSet<>();
    public int channelRefreshes;
    public int tagRefreshes;
    public int registrations;
    public boolean userNotificationsEnabled;

    public PushManager(PrivacyManager privacyManager, PreferenceStore preferences, PushProvider provider) {
        this.privacyManager = privacyManager;
        this.preferences = preferences;
        this.provider = provider;
    }

    /** Stores the provider's token, when it has one. */
    public void updateRegistration(boolean force) {
        if (provider != null && provider.getRegistrationToken() != null) {
            preferences.put("com.urbanairship.push.REGISTRATION_TOKEN_KEY", provider.getRegistrationToken());
        }
    }

    public String getChannelId() { return channelId; }

    public void setChannelId(String channelId) { this.channelId = channelId; }

    public Set<String> getTagGroups() { return new LinkedHashSet<>(tags); }

    public void addTag(String tag) { tags.add(tag); }

    public void removeTag(String tag) { tags.remove(tag); }

    public void refreshChannels() { channelRefreshes++; }

    public void refreshTags() { tagRefreshes++; }

    public void register(Object options) { registrations++; }
}
