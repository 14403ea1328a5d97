/*
 * Shows a Menu's name and price in an item layout. setMenu stores the menu, marks bit 0x1 and
 * requests a rebind. executeBindings then copies the two strings into their TextViews. The image
 * view is only located by id and passed to the superclass; nothing here sets its content.
 */
package app.databinding;

import android.view.View;

public class MenuItemBindingImpl extends MenuItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The image view is the only id-mapped view, in slot 3; slots 0 to 2 hold the container,
        // name and price views cast below.
        sViewsWithIds.put(2131296580, 3);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout container;
    @androidx.annotation.NonNull
    private final android.widget.TextView nameView;
    @androidx.annotation.NonNull
    private final android.widget.TextView priceView;

    public MenuItemBindingImpl(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Four slots, indices 0 to 3.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MenuItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.nameView = (android.widget.TextView) bindings[1];
        this.nameView.setTag(null);
        this.priceView = (android.widget.TextView) bindings[2];
        this.priceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 passes the 0x3 guard in executeBindings, so the name and price are
                // written even if no menu was ever set.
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
        // Id 6 is the same id setMenu passes to notifyPropertyChanged; other ids return false.
        if (6 == variableId) {
            setMenu((jp.co.sydato.crm.adk.data.service.Menu) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMenu(@androidx.annotation.Nullable jp.co.sydato.crm.adk.data.service.Menu Menu) {
        this.mMenu = Menu;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings takes for its snapshot and
            // reset, so it cannot be lost between those two steps.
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
        jp.co.sydato.crm.adk.data.service.Menu menu = mMenu;
        java.lang.String menuName = null;
        java.lang.String menuPrice = null;

        // Mask 0x3 joins the menu bit and the full-refresh bit. With a null menu both strings stay
        // null, and the two TextViews are set to null text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (menu != null) {
                    // read menu.name
                    menuName = menu.getName();
                    // read menu.price
                    menuPrice = menu.getPrice();
                }
        }
        // This repeats the check above; all values are read in the first block before any view is
        // changed in this one.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, menuName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, menuPrice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): menu
        flag 1 (0x2L): null
    flag mapping end*/
}
