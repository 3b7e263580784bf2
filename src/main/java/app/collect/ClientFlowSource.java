/*
 * Produces the login flow from the session's token flow. Equal tokens in a row are dropped, and
 * each new token switches to the flow built by TokenFetchLambda.
 */
package app.collect;

import app.auth.AuthSession;
import app.auth.LoginRepository;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class ClientFlowSource implements LoginRepository {

    public final AuthSession client;
    public final ComponentBundle bundle;

    public ClientFlowSource(AuthSession client, ComponentBundle bundle) {
        this.client = client;
        this.bundle = bundle;
    }

    public final Flow flow() {
        Flow tokens = FlowKt.distinctUntilChanged(this.client.tokenFlow());
        // flatMapLatest cancels the previous inner flow when a newer token arrives, so only the
        // latest token's fetch keeps emitting.
        Flow transformed = FlowKt.flatMapLatest(tokens, new TokenFetchLambda(this));
        return transformed;
    }
}
