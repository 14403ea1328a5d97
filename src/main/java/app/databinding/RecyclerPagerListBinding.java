/*
 * Binds a LinearLayout root holding a recycler view and a view pager, both found by id and passed
 * to the superclass. The only variable is the pager listener, which setVariable accepts under id
 * 15. executeBindings writes no views.
 */
package app.databinding;

import android.view.View;

import app.menu.MenuViewModel;

public class RecyclerPagerListBinding extends RecyclerPagerBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 becomes the recycler view and slot 2 the view pager; slot 0 is the root
        // container.
        sViewsWithIds.put(2131296867, 1);
        sViewsWithIds.put(2131297007, 2);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout container;

    public RecyclerPagerListBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RecyclerPagerListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (jp.co.sydato.crm.adk.widget.ScrollCenterRecyclerView) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 so that hasPendingBindings stays true until the next
                // executeBindings.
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

    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 15 returns false, which tells the caller that the variable does not
        // belong to this layout.
        if (15 == variableId) {
            setPagerListener((MenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // only stores the listener; nothing in this layout is bound to it
    @Override
    public void setPagerListener(@androidx.annotation.Nullable MenuViewModel PagerListener) {
        this.mPagerListener = PagerListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the word is the whole pass, since no view depends on the listener.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pagerListener
        flag 1 (0x2L): null
    flag mapping end*/
}
