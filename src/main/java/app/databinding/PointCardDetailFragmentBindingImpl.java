/*
 * Binds the point card detail screen to a PointCardViewModel: the presence of parts of the current
 * PointBalance drives three visibility calls, the expiry date fills a text view with a fixed
 * prefix, and lastUpdated fills the update label. setDetailState and the two observed fields set
 * dirty bits, and executeBindings reads the bits to redo only the affected expressions.
 * updateRegistration keeps the binding subscribed to whichever observable fields the current
 * detailState returns.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ViewBindings;
import app.util.DateFormatterKt;
import jp.co.sydato.crm.adk.R;

public class PointCardDetailFragmentBindingImpl extends PointCardDetailFragmentBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eight id-mapped views occupy slots 5 to 12; slots 0 to 4 are found through layout tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bgLayout, 5);
        sViewsWithIds.put(R.id.conversionText, 6);
        sViewsWithIds.put(R.id.deleteButton, 7);
        sViewsWithIds.put(R.id.errorMarker, 8);
        sViewsWithIds.put(R.id.fullBar, 9);
        sViewsWithIds.put(R.id.historyButton, 10);
        sViewsWithIds.put(R.id.remainBarrier, 11);
        sViewsWithIds.put(R.id.segment0, 12);
    }
    // views
    @androidx.annotation.NonNull
    private final TextView mboundView1;
    @androidx.annotation.NonNull
    private final TextView mboundView4;

    public PointCardDetailFragmentBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 13 is the slot count: the eight id-mapped views plus five tagged ones.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PointCardDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: 0 for pointBalance and 1 for lastUpdated.
        super(bindingComponent, root, 2
            , (ImageView) bindings[7]
            , (TextView) bindings[10]
            , (Button) bindings[12]
            , (TextView) bindings[2]
            , (ImageView) bindings[9]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (CardView) bindings[3]
            );
        // Slots 1 and 4 are bound but held only in these private fields.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.subtitleText.setTag(null);
        this.layoutRoot.setTag(null);
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bits: 0x1 pointBalance field, 0x2 lastUpdated field, 0x8 detailState, 0x10 full pass; the
     * constructor's invalidateAll replaces the all-ones start with 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 8 stores buttonState and id 15 detailState; any other id returns false.
        if (8 == variableId) {
            setButtonState((app.pointcard.PointCardDetailFragment) variable);
        }
        else if (15 == variableId) {
            setDetailState((app.pointcard.PointCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setButtonState(@androidx.annotation.Nullable app.pointcard.PointCardDetailFragment ButtonState) {
        this.buttonState = ButtonState;
    }
    @Override
    public void setDetailState(@androidx.annotation.Nullable app.pointcard.PointCardViewModel DetailState) {
        this.detailState = DetailState;
        synchronized(this) {
            // Bit 0x8 lies in both 0x19 and 0x1a, so a new detailState redoes the balance and
            // update-label bindings and re-registers both observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is pointBalance, 1 is
        // lastUpdated.
        switch (localFieldId) {
            case 0 :
                return onBalanceChanged((androidx.databinding.ObservableField<jp.co.sydato.crm.adk.data.service.PointBalance>) object, fieldId);
            case 1 :
                return onUpdatedTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onBalanceChanged(androidx.databinding.ObservableField<jp.co.sydato.crm.adk.data.service.PointBalance> Balance, int fieldId) {
        // fieldId 0 is the whole-value notification an ObservableField sends on set; returning
        // true tells ViewDataBinding to schedule a rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onUpdatedTextChanged(androidx.databinding.ObservableField<java.lang.String> UpdatedText, int fieldId) {
        // Same rule as onBalanceChanged, with bit 0x2 so only the update label is redone.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits and
        // gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // detailState
        app.pointcard.PointCardViewModel detailState = this.detailState;
        // detailState.pointBalance
        androidx.databinding.ObservableField<jp.co.sydato.crm.adk.data.service.PointBalance> detailStatePointBalance = null;
        // detailState.pointBalance.get()
        jp.co.sydato.crm.adk.data.service.PointBalance detailStatePointBalanceGet = null;
        // detailState.pointBalance.get().updatedAt
        java.util.Date detailStatePointBalanceGetUpdatedAt = null;
        // balance is a String; only whether it is null is used here.
        java.lang.String detailStatePointBalanceGetBalance = null;
        // detailState.pointBalance.get().expiredAt
        java.util.Date detailStatePointBalanceGetExpiredAt = null;
        java.lang.String expiredAtString = null;
        boolean detailStatePointBalanceGetBalanceButtonMShowJavaLangObjectNull = false;
        java.lang.String detailStateLastUpdatedGetButtonMLabelUpdatedJavaLangStringObjectNullDetailStateLastUpdatedGetButtonMLabelUpdatedGetJavaLangObjectNull = null;
        // detailState.lastUpdated.get()
        java.lang.String detailStateLastUpdatedGet = null;
        boolean detailStatePointBalanceGetUpdatedAtJavaLangObjectNull = false;
        boolean detailStatePointBalanceGetExpiredAtButtonMShowJavaLangObjectNull = false;
        // detailState != null
        boolean detailStateJavaLangObjectNull = false;
        // detailState.lastUpdated
        androidx.databinding.ObservableField<java.lang.String> detailStateLastUpdated = null;

        // A null detailState leaves every derived value null or false, so all three setVisible
        // calls get false.
        detailStateJavaLangObjectNull = (detailState) != (null);
        // 0x1b is the union of the two masks below, so a pass with neither group dirty skips every
        // read.
        if ((dirtyFlags & 0x1bL) != 0) {
            // 0x19 = 0x10 | 0x8 | 0x1: a full pass, a new detailState or a pointBalance set.
            // Example: flags 0x2 fail this test, so only the update label is touched.
            if ((dirtyFlags & 0x19L) != 0) {
                if (detailStateJavaLangObjectNull) {
                    // detailState.pointBalance
                    detailStatePointBalance = detailState.getPointBalance();
                }
                // Called even when detailStatePointBalance is null, so a replaced or missing field
                // drops the old subscription instead of leaving it active.
                updateRegistration(0, detailStatePointBalance);

                if (detailStatePointBalance != null) {
                    // read detailState.pointBalance.get()
                    detailStatePointBalanceGet = detailStatePointBalance.get();
                }
                // A null PointBalance leaves all three parts null, which gives false to all three
                // visibility flags.
                if (detailStatePointBalanceGet != null) {
                    detailStatePointBalanceGetUpdatedAt = detailStatePointBalanceGet.getUpdatedAt();
                    detailStatePointBalanceGetBalance = detailStatePointBalanceGet.getBalance();
                    detailStatePointBalanceGetExpiredAt = detailStatePointBalanceGet.getExpiredAt();
                }

                // read app.util.DateFormatterKt.formatSlashDate(detailState.pointBalance.get().expiredAt)
                expiredAtString = DateFormatterKt.formatSlashDate(detailStatePointBalanceGetExpiredAt);
                // read (detailState.pointBalance.get().expiredAt) != (null)
                detailStatePointBalanceGetExpiredAtButtonMShowJavaLangObjectNull = (detailStatePointBalanceGetExpiredAt) != (null);
                // read (detailState.pointBalance.get().balance) != (null)
                detailStatePointBalanceGetBalanceButtonMShowJavaLangObjectNull = (detailStatePointBalanceGetBalance) != (null);
                // read (detailState.pointBalance.get().updatedAt) != (null)
                detailStatePointBalanceGetUpdatedAtJavaLangObjectNull = (detailStatePointBalanceGetUpdatedAt) != (null);
                // read ("有効期限 ") + (app.util.DateFormatterKt.formatSlashDate(detailState.pointBalance.get().expiredAt))
                expiredAtString = ("有効期限 ") + (expiredAtString);
            }
            // 0x1a = 0x10 | 0x8 | 0x2: a full pass, a new detailState or a lastUpdated set.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (detailStateJavaLangObjectNull) {
                    // detailState.lastUpdated
                    detailStateLastUpdated = detailState.getLastUpdated();
                }
                // Slot 1 is re-registered each time so lastUpdated changes keep reaching
                // onUpdatedTextChanged.
                updateRegistration(1, detailStateLastUpdated);

                if (detailStateLastUpdated != null) {
                    // read detailState.lastUpdated.get()
                    detailStateLastUpdatedGet = detailStateLastUpdated.get();
                }


                // read (detailState.lastUpdated.get()) + (" 更新")
                detailStateLastUpdatedGetButtonMLabelUpdatedJavaLangStringObjectNullDetailStateLastUpdatedGetButtonMLabelUpdatedGetJavaLangObjectNull = (detailStateLastUpdatedGet) + (" 更新");
            }
        }
        // Visibility follows which values are present: mboundView1 on updatedAt, subtitleText on
        // balance and cardView on expiredAt. mboundView4 gets the prefixed expiry text.
        if ((dirtyFlags & 0x19L) != 0) {
            ViewBindings.setVisible(this.mboundView1, detailStatePointBalanceGetUpdatedAtJavaLangObjectNull);
            TextViewBindingAdapter.setText(this.mboundView4, expiredAtString);
            ViewBindings.setVisible(this.subtitleText, detailStatePointBalanceGetBalanceButtonMShowJavaLangObjectNull);
            ViewBindings.setVisible(this.cardView, detailStatePointBalanceGetExpiredAtButtonMShowJavaLangObjectNull);
        }
        // Runs apart from the block above, so a lastUpdated change alone rewrites mboundView1's
        // text without touching its visibility.
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, detailStateLastUpdatedGetButtonMLabelUpdatedJavaLangStringObjectNullDetailStateLastUpdatedGetButtonMLabelUpdatedGetJavaLangObjectNull);
        }
    }
}
