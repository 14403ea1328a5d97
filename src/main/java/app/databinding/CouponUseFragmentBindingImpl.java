/*
 * Binds a Coupon into the usage screen. setCoupon stores the coupon and sets bit 0x1.
 * executeBindings then reads the coupon's description, expiry date, number and name, formats the
 * expiry, and writes these into four TextViews, showing the header only when a coupon is set. No
 * observable fields are registered, so only setCoupon or invalidateAll start a new pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.Date;

import app.binding.ViewBindings;
import app.util.DateFormatterKt;
import jp.co.sydato.crm.adk.data.service.Coupon;

public class CouponUseFragmentBindingImpl extends CouponUseFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps view ids to binding slots 5–12 for untagged views; slots 0–4 hold the views that
   * executeBindings writes to.
   */
  private static final SparseIntArray idMap = new SparseIntArray();

  /**
   * Bits are 0x1 for the coupon and 0x2 for full invalidation. The value stays -1 until the
   * constructor's invalidateAll sets 0x2.
   */
  private long mDirtyFlags = -1L;

  static {
    idMap.put(2131296353, 5);
    idMap.put(2131296926, 6);
    idMap.put(2131296569, 7);
    idMap.put(2131296447, 8);
    idMap.put(2131296564, 9);
    idMap.put(2131296433, 10);
    idMap.put(2131296924, 11);
    idMap.put(2131296893, 12);
  }

  public CouponUseFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, idMap));
  }

  private CouponUseFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[5],
        (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[10], (CardView) bindings[8],
        (TextView) bindings[3], (TextView) bindings[4], (ImageView) bindings[9],
        (ImageView) bindings[7], (TextView) bindings[12], (ImageView) bindings[11],
        (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[1]);
    // Tags are cleared only on the five views in slots 0–4, which are the ones bound with data.
    this.layoutHeader.setTag(null);
    this.nameText.setTag(null);
    this.subtitleText.setTag(null);
    this.expiryText.setTag(null);
    this.codeText.setTag(null);
    setRootTag(root);
    invalidateAll();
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
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only id 6 is accepted, routed to setCoupon; any other id returns false.
    if (6 == variableId) {
      setCoupon((Coupon) variable);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    Coupon coupon = mCoupon;

    boolean localState = false;

    String description = null;
    Date expiredAt = null;
    String name = null;
    String expiredString = null;
    String number = null;
    // Mask 0x3 covers both bits, so either setCoupon or invalidateAll recomputes every value.
    if ((dirtyFlags & 0x3L) != 0) {
      if (coupon != null) {
        description = coupon.getDesc();
        expiredAt = coupon.getExpiredAt();
        number = coupon.getNo();
        name = coupon.getName();
      }
      // With a null coupon, all four strings stay null and the header is hidden, but the formatter
      // still receives a null date.
      localState = coupon != null;
      // The expiry text is the formatted date followed by a fixed string resource, read through
      // expiryText's Resources.
      expiredString = DateFormatterKt.formatJapaneseDateTime(expiredAt) + 
          this.expiryText.getResources().getString(2131820627);
    }
    // attach data
    if ((dirtyFlags & 0x3L) != 0) {
      ViewBindings.setVisible(this.layoutHeader, localState);
      TextViewBindingAdapter.setText(this.nameText, name);
      TextViewBindingAdapter.setText(this.subtitleText, description);
      TextViewBindingAdapter.setText(this.expiryText, expiredString);
      TextViewBindingAdapter.setText(this.codeText, number);
    }
  }

  public void setCoupon(Coupon coupon) {
    this.mCoupon = coupon;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // listeners
    notifyPropertyChanged(6);
    super.requestRebind();
  }
}
