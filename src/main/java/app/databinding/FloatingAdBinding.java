/*
 * Binds a layout whose root is a view group holding an ImageVideoView and an ImageView, with no
 * variables or binding expressions. The public constructor has mapBindings fill a three-slot
 * array, with slot 0 for the root and slots 1 and 2 from the id map, and the private constructor
 * casts those slots into the fields. One dirty flag, guarded by the instance lock, is set by
 * invalidateAll, reported by hasPendingBindings and cleared by executeBindings, which applies
 * nothing else.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.sydato.crm.adk.R;

/**
 * Floating ad dialog: the image or video view and its close button.
 */
public class FloatingAdBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2 must stay below 3, the count passed to mapBindings, because slot 0 holds
        // the root.
        sViewsWithIds.put(R.id.imageVideoView, 1);
        sViewsWithIds.put(R.id.closeButton, 2);
    }
    public final jp.co.sydato.crm.adk.widget.ImageVideoView imageVideoView;

    public final android.widget.ImageView closeButton;
    // views
    private final android.view.ViewGroup mRootLayout;

    public FloatingAdBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FloatingAdBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.imageVideoView = (jp.co.sydato.crm.adk.widget.ImageVideoView) bindings[1];
        this.closeButton = (android.widget.ImageView) bindings[2];
        this.mRootLayout = (android.view.ViewGroup) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flag with 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // This returns true for any id, although it stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
