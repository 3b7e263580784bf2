// Stand-in for Airship SDK internals: adds a module's fields to the channel registration payload.
package channel;

public interface TokenEnricher {
    RegistrationPayload enrich(RegistrationPayload payload);
}
