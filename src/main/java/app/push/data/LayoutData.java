/*
 * Immutable holder for form info, pager data and a button identifier, with EMPTY as the all-null
 * instance.
 */
package app.push.data;

import com.google.firebase.messaging.r_2;

public final class LayoutData {
    public static final LayoutData EMPTY = new LayoutData(null, null, null);
    public final r_2 formInfo;
    public final PagerData pagerData;
    public final String buttonIdentifier;

    public LayoutData(r_2 formInfo, PagerData pagerData, String buttonIdentifier) {
        this.formInfo = formInfo;
        this.pagerData = pagerData;
        this.buttonIdentifier = buttonIdentifier;
    }

    /**
     * There is no equals or hashCode, so instances compare by identity, even two all-null ones.
     */
    public final String toString() {
        return "LayoutData{formInfo=" + this.formInfo + ", pagerData=" + this.pagerData + ", buttonIdentifier='" + this.buttonIdentifier + "'}";
    }
}
