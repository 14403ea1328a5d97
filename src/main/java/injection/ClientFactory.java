/*
 * Dagger-style factory that builds a new AuthClient on every get() from a Context and an
 * AuthService pulled from their providers. The static newInstance takes the service as Object and
 * casts it, so any argument that is not an AuthService throws ClassCastException.
 */
package injection;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClientFactory implements Factory<AuthClient> {
    private final Provider<AuthService> serviceProvider;
    private final Provider<Context> contextProvider;

    public ClientFactory(Provider<Context> contextProvider, Provider<AuthService> serviceProvider) {
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
    }

    public static ClientFactory create(Provider<Context> contextProvider, Provider<AuthService> serviceProvider) {
        return new ClientFactory(contextProvider, serviceProvider);
    }

    public static AuthClient newInstance(Context context, Object service) {
        return new AuthClient(context, (AuthService) service);
    }

    @Override
    public AuthClient get() {
        return newInstance(this.contextProvider.get(), this.serviceProvider.get());
    }
}
