// Stand-in for Airship SDK internals (PrivacyManager.Feature) under the scrambled name the contact code uses.
package app.privacy;

public enum ExternalWebview { contacts, tags, push, analytics }
