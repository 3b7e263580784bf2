/*
 * Task bound to a PushManager. Mode 0 refreshes channels and then tags, in that order; any other
 * mode calls register with null.
 */
package app.push;

import platform.Task;

public final class ChannelRegistrationTask implements Task {
    public final int mode;
    public final PushManager manager;

    public ChannelRegistrationTask(PushManager manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                PushManager manager = this.manager;
                manager.refreshChannels();
                manager.refreshTags();
                break;
            default:
                this.manager.register(null);
                break;
        }
    }
}
