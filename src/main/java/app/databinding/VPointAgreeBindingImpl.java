/*
 * Binds the agreement layout. The constructor finds seven views, builds two click listeners and
 * schedules a first rebind, and executeBindings attaches them to the logo image and the agree
 * button. onClick turns id 1 into the activity's back action and id 2 into opening the consent web
 * view, and skips both while no activity is set. Dirty bits guarded by synchronized(this) record
 * activity changes and full rebinds.
 */
package app.databinding;

import android.view.View;

public class VPointAgreeBindingImpl extends VPointAgreeBinding implements app.callback.ClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps resource ids to slots 3 to 6 for views located by id. Slot 0 is the root, and slots
        // 1 and 2 are the tagged logo image and agree button.
        sViewsWithIds.put(2131296933, 3);
        sViewsWithIds.put(2131297008, 4);
        sViewsWithIds.put(2131296594, 5);
        sViewsWithIds.put(2131297010, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootView;
    private final android.view.View.OnClickListener mConsentCallback;
    private final android.view.View.OnClickListener mBackCallback;

    public VPointAgreeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VPointAgreeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order passed up is logoImage 1, agreeButton 2, divider 5, rootLayout 3, messageText
        // 4, webView 6. The local field count is 0 because nothing observable is bound.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (jp.co.sydato.crm.adk.widget.AppWebView) bindings[6]
            );
        this.logoImage.setTag(null);
        this.agreeButton.setTag(null);
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // listeners
        mConsentCallback = new app.callback.ClickListener(this, 2);
        mBackCallback = new app.callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit 0x2. During construction this replaces the field's
                // all-ones start value.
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
        // variable id 1: activity
        if (1 == variableId) {
            setActivity((jp.co.sydato.crm.adk.ui.vpoint.VPointAgreeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(jp.co.sydato.crm.adk.ui.vpoint.VPointAgreeActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings. The new activity takes effect when onClick
            // next reads the field.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means changes during this pass schedule another
            // pass instead of being lost.
            mDirtyFlags = 0;
        }

        // Listeners are attached only on a full rebind. They never need replacing, since they read
        // the activity at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.logoImage.setOnClickListener(mBackCallback);
            this.agreeButton.setOnClickListener(mConsentCallback);
        }
    }

    // Callback Listeners
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity
                jp.co.sydato.crm.adk.ui.vpoint.VPointAgreeActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                // A tap that arrives while mActivity is null is dropped without error.
                if (activityJavaLangObjectNull) {



                    activity.onBackClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity
                jp.co.sydato.crm.adk.ui.vpoint.VPointAgreeActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.openConsentWebView();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
