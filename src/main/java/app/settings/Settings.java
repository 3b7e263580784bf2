/*
 * Holds one static config value, created once when the class loads.
 */
package app.settings;

public abstract class Settings {
    public static final f0.b_2 config = new f0.b_2(-962494157, FrameSerializer.instance, false);
}
