// Stand-in for Airship SDK internals (subscription Scope) under the scrambled name the contact code uses.
package app.core3;

public enum ListOptions { APP, WEB, EMAIL, SMS }
