/*
 * Binds one page of menus to a RecyclerView. The view model supplies an observable map from
 * Integer keys to menu lists, and the page index picks which list is shown. The setters for the
 * adapter, page index and view model each set a dirty bit and request a rebind. The map is
 * registered as local field 0, so its changes set bit 0x1. The adapter is wrapped in a reused
 * MenuListHandler that forwards each item bind to bindItem.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableMap;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.BindItemCallback;
import app.binding.RecyclerViewBindings;
import app.menu.CategoryMenusPagerAdapter;
import app.menu.MenuViewModel;
import jp.co.sydato.crm.adk.data.service.Menu;

public class MenuListBinding extends RecyclerListBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray idMap = null;

  private MenuListHandler menuHandler;

  /**
   * Bits are 0x1 for map content, 0x2 for the adapter, 0x4 for the page index, 0x8 for the view
   * model and 0x10 for full invalidation. The value stays -1 until the constructor's invalidateAll
   * sets 0x10.
   */
  private long mDirtyFlags = -1L;

  // views
  private final LinearLayout rootLayout;

  public MenuListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, idMap));
  }

  private MenuListBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves observed field 0 for the menus map.
    super(bindingComponent, root, 1, (RecyclerView) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  private boolean onChangeMenus(ObservableMap<Integer, List<Menu>> menus, int fieldId) {
    // Only fieldId 0 marks the map dirty; any other id returns false.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeMenus((ObservableMap<Integer, List<Menu>>) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 2 is the adapter, id 5 the page index and id 15 the view model; any other id returns
    // false.
    if (2 == variableId) {
      setItemState((CategoryMenusPagerAdapter) variable);
    }
    else if (5 == variableId) {
      setPageIndex((Integer) variable);
    }
    else if (15 == variableId) {
      setListState((MenuViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {

    long dirtyFlags = 0;
    synchronized (this) {
      // Flags are read and cleared under the lock, so changes that arrive during this pass set
      // fresh bits for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    CategoryMenusPagerAdapter itemState = mItemState;
    Integer pageIndex = mPageIndex;
    MenuViewModel listState = mListState;

    boolean localState = listState != null;

    List<Menu> menuList = null;
    ObservableMap<Integer, List<Menu>> menus = null;
    MenuListHandler itemHandler = null;

    // Mask 0x12 means the adapter changed or everything was invalidated. A null adapter leaves
    // itemHandler null, and that null is passed to setItemBinding.
    if ((dirtyFlags & 0x12L) != 0 && itemState != null) {
      if (menuHandler == null) {
        this.menuHandler = new MenuListHandler();
      }
      itemHandler = menuHandler.setAdapter(itemState);
    }
    // Mask 0x1d means the map, page index or view model changed, or everything was invalidated.
    // Example: setPageIndex sets 0x4; 0x4 & 0x1d is nonzero, so the list for the new key is
    // fetched and set, while 0x4 & 0x12 is 0, so the handler is not touched.
    if ((dirtyFlags & 0x1dL) != 0) {
      if (localState) {
        menus = listState.getMenusByCategory();
      }

      updateRegistration(0, menus);
      // With no view model, the map is null and menuList stays null, so setListItems receives
      // null.
      if (menus != null) {
        menuList = menus.get(pageIndex);
      }
    }
    // attach data
    if ((dirtyFlags & 0x1dL) != 0) {
      RecyclerViewBindings.setListItems(recyclerView, menuList);
    }
    // attach bindings
    if ((dirtyFlags & 0x12L) != 0) {
      RecyclerViewBindings.setItemBinding(recyclerView, 2131492967, itemHandler);
    }
  }

  @Override
  public void setItemState(CategoryMenusPagerAdapter itemState) {
    this.mItemState = itemState;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    // listeners
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setPageIndex(Integer pageIndex) {
    this.mPageIndex = pageIndex;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    // listeners
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public void setListState(MenuViewModel listState) {
    this.mListState = listState;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    // listeners
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  public static class MenuListHandler implements BindItemCallback {
    private CategoryMenusPagerAdapter adapter;

    @Override
    public void onBindItem(ViewDataBinding binding, Object listItem, int position) {
      adapter.bindItem(binding, listItem, position);
    }

    public MenuListHandler setAdapter(CategoryMenusPagerAdapter adapter) {
      this.adapter = adapter;
      // Returns null for a null adapter; otherwise returns this same handler, which is reused
      // across passes.
      return adapter == null ? null : this;
    }
  }
}
