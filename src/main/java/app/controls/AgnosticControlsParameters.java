/*
 * Wraps one PlayerControlsParams as a value object whose equality, hash code and text form all
 * come from that wrapped value.
 */
package app.controls;

import player.session.PlayerControlsParams;

public final class AgnosticControlsParameters {
    public final PlayerControlsParams streamingStateManager;

    public AgnosticControlsParameters(PlayerControlsParams playerControlsParams) {
        this.streamingStateManager = playerControlsParams;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AgnosticControlsParameters)) {
            return false;
        }
        // The wrapped value must be non-null, because equals and hashCode call it directly. Two
        // wrappers are equal exactly when their wrapped values are equal.
        return this.streamingStateManager.equals(((AgnosticControlsParameters) obj).streamingStateManager);
    }

    @Override
    public final int hashCode() {
        return this.streamingStateManager.hashCode();
    }

    @Override
    public final String toString() {
        return "AgnosticControlsParameters(streamingStateManager=" + this.streamingStateManager + ")";
    }
}
