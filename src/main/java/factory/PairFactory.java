/*
 * Dagger factory for PairHolder, built from two providers of the same DataSource type and
 * constructing a new holder on each get.
 */
package factory;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PairFactory implements Factory<PairHolder> {
  private final Provider<DataSource> firstProvider;

  private final Provider<DataSource> secondProvider;

  public PairFactory(Provider<DataSource> firstProvider, Provider<DataSource> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static PairFactory create(Provider<DataSource> firstProvider,
      Provider<DataSource> secondProvider) {
    return new PairFactory(firstProvider, secondProvider);
  }

  public static PairHolder newInstance(DataSource first, DataSource second) {
    return new PairHolder(first, second);
  }

  @Override
  public PairHolder get() {
    // Java evaluates arguments left to right, so firstProvider is queried before secondProvider.
    // Swapping the fields would swap which source the holder receives first.
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
