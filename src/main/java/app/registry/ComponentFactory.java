/*
 * Creates an object from the stored container and the dependencies passed to m, choosing the
 * builder by the kind fixed at construction. Kinds 0, 1 and any other value hand off to the Remote
 * Config, Messaging and Performance registrars. Kind 2 builds an ic.b_2 itself from values looked
 * up in the dependencies.
 */
package app.registry;

import Kb.s_2;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import java.util.concurrent.Executor;

public final class ComponentFactory implements Kb.f_2 {
    public final int kind;
    public final s_2 container;

    /**
     * The container is kept so that each branch can pass it on. Kind 2 uses it as the key of its
     * final lookup.
     */
    public ComponentFactory(s_2 container, int i) {
        this.kind = i;
        this.container = container;
    }

    @Override // Kb.f_2
    public final Object m(ub.p_2 dependencies) {
        switch (this.kind) {
            case 0:
                return RemoteConfigRegistrar.a(this.container, dependencies);
            case 1:
                return FirebaseMessagingRegistrar.a(this.container, dependencies);
            case 2:
                // Reads a Context by class, calls e() on a Cb.g_2 lookup, and makes two more
                // lookups. It then obtains an Executor by querying with the container, and casts
                // the results in constructor order.
                return new ic.b_2((Context) dependencies.a(Context.class), ((Cb.g_2) dependencies.a(Cb.g_2.class)).e(), dependencies.e(s_2.a(ic.c_2.class)), dependencies.d(Fc.b_2.class), (Executor) dependencies.b(this.container));
            // Catches every kind other than 0, 1 and 2, including negative values.
            default:
                return FirebasePerfRegistrar.b(this.container, dependencies);
        }
    }
}
