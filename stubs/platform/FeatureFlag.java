// Stand-in for Airship SDK internals (PrivacyManager features) under the scrambled package the app's push code names.
package platform;

public enum FeatureFlag { PUSH, CONTACTS, TAGS_AND_ATTRIBUTES, ANALYTICS, IN_APP_AUTOMATION }
