/*
 * Dagger factory for ContextHolder. get asks the Context provider for a context and wraps it
 * through newInstance, which constructs a new holder on each call. create is the static way to
 * build the factory.
 */
package factory;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ContextFactory implements Factory<ContextHolder> {
  private final Provider<Context> contextProvider;

  public ContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextFactory create(Provider<Context> contextProvider) {
    return new ContextFactory(contextProvider);
  }

  public static ContextHolder newInstance(Context context) {
    return new ContextHolder(context);
  }

  @Override
  public ContextHolder get() {
    return newInstance(contextProvider.get());
  }
}
