/*
 * Binds the main content layout. The constructor locates nine views, creates three click listeners
 * and schedules a first rebind, and executeBindings attaches those listeners to the home, search
 * and notification icons. Clicks come back through onClick, which reads the current activity field
 * and calls its back, card or menu action, and does nothing while no activity is set. mDirtyFlags,
 * guarded by synchronized(this), records what changed between setActivity or invalidateAll and the
 * next executeBindings pass.
 */
package app.databinding;

import android.view.View;

public class MainContentBindingImpl extends MainContentBinding implements app.callback.ClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps layout view ids to slots 4 through 8 of the bindings array, for views found by id
        // rather than by binding tag. Slots 1 to 3 hold the tagged icons and slot 0 holds the
        // root.
        sViewsWithIds.put(2131296933, 4);
        sViewsWithIds.put(2131296604, 5);
        sViewsWithIds.put(2131296955, 6);
        sViewsWithIds.put(2131296533, 7);
        sViewsWithIds.put(2131296646, 8);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootView;
    private final android.view.View.OnClickListener mCardCallback;
    private final android.view.View.OnClickListener mMenuCallback;
    private final android.view.View.OnClickListener mBackCallback;

    public MainContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MainContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order passed up is 1 homeIcon, 2 notificationIcon, 3 searchIcon, 4 rootLayout, 5
        // menuIcon, 6 titleText, 7 fragmentContainer, 8 bottomNavigation. The 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (jp.co.sydato.crm.adk.widget.AppBottomNavigationView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // The tagged views and the root have their lookup tags cleared once mapBindings has found
        // them. setRootTag then attaches this binding to root.
        this.homeIcon.setTag(null);
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.searchIcon.setTag(null);
        this.notificationIcon.setTag(null);
        setRootTag(root);
        // listeners
        mBackCallback = new app.callback.ClickListener(this, 1);
        mCardCallback = new app.callback.ClickListener(this, 2);
        mMenuCallback = new app.callback.ClickListener(this, 3);
        // Must come after the listeners are built, since the rebind it schedules is what attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, leaving only the full-rebind bit 0x2. During
                // construction this replaces the all-ones value from the field initializer.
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
            setActivity((jp.co.sydato.crm.adk.ui.main.MainActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(jp.co.sydato.crm.adk.ui.main.MainActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x1 marks the activity as changed, but executeBindings tests only 0x2, so
            // setting the activity attaches nothing. onClick picks up the new value on the next
            // tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no change to handle here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A change made while bindings run
            // therefore lands in a fresh set and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {

            this.homeIcon.setOnClickListener(mBackCallback);
            this.searchIcon.setOnClickListener(mMenuCallback);
            this.notificationIcon.setOnClickListener(mCardCallback);
        }
    }
    // Callback Listeners
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg) {
        // Id 1 belongs to homeIcon's listener, 2 to notificationIcon's and 3 to searchIcon's, as
        // wired in executeBindings. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity
                jp.co.sydato.crm.adk.ui.main.MainActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.dispatchBackPress();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity
                jp.co.sydato.crm.adk.ui.main.MainActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.showCard();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // activity
                jp.co.sydato.crm.adk.ui.main.MainActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.openMenu();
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
