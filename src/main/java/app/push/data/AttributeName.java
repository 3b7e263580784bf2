/*
 * Pair of optional channel and contact names read from the nested attribute_name object of a
 * JsonMap. equals and hashCode use both fields.
 */
package app.push.data;

import com.urbanairship.json.JsonMap;

import java.util.Objects;

public final class AttributeName {
    public final String channel;
    public final String contact;

    public AttributeName(String channel, String contact) {
        this.channel = channel;
        this.contact = contact;
    }

    public static AttributeName fromJson(JsonMap jsonMap) {
        JsonMap attributes = jsonMap.j("attribute_name").w();
        String channel = attributes.j("channel").r();
        String contact = attributes.j("contact").r();
        // The result is null only when both names are null; channel "a" with a null contact still
        // yields AttributeName("a", null).
        if (channel == null && contact == null) {
            return null;
        }
        return new AttributeName(channel, contact);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class comparison plus Objects.equals lets either field be null, so two instances
        // with null channels and equal contacts are equal.
        if (obj == null || AttributeName.class != obj.getClass()) {
            return false;
        }
        AttributeName attributeName = (AttributeName) obj;
        return Objects.equals(this.channel, attributeName.channel) && Objects.equals(this.contact, attributeName.contact);
    }

    public final int hashCode() {
        return Objects.hash(this.channel, this.contact);
    }

    public final String toString() {
        return "AttributeName{channel='" + this.channel + "', contact='" + this.contact + "'}";
    }
}
