/*
 * Dagger factory that builds a ChangeListener from an ItemStore<Item>. get pulls a store from the
 * provider and passes it to newInstance, which constructs a new listener on every call. create and
 * newInstance are the static entry points.
 */
package factory;

import javax.inject.Provider;

import dagger.internal.Factory;
import model.Item;
import store.ItemStore;

public final class CacheFactory implements Factory<ChangeListener> {
  private final Provider<ItemStore<Item>> storeProvider;

  public CacheFactory(Provider<ItemStore<Item>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  public static CacheFactory create(Provider<ItemStore<Item>> storeProvider) {
    return new CacheFactory(storeProvider);
  }

  public static ChangeListener newInstance(ItemStore<Item> store) {
    return new ChangeListener(store);
  }

  @Override
  public ChangeListener get() {
    return newInstance(storeProvider.get());
  }
}
