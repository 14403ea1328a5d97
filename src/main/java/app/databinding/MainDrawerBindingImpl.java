/*
 * Binds a drawer layout that includes the main content and settings layouts, and forwards its
 * activity and view model to those child bindings. Setters mark dirty bits and request a rebind.
 * executeBindings pushes the changed variables down, then runs each child's pending bindings in
 * the same pass. onFieldChange maps child change notifications to their own dirty bits.
 */
package app.databinding;

import android.view.View;

import app.card.CouponPointViewModel;

public class MainDrawerBindingImpl extends MainDrawerBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // The two included layouts sit inside slot 0, the DrawerLayout, and their bindings go into
        // slots 1 and 2 of a three-slot array. No views are looked up by id.
        sIncludes.setIncludes(0, 
            new String[] {"main_content", "main_settings"},
            new int[] {1, 2},
            new int[] {2131492960, 2131492961});
        sViewsWithIds = null;
    }

    public MainDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MainDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (MainContentBinding) bindings[1]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (MainSettingsBinding) bindings[2]
            );
        // Marks each child as contained in this binding; their bindings are then run from this
        // binding's executeBindings through executeBindingsOn.
        setContainedBinding(this.mainContent);
        this.drawerLayout.setTag(null);
        setContainedBinding(this.mainSettings);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit 0x10 and invalidates both children too, so the
                // next pass reapplies everything at both levels.
                mDirtyFlags = 0x10L;
        }
        mainContent.invalidateAll();
        mainSettings.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child also counts, since this binding's pass is what runs theirs.
        if (mainContent.hasPendingBindings()) {
            return true;
        }
        if (mainSettings.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // variable id 1: activity, 15: viewModel
        if (1 == variableId) {
            setActivity((jp.co.sydato.crm.adk.ui.main.MainActivity) variable);
        }
        else if (15 == variableId) {
            setViewModel((CouponPointViewModel) variable);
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
            // 0x4 is the activity bit. Together with 0x10 it forms the 0x14 mask that pushes the
            // activity to both children.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(CouponPointViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is the view model bit, tested by the 0x18 mask. Only the settings child receives
            // the view model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the content child and 1 the settings child. Returning true asks the base
        // class to rebind, and any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeMainContent((MainContentBinding) object, fieldId);
            case 1 :
                return onChangeMainSettings((MainSettingsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainContent(MainContentBinding MainContent, int fieldId) {
        // field id 0: any property
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is in neither mask in executeBindings, so a content change only
                    // makes a pass pending. That pass still runs the child's bindings at its end.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainSettings(MainSettingsBinding MainSettings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        CouponPointViewModel viewModel = mViewModel;

        // Example: after setActivity alone the flags are 0x4. 0x4 & 0x14 is nonzero and 0x4 & 0x18
        // is zero, so both children get the activity but the view model is not resent.
        if ((dirtyFlags & 0x14L) != 0) {
            // read activity
            jp.co.sydato.crm.adk.ui.main.MainActivity activity = mActivity;

            mainContent.setActivity(activity);
            mainSettings.setActivity(activity);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            mainSettings.setViewModel(viewModel);
        }
        // Children run after their variables are set, so they bind the new values in this same
        // pass.
        executeBindingsOn(mainContent);
        executeBindingsOn(mainSettings);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mainContent
        flag 1 (0x2L): mainSettings
        flag 2 (0x4L): activity
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
