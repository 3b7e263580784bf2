/*
 * Gives callers OnBoardingScreenSerializer.INSTANCE, typed as a raw kotlinx KSerializer.
 */
package app.screen4;

public final class ProviderDelta {

    public final kotlinx.serialization.KSerializer serializer() {
        return OnBoardingScreenSerializer.INSTANCE;
    }
}
