/*
 * Dagger factory for ScreenViewModel. get asks four providers for an executor, repository, cache
 * and PageSource, in that order, and passes them to newInstance, which constructs a new view model
 * on each call. The ChangeListener provider is not called here. Instead it is wrapped in
 * DoubleCheck.lazy, so a listener is created only when the view model first asks the Lazy for one.
 */
package factory;

import javax.inject.Provider;

import cache.DataCache;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import executor.TaskExecutor;
import repository.Repository;

public final class ViewModelFactory implements Factory<ScreenViewModel> {
  private final Provider<TaskExecutor> executorProvider;

  private final Provider<Repository> repositoryProvider;

  private final Provider<DataCache> cacheProvider;

  private final Provider<PageSource> pageProvider;

  private final Provider<ChangeListener> listenerProvider;

  public ViewModelFactory(Provider<TaskExecutor> executorProvider,
      Provider<Repository> repositoryProvider, Provider<DataCache> cacheProvider,
      Provider<PageSource> pageProvider, Provider<ChangeListener> listenerProvider) {
    this.executorProvider = executorProvider;
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
    this.pageProvider = pageProvider;
    this.listenerProvider = listenerProvider;
  }

  public static ViewModelFactory create(Provider<TaskExecutor> executorProvider,
      Provider<Repository> repositoryProvider, Provider<DataCache> cacheProvider,
      Provider<PageSource> pageProvider, Provider<ChangeListener> listenerProvider) {
    return new ViewModelFactory(executorProvider, repositoryProvider, cacheProvider, pageProvider, listenerProvider);
  }

  public static ScreenViewModel newInstance(TaskExecutor executor, Repository repository, DataCache cache, PageSource page1, Lazy<ChangeListener> page2) {
    return new ScreenViewModel(executor, repository, cache, page1, page2);
  }

  @Override
  public ScreenViewModel get() {
    // Each call makes a new Lazy, so every view model caches its own listener after that Lazy's
    // first get.
    return newInstance(executorProvider.get(), repositoryProvider.get(), cacheProvider.get(), pageProvider.get(), DoubleCheck.lazy(listenerProvider));
  }
}
