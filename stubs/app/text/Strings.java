// Stand-in for Airship SDK internals (UAStringUtil) under the scrambled name the contact code uses.
package app.text;

public final class Strings {
    private Strings() {}

    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
