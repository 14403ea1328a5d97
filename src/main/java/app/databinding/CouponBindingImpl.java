/*
 * Binds a Coupon to the coupon layout. setCoupon or invalidateAll sets a bit in mDirtyFlags and
 * requests a rebind; executeBindings later snapshots and clears those bits, derives strings and
 * visibility from the coupon, and writes them into seven views. mapBindings first gathers the
 * views into a 21-slot array, partly through the id table and partly through tags, and the
 * constructor hands them to CouponBinding in its parameter order. After construction, mDirtyFlags
 * is only touched while holding this object's lock.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewBindings;
import app.util.DateFormatterKt;

import java.util.Date;

import jp.co.sydato.crm.adk.data.service.Coupon;

public class CouponBindingImpl extends CouponBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 7 to 20. Slots 0 to 6 have no entry here and are found by mapBindings
     * from view tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296353, 7);
        sViewsWithIds.put(2131296926, 8);
        sViewsWithIds.put(2131296978, 9);
        sViewsWithIds.put(2131296569, 10);
        sViewsWithIds.put(2131296443, 11);
        sViewsWithIds.put(2131296444, 12);
        sViewsWithIds.put(2131296445, 13);
        sViewsWithIds.put(2131296352, 14);
        sViewsWithIds.put(2131296442, 15);
        sViewsWithIds.put(2131296447, 16);
        sViewsWithIds.put(2131296564, 17);
        sViewsWithIds.put(2131296924, 18);
        sViewsWithIds.put(2131296893, 19);
        sViewsWithIds.put(2131296976, 20);
    }

    public CouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private CouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices are not sequential and must follow the CouponBinding parameter order; for
        // example, slot 0 becomes contentLayout and slot 14 becomes expiryGroup.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[20]
            , (android.widget.TextView) bindings[9]
            );
        // Removes the tags that mapBindings read from the tag-located views, now that those views
        // are held in fields.
        this.contentLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.nameText.setTag(null);
        this.dateText.setTag(null);
        this.codeText.setTag(null);
        this.validityText.setTag(null);
        this.noteText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: pending bits are replaced by the invalidate
                // bit. That bit lies inside the 0x3 mask that executeBindings tests, so every
                // bound view is rewritten.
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
        // 6 is the id that setCoupon also reports through notifyPropertyChanged. Any other id
        // returns false, so the caller knows the value was not applied.
        if (6 == variableId) {
            setCoupon((Coupon) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCoupon(Coupon Coupon) {
        this.mCoupon = Coupon;
        synchronized(this) {
            // executeBindings tests the coupon bit and the invalidate bit together under the 0x3
            // mask, so it handles them alike.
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
            // Copying and zeroing under the lock means a setCoupon during this pass sets a fresh
            // bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Coupon coupon = mCoupon;
        long couponDirty = dirtyFlags & 0x3L;
        boolean couponNotNull;
        String couponName;
        String couponNo;
        String descLabel;
        boolean hasNo;
        String noPrefix;
        String expiryLabel;
        int footerVisibility;
        // With neither bit set, the else branch fills in defaults that are never written, because
        // every view write below has the same guard.
        if (couponDirty != 0) {
            couponNotNull = coupon != null;
            String couponDesc;
            Date expiredAt;
            if (coupon != null) {
                couponDesc = coupon.getDesc();
                expiredAt = coupon.getExpiredAt();
                couponNo = coupon.getNo();
                couponName = coupon.getName();
            } else {
                couponName = null;
                couponNo = null;
                couponDesc = null;
                expiredAt = null;
            }
            descLabel = couponDesc + "\n\n";
            String expiry = DateFormatterKt.formatJapaneseDateTime(expiredAt);
            hasNo = couponNo != null;
            if (couponDirty != 0) {
                if (hasNo) {
                    // Bits 0x4 to 0x80 live only in this local copy and record which branches were
                    // taken. 0x20, set when the coupon has a number, is read again to decide
                    // showCode, and 0x8 then decides codeLabel.
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // A number shorter than three characters is shown whole.
            // For example, "12345" gives "123".
            noPrefix = couponNo != null ? couponNo.substring(0, Math.min(3, couponNo.length())) : null;
            expiryLabel = expiry + this.validityText.getResources().getString(2131820627);
            // A null or zero-length formatted expiry sets the footer to GONE. Any non-empty text
            // keeps it VISIBLE, with a string resource appended in validityText.
            boolean hasExpiry = (expiry != null ? expiry.length() : 0) > 0;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasExpiry ? 0x80L : 0x40L;
            }
            footerVisibility = hasExpiry ? View.VISIBLE : View.GONE;
        } else {
            couponName = null;
            noPrefix = null;
            expiryLabel = null;
            footerVisibility = View.VISIBLE;
            couponNo = null;
            descLabel = null;
            couponNotNull = false;
            hasNo = false;
        }
        // "C" + number + "D" is shown only when the coupon has a number
        boolean showCode = (dirtyFlags & 0x20L) != 0 && couponNo != "";
        long codeDirty = dirtyFlags & 0x3L;
        if (codeDirty != 0) {
            // Even with 0x20 set, a missing number forces showCode to false here, which leads to
            // the 0x4 branch and a null codeLabel.
            if (!hasNo) {
                showCode = false;
            }
            if (codeDirty != 0) {
                if (showCode) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        } else {
            showCode = false;
        }
        String codeLabel;
        if ((dirtyFlags & 0x8L) != 0) {
            // For number 12345 this builds C12345D for noteText, while codeText shows 123.
            String prefixed = "C" + couponNo;
            codeLabel = prefixed + "D";
        } else {
            codeLabel = null;
        }
        long rebindDirty = dirtyFlags & 0x3L;
        // During a bind, noteText gets either the code label or an empty string, so an earlier
        // coupon's code is overwritten rather than kept.
        String noteLabel = rebindDirty != 0 ? showCode ? codeLabel : "" : null;
        if (rebindDirty != 0) {
            ViewBindings.setVisible(this.contentLayout, couponNotNull);
            this.footerLayout.setVisibility(footerVisibility);
            TextViewBindingAdapter.setText(this.nameText, couponName);
            TextViewBindingAdapter.setText(this.dateText, descLabel);
            TextViewBindingAdapter.setText(this.codeText, noPrefix);
            TextViewBindingAdapter.setText(this.validityText, expiryLabel);
            TextViewBindingAdapter.setText(this.noteText, noteLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): coupon
        flag 1 (0x2L): null
    flag mapping end*/
}
