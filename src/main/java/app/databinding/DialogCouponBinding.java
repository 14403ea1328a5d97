package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.coupon.detail.CouponUseDialog;

/**
 * Base for a layout with a close button, an icon, a title, detail text and a use button. It holds a
 * CouponUseDialog variable assigned through setItem.
 */
public abstract class DialogCouponBinding extends ViewDataBinding {
  // views
  public final ImageButton buttonClose;

  public final LinearLayout layoutBody;

  public final ImageView imageIcon;

  public final TextView titleText;

  public final TextView detailText;

  public final Button buttonUse;

  // variables
  protected CouponUseDialog mItem;

  /**
   * Parameter order must match the subclass casts. The two TextViews are adjacent, so a swap
   * compiles and goes unnoticed.
   */
  protected DialogCouponBinding(Object bindingComponent, View root, int localFieldCount,
      ImageButton buttonClose, LinearLayout layoutBody, ImageView imageIcon,
      TextView titleText, TextView detailText, Button buttonUse) {
    super(bindingComponent, root, localFieldCount);
    this.buttonClose = buttonClose;
    this.layoutBody = layoutBody;
    this.imageIcon = imageIcon;
    this.titleText = titleText;
    this.detailText = detailText;
    this.buttonUse = buttonUse;
  }

  public abstract void setItem(CouponUseDialog item);

  public CouponUseDialog getItem() {
    return mItem;
  }
}
