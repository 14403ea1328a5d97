/*
 * Holds the views of a settings layout as public final fields, and the activity and view model as
 * protected variables that a subclass fills through the abstract setters. The constructor takes
 * eighteen TextView parameters and one View and assigns each to the field of the same name.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.card.CouponPointViewModel;
import jp.co.sydato.crm.adk.ui.main.MainActivity;

/**
 * Settings drawer: the rows that open the settings pages, and the views found only by id.
 */
public abstract class MainSettingsBinding extends ViewDataBinding {

  public final TextView topImage;

  public final TextView submitButton;

  public final TextView titleText;

  public final TextView sectionLabel;

  public final TextView dividerView;

  public final TextView rootLayout;

  public final TextView footerText;

  public final TextView iconImage;

  public final TextView userNameText;

  public final TextView cardText;

  public final TextView barrier;

  public final TextView pointText;

  public final TextView pointLabel;

  public final TextView pointsText;

  public final TextView pointImage;

  public final TextView privacyPolicyText;

  public final TextView howToUseText;

  public final TextView pointLayout;

  /**
   * The implementation fills this from slot 17, the view with id rootLayout, while the rootLayout
   * field gets slot 4.
   */
  public final View rootContainer;

  /**
   * The implementation reads this at click time and drops the click when it is null.
   */
  protected MainActivity mActivity;

  protected CouponPointViewModel mViewModel;

  /**
   * The order is the contract: the implementation passes bindings by position, for example
   * topImage from slot 12 and submitButton from slot 5. Since all but the last parameter are
   * TextView, a swap still compiles and binds the wrong views.
   */
  protected MainSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView topImage, TextView submitButton, TextView titleText, TextView sectionLabel,
      TextView dividerView, TextView rootLayout, TextView footerText, TextView iconImage,
      TextView userNameText, TextView cardText, TextView barrier, TextView pointText,
      TextView pointLabel, TextView pointsText, TextView pointImage, TextView privacyPolicyText,
      TextView howToUseText, TextView pointLayout, View rootContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topImage = topImage;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.sectionLabel = sectionLabel;
    this.dividerView = dividerView;
    this.rootLayout = rootLayout;
    this.footerText = footerText;
    this.iconImage = iconImage;
    this.userNameText = userNameText;
    this.cardText = cardText;
    this.barrier = barrier;
    this.pointText = pointText;
    this.pointLabel = pointLabel;
    this.pointsText = pointsText;
    this.pointImage = pointImage;
    this.privacyPolicyText = privacyPolicyText;
    this.howToUseText = howToUseText;
    this.pointLayout = pointLayout;
    this.rootContainer = rootContainer;
  }

  public abstract void setActivity(MainActivity activity);

  public abstract void setViewModel(CouponPointViewModel viewModel);
}
