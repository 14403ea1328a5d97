/*
 * Abstract base for a coupon layout binding. It passes the component, root and local field count
 * to ViewDataBinding, keeps twenty-one view references in final fields and declares a coupon
 * variable that subclasses store in mCoupon. CouponBindingImpl fills the fields from its mapped
 * view array, and when bindings run it writes coupon data into seven of them. The four accessors
 * at the end return existing fields under other names, so both names reach the same view object.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import jp.co.sydato.crm.adk.data.service.Coupon;

public abstract class CouponBinding extends ViewDataBinding {

  public final Group expiryGroup;

  public final ConstraintLayout imageLayout;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout footerLayout;

  public final Group noteGroup;

  public final View divider;

  public final TextView titleText;

  public final TextView subtitleText;

  public final CardView cardView;

  public final TextView nameText;

  public final TextView dateText;

  public final ImageView logoImage;

  public final ImageView badgeImage;

  public final TextView codeText;

  public final TextView expiryText;

  public final ImageView thumbnailImage;

  public final TextView validityText;

  public final TextView descText;

  public final TextView noteText;

  public final CardView promoCard;

  public final TextView priceText;

  /**
   * Set by the implementation's setCoupon before it marks the binding dirty. When it is null,
   * executeBindings passes false to ViewBindings.setVisible for contentLayout.
   */
  protected Coupon mCoupon;

  protected CouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group expiryGroup, ConstraintLayout imageLayout, ConstraintLayout contentLayout,
      ConstraintLayout footerLayout, Group noteGroup, View divider, TextView titleText,
      TextView subtitleText, CardView cardView, TextView nameText, TextView dateText,
      ImageView logoImage, ImageView badgeImage, TextView codeText, TextView expiryText,
      ImageView thumbnailImage, TextView validityText, TextView descText, TextView noteText,
      CardView promoCard, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expiryGroup = expiryGroup;
    this.imageLayout = imageLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.noteGroup = noteGroup;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.cardView = cardView;
    this.nameText = nameText;
    this.dateText = dateText;
    this.logoImage = logoImage;
    this.badgeImage = badgeImage;
    this.codeText = codeText;
    this.expiryText = expiryText;
    this.thumbnailImage = thumbnailImage;
    this.validityText = validityText;
    this.descText = descText;
    this.noteText = noteText;
    this.promoCard = promoCard;
    this.priceText = priceText;
  }

  /**
   * The implementation records the value, flags it dirty, notifies listeners and requests a
   * rebind, so views update later rather than inside this call.
   */
  public abstract void setCoupon(Coupon coupon);

  public Coupon getCoupon() {
    return mCoupon;
  }

  // The names the detail fragment uses for these views.
  public Group getUseGroup() {
    return noteGroup;
  }

  public ImageView getImgBarcode() {
    return thumbnailImage;
  }

  public ConstraintLayout getConstraintLayout() {
    return contentLayout;
  }

  public TextView getDescTextView() {
    return descText;
  }
}
