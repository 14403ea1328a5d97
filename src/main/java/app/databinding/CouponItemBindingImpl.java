/*
 * Binds a Coupon's expiry date into a list row. setCoupon or invalidateAll sets a dirty bit and
 * requests a rebind; executeBindings then snapshots and clears the bits, formats the expiry, and
 * writes the label and a container's visibility. Seven slots are mapped, four from the id table
 * and three from tags. Slots 0 and 1 are kept here as containers, and the rest go to the
 * CouponItemBinding constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.DateFormatterKt;

import jp.co.sydato.crm.adk.data.service.Coupon;

public class CouponItemBindingImpl extends CouponItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296564, 3);
        sViewsWithIds.put(2131296450, 4);
        sViewsWithIds.put(2131296924, 5);
        sViewsWithIds.put(2131296893, 6);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The container that is shown or hidden along with the expiry text.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public CouponItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CouponItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // The tags cleared here belong to the three tag-located views; mapBindings has already
        // used them, and the views are now held in fields.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.expiryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the invalidate bit, which the 0x3 mask in
                // executeBindings treats as a full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 6 matches the id that setCoupon reports; any other id returns false.
        if (6 == variableId) {
            setCoupon((Coupon) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCoupon(Coupon Coupon) {
        this.mCoupon = Coupon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Coupon coupon = mCoupon;
        long couponDirty = dirtyFlags & 0x3L;
        String expiryLabel = null;
        // Defaults for a pass with no pending bits. They are never applied in that case, because
        // the write below is guarded by the same mask.
        int expiryVisibility = View.VISIBLE;
        if (couponDirty != 0) {
            String expiry = DateFormatterKt.formatJapaneseDateTime(coupon != null ? coupon.getExpiredAt() : null);
            // The label is the formatted date followed by a string resource. It is written even
            // when the container is then set to GONE.
            expiryLabel = expiry + this.expiryText.getResources().getString(2131820627);
            boolean hasExpiry = (expiry != null ? expiry.length() : 0) > 0;
            if (couponDirty != 0) {
                dirtyFlags |= hasExpiry ? 0x8L : 0x4L;
            }
            // A null or empty formatted expiry hides mboundView1; any non-empty text leaves it
            // VISIBLE.
            if (!hasExpiry) {
                expiryVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setVisibility(expiryVisibility);
            TextViewBindingAdapter.setText(this.expiryText, expiryLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): coupon
        flag 1 (0x2L): null
    flag mapping end*/
}
