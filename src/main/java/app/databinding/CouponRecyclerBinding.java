/*
 * Concrete binding for the coupon list. setMenuState and setMenuItem store their variable, set a
 * dirty bit and request a rebind; executeBindings then reads and clears those bits to decide what
 * to push into the RecyclerView. The view model's observable coupon list is registered as local
 * field 0, so changes to it also set a bit through onFieldChange. The fragment is wrapped in a
 * reused CouponRecyclerHandler that forwards each item bind to bindCouponItem.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BindItemCallback;
import app.binding.RecyclerViewBindings;
import app.coupon.detail.CouponsFragment;
import app.coupon.detail.CouponsViewModel;
import jp.co.sydato.crm.adk.data.service.Coupon;

public class CouponRecyclerBinding extends CouponListBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray idMap = null;

  // list bound on the previous pass
  private ObservableList<Coupon> coupons;

  // holders
  private CouponRecyclerHandler handler;

  /**
   * Bits are 0x1 for the coupon list, 0x2 for menuState, 0x4 for menuItem and 0x8 for full
   * invalidation. The value stays -1 until the constructor's invalidateAll sets 0x8.
   */
  private long mDirtyFlags = -1L;

  public CouponRecyclerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, idMap));
  }

  private CouponRecyclerBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1, (ConstraintLayout) bindings[0],
        (RecyclerView) bindings[1]);
    this.layoutRoot.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  private boolean onChangeCoupons(ObservableList<Coupon> coupons, int fieldId) {
    // Only fieldId 0 marks the list dirty; any other id returns false and leaves the flags alone.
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
      // This assigns rather than ORs. 0x8 appears in both masks 0xa and 0xd, so the next pass
      // rebuilds the handler and the list together.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeCoupons((ObservableList<Coupon>) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 8 goes to setMenuState and id 15 to setMenuItem; any other id returns false.
    if (8 == variableId) {
      setMenuState((CouponsFragment) variable);
    }
    else if (15 == variableId) {
      setMenuItem((CouponsViewModel) variable);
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
      // Flags are read and cleared under the lock, so a setter that runs during this pass sets
      // fresh bits for another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    CouponsFragment menuState = mMenuState;
    CouponsViewModel menuItem = mMenuItem;

    boolean localState = menuItem != null;
    ObservableList<Coupon> coupons = null;
    CouponRecyclerHandler itemHandler = null;

    // Mask 0xa means menuState changed or everything was invalidated. With a null fragment,
    // itemHandler stays null and that null is passed to setItemBinding.
    if ((dirtyFlags & 0xaL) != 0 && menuState != null) {
      if (handler == null) {
        this.handler = new CouponRecyclerHandler();
      }
      itemHandler = handler.setFragment(menuState);
    }
    // Mask 0xd means the list changed, menuItem changed, or everything was invalidated. Example:
    // setMenuItem sets 0x4; 0x4 & 0xd is nonzero, so the list is re-read, while 0x4 & 0xa is 0, so
    // the handler is left alone.
    if ((dirtyFlags & 0xdL) != 0) {
      if (localState) {
        coupons = menuItem.getCoupons();
      }

      // Registers the current list as local field 0; the list is null when menuItem is null.
      updateRegistration(0, coupons);
    }
    // attach data
    if ((dirtyFlags & 0xdL) != 0) {
      // this.coupons still holds the previous pass's list here, so the call gets both the old and
      // the new list. It is overwritten only at the end of the pass.
      RecyclerViewBindings.bindObservableList(recyclerView, this.coupons, coupons);
    }
    // attach bindings
    if ((dirtyFlags & 0xaL) != 0) {
      RecyclerViewBindings.setItemBinding(recyclerView, 2131492910, itemHandler);
    }
    // attach observables

    if ((dirtyFlags & 0xdL) != 0) {
      this.coupons = coupons;
    }
  }

  @Override
  public void setMenuState(CouponsFragment menuState) {
    this.mMenuState = menuState;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    // listeners
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public void setMenuItem(CouponsViewModel menuItem) {
    this.mMenuItem = menuItem;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    // listeners
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  public static class CouponRecyclerHandler implements BindItemCallback {
    private CouponsFragment fragment;

    @Override
    public void onBindItem(ViewDataBinding binding, Object listItem, int position) {
      fragment.bindCouponItem(binding, listItem, position);
    }

    public CouponRecyclerHandler setFragment(CouponsFragment fragment) {
      this.fragment = fragment;
      // Returns null for a null fragment; otherwise returns this same handler, which is reused
      // across passes.
      return fragment == null ? null : this;
    }
  }
}
