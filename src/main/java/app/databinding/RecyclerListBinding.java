/*
 * Abstract base for a binding around a single RecyclerView that declares three variables: a
 * CategoryMenusPagerAdapter, a page index and a MenuViewModel. Subclasses implement the setters.
 * Each getter just returns its protected field, which stays null until a subclass assigns it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.CategoryMenusPagerAdapter;
import app.menu.MenuViewModel;

public abstract class RecyclerListBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;

  protected CategoryMenusPagerAdapter mItemState;

  protected Integer mPageIndex;

  protected MenuViewModel mListState;

  protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setItemState(CategoryMenusPagerAdapter itemState);

  public CategoryMenusPagerAdapter getItemState() {
    return mItemState;
  }

  public abstract void setPageIndex(Integer pageIndex);

  public Integer getPageIndex() {
    return mPageIndex;
  }

  public abstract void setListState(MenuViewModel listState);

  public MenuViewModel getListState() {
    return mListState;
  }
}
