// Stand-in for the androidx data-binding runtime, which no registry serves.
package androidx.databinding;

import androidx.collection.ArrayMap;

/**
 * Only put and clear notify listeners here; androidx also notifies from removeAt, setValueAt,
 * removeAll and retainAll.
 */
public class ObservableArrayMap<K, V> extends ArrayMap<K, V> implements ObservableMap<K, V> {
    private final CallbackRegistry<OnMapChangedCallback, ObservableMap<K, V>, Object> mListeners =
            new CallbackRegistry<>(new CallbackRegistry.NotifierCallback<OnMapChangedCallback, ObservableMap<K, V>, Object>() {
                @Override
                @SuppressWarnings("unchecked")
                public void onNotifyCallback(OnMapChangedCallback callback, ObservableMap<K, V> sender, int arg, Object key) {
                    callback.onMapChanged(sender, key);
                }
            });

    @Override
    public void addOnMapChangedCallback(OnMapChangedCallback<? extends ObservableMap<K, V>, K, V> listener) {
        mListeners.add(listener);
    }

    @Override
    public void removeOnMapChangedCallback(OnMapChangedCallback<? extends ObservableMap<K, V>, K, V> listener) {
        mListeners.remove(listener);
    }

    @Override
    public V put(K k, V v) {
        V old = super.put(k, v);
        mListeners.notifyCallbacks(this, 0, k);
        return old;
    }

    @Override
    public void clear() {
        if (!isEmpty()) {
            super.clear();
            mListeners.notifyCallbacks(this, 0, null);
        }
    }
}
