/*
 * Shows a Category's name in a single TextView that is also the layout root. setCategory marks bit
 * 0x1 and requests a rebind, while invalidateAll sets 0x2. executeBindings reads the name when
 * either bit is set and writes it to the view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class CategoryItemBindingImpl extends CategoryItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No id lookups are needed, because the only view is the root, which lands in slot 0.
        sViewsWithIds = null;
    }

    public CategoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CategoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        // nameText is the root, so this one tag reset covers the whole layout.
        this.nameText.setTag(null);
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 4 is the variable id for the category; any other id returns false with nothing
            // stored.
            if (4 == variableId) {
                setCategory((jp.co.sydato.crm.adk.data.service.Category) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so field changes never mark a flag.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.sydato.crm.adk.data.service.Category category = mCategory;
        java.lang.String categoryName = null;
        // Mask 0x3 covers both bits. Example: setCategory(null) sets 0x1, and 0x1 & 0x3 is
        // nonzero. categoryName stays null, so the TextView is given null text.
        if ((dirtyFlags & 0x3L) != 0) {


            if (category != null) {
                // read category.name
                categoryName = category.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, categoryName);
        }
    }

    @Override
    public void setCategory(jp.co.sydato.crm.adk.data.service.Category Category) {
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): category
        flag 1 (0x2L): null
    flag mapping end*/
}
