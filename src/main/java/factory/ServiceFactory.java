/*
 * Dagger factory for Service. get obtains a DataCache and then a TaskExecutor from their providers
 * and passes them to newInstance, which constructs a new Service each time. create builds the
 * factory from the two providers, and newInstance builds a Service directly from ready instances.
 */
package factory;

import javax.inject.Provider;

import cache.DataCache;
import dagger.internal.Factory;
import executor.TaskExecutor;

public final class ServiceFactory implements Factory<Service> {
  private final Provider<DataCache> cacheProvider;

  private final Provider<TaskExecutor> executorProvider;

  public ServiceFactory(Provider<DataCache> cacheProvider,
      Provider<TaskExecutor> executorProvider) {
    this.cacheProvider = cacheProvider;
    this.executorProvider = executorProvider;
  }

  public static ServiceFactory create(Provider<DataCache> cacheProvider,
      Provider<TaskExecutor> executorProvider) {
    return new ServiceFactory(cacheProvider, executorProvider);
  }

  public static Service newInstance(DataCache cache, TaskExecutor executor) {
    return new Service(cache, executor);
  }

  @Override
  public Service get() {
    return newInstance(cacheProvider.get(), executorProvider.get());
  }
}
