/*
 * Same resume path for Companion.syncContacts: record the incoming value, make label negative with
 * its low bits intact, then pass owner and this object back to that static method.
 */
package app.core3;

// Continuation state for Companion.syncContacts.
public final class ContactSyncContinuation extends Nm.c_2 {
    public int label;
    public Object result;
    public Companion previous;
    public final Companion owner;

    public ContactSyncContinuation(Companion owner, Nm.c_2 completion) {
        super(completion);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        label |= Integer.MIN_VALUE;
        return Companion.syncContacts(owner, this);
    }
}
