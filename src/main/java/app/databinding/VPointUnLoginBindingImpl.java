/*
 * Routes two taps on this layout to VPointUnLoginActivity: topImage calls onBackClicked and
 * submitButton calls onProcedureClicked. The listeners are attached once, on the pass started by
 * invalidateAll with bit 0x2. setActivity only stores the activity and marks 0x1, which
 * executeBindings never checks, because onClick reads mActivity when the tap happens.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.sydato.crm.adk.R;
import jp.co.sydato.crm.adk.ui.vpoint.VPointUnLoginActivity;

public class VPointUnLoginBindingImpl extends VPointUnLoginBinding implements app.callback.ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five views found by id fill slots 3 to 7. Slots 0 to 2 are the root, topImage and
        // submitButton, whose tags are cleared after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.titleText2, 4);
        sViewsWithIds.put(R.id.dummyView, 5);
        sViewsWithIds.put(R.id.dividerView, 6);
        sViewsWithIds.put(R.id.iconImage, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public VPointUnLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private VPointUnLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: nothing here reports field changes, and onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.topImage.setTag(null);
        this.submitButton.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.callback.ClickListener(this, 1);
        // The numbers 1 and 2 must match the case labels in onClick.
        mCallback2 = new app.callback.ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x2, the only bit that triggers listener
                // setup.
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
            // Variable id 1 is the activity; any other id returns false with nothing stored.
            if (1 == variableId) {
                setActivity((VPointUnLoginActivity) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            // Each case reads mActivity at tap time, and a null activity drops the click. Example:
            // tapping topImage before setActivity reaches this case and does nothing.
            case 1: {
                // activity
                VPointUnLoginActivity activity = mActivity;


                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onBackClicked();
                }
                break;
            }
            case 2: {
                // activity
                VPointUnLoginActivity activity = mActivity;


                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onProcedureClicked();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setActivity only 0x1 is set, and 0x1 & 0x2 = 0, so the listeners stay as
        // they are. The new activity is still used at the next tap.
        if ((dirtyFlags & 0x2L) != 0) {
            this.topImage.setOnClickListener(mCallback1);
            this.submitButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public void setActivity(VPointUnLoginActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
