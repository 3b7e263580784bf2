package app.ui.bindings;

import app.navigation4.Content;
import app.navigation4.InternalWebLink;
import app.navigation4.ScreenLink;

import functions.Action;

import urls.UrlHelper;

/**
 * source must be a ScreenLink for kind 0 and an InternalWebLink for any other kind. A mismatch
 * throws ClassCastException at invoke, not at construction.
 */
public final class ListItemProvider implements Action {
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
                return UrlHelper.parseUrl(((ScreenLink) this.source).url);
            default:
                return UrlHelper.parseUrl(((InternalWebLink) this.source).url);
        }
    }
}
