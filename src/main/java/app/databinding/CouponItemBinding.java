/*
 * Abstract data-binding base for one coupon row. It exposes five views as public final fields: the
 * logo, icon and badge images plus the name and expiry texts. It also keeps a Coupon variable for
 * a subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.sydato.crm.adk.data.service.Coupon;

public abstract class CouponItemBinding extends ViewDataBinding {

  public final ImageView logoImage;

  public final ImageView iconImage;

  public final TextView nameText;

  public final ImageView badgeImage;

  public final TextView expiryText;

  /**
   * Only subclasses can assign this, because this class declares no setter for it.
   */
  protected Coupon mCoupon;

  protected CouponItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoImage, ImageView iconImage, TextView nameText, ImageView badgeImage,
      TextView expiryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.iconImage = iconImage;
    this.nameText = nameText;
    this.badgeImage = badgeImage;
    this.expiryText = expiryText;
  }
}
