/*
 * Holds typed references to the main screen's header icons, title text, fragment container and
 * bottom navigation, plus the MainActivity variable that click handlers call into. A subclass
 * supplies the views from the inflated layout and implements setActivity.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MainContentBinding extends ViewDataBinding {

  public final android.widget.ImageView homeIcon;

  public final android.widget.FrameLayout fragmentContainer;

  public final android.widget.ImageView menuIcon;

  public final android.widget.ImageView searchIcon;

  public final jp.co.sydato.crm.adk.widget.AppBottomNavigationView bottomNavigation;

  public final android.widget.ImageView notificationIcon;

  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public final android.widget.TextView titleText;

  /** The header's back button, logo, card button and menu button under the names the activity uses. */
  public final android.widget.ImageView backButton, logo, primaryAction, secondaryAction;

  protected jp.co.sydato.crm.adk.ui.main.MainActivity mActivity;

  protected MainContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView homeIcon, android.widget.FrameLayout fragmentContainer,
      android.widget.ImageView menuIcon, android.widget.ImageView searchIcon,
      jp.co.sydato.crm.adk.widget.AppBottomNavigationView bottomNavigation,
      android.widget.ImageView notificationIcon,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeIcon = homeIcon;
    this.fragmentContainer = fragmentContainer;
    this.menuIcon = menuIcon;
    this.searchIcon = searchIcon;
    this.bottomNavigation = bottomNavigation;
    this.notificationIcon = notificationIcon;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    // The four alias fields point at the same view objects as homeIcon, menuIcon, notificationIcon
    // and searchIcon. No extra views exist, so a listener set through either name replaces the one
    // set through the other.
    this.backButton = homeIcon;
    this.logo = menuIcon;
    this.primaryAction = notificationIcon;
    this.secondaryAction = searchIcon;
  }

  /**
   * Implementations store the activity and schedule a rebind. The activity is read later, when a
   * click arrives.
   */
  public abstract void setActivity(jp.co.sydato.crm.adk.ui.main.MainActivity activity);
}
