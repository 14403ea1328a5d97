/*
 * Concrete help-screen binding: it maps the root and four id-tagged views into the base-class
 * fields. It binds no expressions, observes no fields and handles no variables, so each pass just
 * clears the single dirty flag.
 */
package app.databinding;

import android.view.View;

public class HelpActivityBindingImpl extends HelpActivityBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts statics = null;
    /**
     * Resource ids paired with slots 1 to 4; mapBindings places each view it finds into its slot,
     * and slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296933, 1);
        sViewsWithIds.put(2131296991, 2);
        sViewsWithIds.put(2131296651, 3);
        sViewsWithIds.put(2131296484, 4);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout toolbarRoot;
    // variables
    private long dirtyFlags = -1L;




    public HelpActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, statics, sViewsWithIds));
    }
    private HelpActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the id table: slot 4 feeds tabLayout, slot 3 titleText, slot
        // 1 toolbar and slot 2 pager.
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (jp.co.sydato.crm.adk.widget.AppToolbar) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
        );
        this.toolbarRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.toolbarRoot.setTag(null);
        setRootTag(root);

        // Sets the dirty flag to 1 and requests a first pass, which only clears it again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions, clearing the flag is all a pass does; after that,
            // hasPendingBindings returns false until invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }
}
