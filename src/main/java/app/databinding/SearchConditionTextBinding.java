/*
 * Shows a SearchCondition's name in a single TextView that is also the layout root, so there is no
 * id map and mapBindings fills one slot. The setter stores the condition, sets bit 0x1 and
 * requests a rebind. executeBindings snapshots and clears the flags, then writes the name when
 * that bit or bit 0x2 is set.
 */
package app.databinding;

import android.view.View;

public class SearchConditionTextBinding extends SearchConditionBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @androidx.annotation.NonNull
    private final android.widget.TextView nameView;

    public SearchConditionTextBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SearchConditionTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // The root and the name view are the same view, in slot 0.
        this.nameView = (android.widget.TextView) bindings[0];
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 6 matches the id setSearchCondition notifies with; any other id returns false.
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
        // Snapshot and reset happen under one lock, so a bit set by a concurrent setter lands
        // either in this pass or in the word left for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.sydato.crm.adk.data.service.SearchCondition searchCondition = mSearchCondition;
        java.lang.String searchConditionName = null;

        // Example: after setSearchCondition(null) the flags are 0x1, and 0x1 & 0x3 is nonzero.
        // getName is skipped and the view is set to null text.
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
