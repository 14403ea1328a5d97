/*
 * Abstract data-binding base for a coupon usage screen. It exposes thirteen views as public final
 * fields: three ConstraintLayouts, a CardView, six TextViews and three ImageViews. It also holds
 * the Coupon that CouponUseFragmentBindingImpl.setCoupon assigns before each binding pass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.sydato.crm.adk.data.service.Coupon;

public abstract class CouponUseFragmentBinding extends ViewDataBinding {
  // views
  public final ConstraintLayout layoutMain;

  public final ConstraintLayout layoutHeader;

  public final ConstraintLayout layoutFooter;

  public final CardView cardView;

  public final TextView nameText;

  public final TextView subtitleText;

  public final ImageView logoImage;

  public final ImageView arrowImage;

  public final TextView priceText;

  public final ImageView badgeImage;

  public final TextView expiryText;

  public final TextView detailText;

  public final TextView codeText;

  // variables
  protected Coupon mCoupon;

  /**
   * Views arrive in this fixed parameter order, and the subclass passes them from its mapped slots
   * in exactly this order. Reordering the parameters means changing that call as well.
   */
  protected CouponUseFragmentBinding(Object bindingComponent, View root, int localFieldCount,
      ConstraintLayout layoutMain, ConstraintLayout layoutHeader,
      ConstraintLayout layoutFooter, CardView cardView, TextView nameText,
      TextView subtitleText, ImageView logoImage, ImageView arrowImage,
      TextView priceText, ImageView badgeImage, TextView expiryText,
      TextView detailText, TextView codeText) {
    super(bindingComponent, root, localFieldCount);
    this.layoutMain = layoutMain;
    this.layoutHeader = layoutHeader;
    this.layoutFooter = layoutFooter;
    this.cardView = cardView;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.logoImage = logoImage;
    this.arrowImage = arrowImage;
    this.priceText = priceText;
    this.badgeImage = badgeImage;
    this.expiryText = expiryText;
    this.detailText = detailText;
    this.codeText = codeText;
  }
}
