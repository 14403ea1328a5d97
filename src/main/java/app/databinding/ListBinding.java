/*
 * Binds a layout whose root is itself the RecyclerView, so the single mapped slot becomes the
 * list. The view model is stored on set but never pushed into any view, so rebinding only clears
 * the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.card.FeedViewModel;

public class ListBinding extends ListBaseBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because the only view needed is the root, which mapBindings places in slot 0.
   */
  private static final SparseIntArray sViewsWithIds = null;

  private long dirtyFlags = -1;

  public ListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView) bindings[0]);
    // Clears the list's tag before setRootTag, which then tags this same view with the binding.
    list.setTag(null);
    setRootTag(root);
    // invalidate all pending bindings
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object,int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Variable id 15 is the only one accepted; other ids return false.
    if (15 == variableId) {
      setItemListViewModel((FeedViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItemListViewModel(FeedViewModel itemListViewModel) {
    // Only stores the model; no dirty bit is set and no rebind is requested.
    this.itemListViewModel = itemListViewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }
}
