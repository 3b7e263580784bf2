/*
 * Holds one shared f0.b_2, built from FrameSerializer.INSTANCE.
 */
package app.ui.content;

public abstract class SettingsDefaults {
    public static final f0.b_2 DEFAULT_STYLE = new f0.b_2(
            -1771230026,
            FrameSerializer.INSTANCE,
            false
    );
}
