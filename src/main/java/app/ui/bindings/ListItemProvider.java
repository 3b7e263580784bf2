/*
 * Lazily turns a captured link into an android Uri: kind 0 reads the URL of a ScreenLink, and any
 * other kind reads that of an InternalWebLink.
 */
package app.ui.bindings;

import app.navigation4.Content;
import app.navigation4.InternalWebLink;
import app.navigation4.ScreenLink;

import kotlin.jvm.functions.Function0;

import androidx.core.net.UriKt;

public final class ListItemProvider implements Function0 {
    public final int kind;
    public final Content source;

    public ListItemProvider(int kind, Content content) {
        this.kind = kind;
        this.source = content;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return UriKt.toUri(((ScreenLink) this.source).getUrl());
            // Any kind but 0 lands here, so source must then be an InternalWebLink or the cast
            // throws.
            default:
                return UriKt.toUri(((InternalWebLink) this.source).getUrl());
        }
    }
}
