/*
 * Abstract base for a coupon list layout. It exposes the root ConstraintLayout and the
 * RecyclerView, and declares two setters that CouponRecyclerBinding implements by storing the
 * value, setting a dirty bit and requesting a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.coupon.detail.CouponsFragment;
import app.coupon.detail.CouponsViewModel;

public abstract class CouponListBinding extends ViewDataBinding {
  // views
  public final ConstraintLayout layoutRoot;

  public final RecyclerView recyclerView;

  // variables
  protected CouponsFragment mMenuState;

  protected CouponsViewModel mMenuItem;

  protected CouponListBinding(Object bindingComponent, View root, int localFieldCount,
      ConstraintLayout layoutRoot, RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.layoutRoot = layoutRoot;
    this.recyclerView = recyclerView;
  }

  public abstract void setMenuState(CouponsFragment menuState);

  public abstract void setMenuItem(CouponsViewModel menuItem);
}
