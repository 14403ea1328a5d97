/*
 * Exposes the drawer layout and the bindings of its two included panes, content and settings. It
 * also carries the MainActivity and CouponPointViewModel variables that the implementation hands
 * down to those panes. The getters return the last values stored by the setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import app.card.CouponPointViewModel;

public abstract class MainDrawerBinding extends ViewDataBinding {

  /**
   * Child binding built from an included layout. The parent forwards its variables to it and runs
   * its bindings.
   */
  public final MainContentBinding mainContent;

  public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

  public final MainSettingsBinding mainSettings;

  protected jp.co.sydato.crm.adk.ui.main.MainActivity mActivity;

  protected CouponPointViewModel mViewModel;

  protected MainDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MainContentBinding mainContent,
      DrawerLayout drawerLayout, MainSettingsBinding mainSettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainContent = mainContent;
    this.drawerLayout = drawerLayout;
    this.mainSettings = mainSettings;
  }

  public abstract void setActivity(jp.co.sydato.crm.adk.ui.main.MainActivity activity);

  public jp.co.sydato.crm.adk.ui.main.MainActivity getActivity() {
    return mActivity;
  }

  public abstract void setViewModel(CouponPointViewModel viewModel);

  public CouponPointViewModel getViewModel() {
    return mViewModel;
  }
}
