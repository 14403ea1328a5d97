/*
 * Binds the login layout. The constructor locates eight views, creates two click listeners and
 * schedules a first rebind, and executeBindings attaches them to the login button image and the
 * login button. onClick sends id 1 to the activity's back action and id 2 to its cancel action,
 * and does nothing while no activity is set. Access to mDirtyFlags is synchronized on this
 * binding.
 */
package app.databinding;

import android.view.View;

public class VPointLoginBindingImpl extends VPointLoginBinding implements app.callback.ClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps resource ids to slots 3 through 7 for views found by id. Slots 1 and 2 hold the two
        // tagged buttons and slot 0 holds the root.
        sViewsWithIds.put(2131296933, 3);
        sViewsWithIds.put(2131297008, 4);
        sViewsWithIds.put(2131296594, 5);
        sViewsWithIds.put(2131296436, 6);
        sViewsWithIds.put(2131296555, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootView;
    private final android.view.View.OnClickListener mCancelCallback;
    private final android.view.View.OnClickListener mBackCallback;

    public VPointLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private VPointLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order passed up is loginButtonImage 1, loginButton 2, emailText 6, logoImage 7,
        // divider 5, rootLayout 3, passwordText 4.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Tags on the views found by binding tag are cleared after lookup, and setRootTag links
        // root back to this binding.
        this.loginButtonImage.setTag(null);
        this.loginButton.setTag(null);
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // listeners
        mCancelCallback = new app.callback.ClickListener(this, 2);
        mBackCallback = new app.callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit 0x2. Called from the constructor, this replaces
                // the all-ones initial value.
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
            setActivity((jp.co.sydato.crm.adk.ui.vpoint.VPointLoginActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(jp.co.sydato.crm.adk.ui.vpoint.VPointLoginActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x1 marks a new activity, but no binding depends on it, so executeBindings does
            // nothing for it alone.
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
            // Snapshot and reset happen inside the lock, so a concurrent setActivity sets bits for
            // a later pass.
            mDirtyFlags = 0;
        }

        // Example: after invalidateAll the snapshot is 0x2, so both listeners are attached. After
        // only setActivity it is 0x1 and nothing is touched.
        if ((dirtyFlags & 0x2L) != 0) {
            this.loginButtonImage.setOnClickListener(mBackCallback);
            this.loginButton.setOnClickListener(mCancelCallback);
        }
    }

    // Callback Listeners
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity
                jp.co.sydato.crm.adk.ui.vpoint.VPointLoginActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                // The activity is checked on each click, so a binding without an activity ignores
                // taps instead of throwing.
                if (activityJavaLangObjectNull) {



                    activity.onBackClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity
                jp.co.sydato.crm.adk.ui.vpoint.VPointLoginActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onCancelClicked();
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
