package app.core3;

// Suspend predicate: true when the state is active and its timestamp has reached the threshold.
public final class ExpiryCheckFunction extends Nm.j_2 implements Um.e_2 {
    public final long shared;

    public Object state;

    public ExpiryCheckFunction(long shared, Lm.d_2 completion) {
        super(2, completion);
        this.shared = shared;
    }

    @Override
    public final Lm.d_2 create(Object obj, Lm.d_2 continuation) {
        // Each call gets a fresh instance with its own state, sharing only the threshold.
        ExpiryCheckFunction continuation2 = new ExpiryCheckFunction(this.shared, continuation);
        continuation2.state = obj;
        return continuation2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ExpiryCheckFunction) create((ExpiryState) obj, (Lm.d_2) obj2)).invokeSuspend(Gm.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = Mm.a_2.COROUTINE_SUSPENDED;
        bn.z_2.T(obj);
        ExpiryState expiryState = (ExpiryState) this.state;

        // True only if active and the timestamp is at or above shared. With shared 1000, a
        // timestamp of 1000 gives true and 999 gives false. An inactive state is always false.
        if (expiryState.active) {
            if (expiryState.timestamp < this.shared) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
