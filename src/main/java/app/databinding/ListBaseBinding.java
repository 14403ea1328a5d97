/*
 * Exposes the RecyclerView list as a public final field and keeps a protected FeedViewModel slot;
 * subclasses implement setItemListViewModel, and getItemListViewModel returns whatever was last
 * stored, possibly null.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.card.FeedViewModel;

public abstract class ListBaseBinding extends ViewDataBinding {
  public final RecyclerView list;

  protected FeedViewModel itemListViewModel;

  protected ListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  public abstract void setItemListViewModel(FeedViewModel itemListViewModel);

  public FeedViewModel getItemListViewModel() {
    return itemListViewModel;
  }
}
