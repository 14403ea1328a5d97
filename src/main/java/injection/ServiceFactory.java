/*
 * Dagger-style factory that builds a new AuthService on each get() from a Context and two
 * AnalyticsConfig values, one primary and one fallback.
 */
package injection;

import android.content.Context;

import dagger.internal.Factory;
import config.AnalyticsConfig;
import javax.inject.Provider;

public final class ServiceFactory implements Factory<AuthService> {
    private final Provider<AnalyticsConfig> configProvider;
    private final Provider<AnalyticsConfig> fallbackConfigProvider;
    private final Provider<Context> contextProvider;

    public ServiceFactory(Provider<Context> contextProvider, Provider<AnalyticsConfig> configProvider, Provider<AnalyticsConfig> fallbackConfigProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.fallbackConfigProvider = fallbackConfigProvider;
    }

    public static ServiceFactory create(Provider<Context> contextProvider, Provider<AnalyticsConfig> configProvider, Provider<AnalyticsConfig> fallbackConfigProvider) {
        return new ServiceFactory(contextProvider, configProvider, fallbackConfigProvider);
    }

    public static AuthService newInstance(Context context, AnalyticsConfig config, AnalyticsConfig fallbackConfig) {
        return new AuthService(context, config, fallbackConfig);
    }

    @Override
    public AuthService get() {
        // Arguments are passed by position, and both config providers have the same type, so
        // swapping them in create swaps the primary and fallback roles without a compile error.
        return newInstance(this.contextProvider.get(), this.configProvider.get(), this.fallbackConfigProvider.get());
    }
}
