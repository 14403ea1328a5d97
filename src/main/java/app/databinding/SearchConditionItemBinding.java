/*
 * Shows a SearchCondition's name next to a checkbox. setSearchCondition stores the condition, sets
 * bit 0x1 and requests a rebind, and executeBindings copies getName into the name view. The
 * checkbox is found by id and passed to the superclass, but its checked state is not bound here.
 */
package app.databinding;

import android.view.View;

public class SearchConditionItemBinding extends SearchConditionCheckBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The checkbox is the only id-mapped view, in slot 2; slot 0 is the root container and
        // slot 1 the name view.
        sViewsWithIds.put(2131296405, 2);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    @androidx.annotation.NonNull
    private final android.widget.TextView nameView;

    public SearchConditionItemBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SearchConditionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
            );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.nameView = (android.widget.TextView) bindings[1];
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 passes the 0x3 guard, so the name view is written on the first pass even
                // when no condition is set.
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
        // Only id 6 is accepted, the same id the setter notifies with; any other id returns false.
        if (6 == variableId) {
            setSearchCondition((jp.co.sydato.crm.adk.data.service.SearchCondition) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSearchCondition(@androidx.annotation.Nullable jp.co.sydato.crm.adk.data.service.SearchCondition SearchCondition) {
        this.mSearchCondition = SearchCondition;
        // The bit is set under the lock that executeBindings also takes, so it cannot be lost
        // between that method's snapshot and reset.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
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
            mDirtyFlags = 0;
        }
        jp.co.sydato.crm.adk.data.service.SearchCondition searchCondition = mSearchCondition;
        java.lang.String searchConditionName = null;

        // Mask 0x3 joins the condition bit and the full-refresh bit. A null condition leaves the
        // name null, so the view gets null text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (searchCondition != null) {
                    // read searchCondition.name
                    searchConditionName = searchCondition.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, searchConditionName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchCondition
        flag 1 (0x2L): null
    flag mapping end*/
}
