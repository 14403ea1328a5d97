/*
 * Finds the feed row's ImageVideoView by id and exposes it as a public field, with nothing bound
 * by expression. mapBindings fills two slots: the root ViewGroup at 0 and the video view at 1. The
 * only state is a dirty flag, which invalidateAll sets, hasPendingBindings reports and
 * executeBindings clears.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.sydato.crm.adk.R;

/**
 * Feed row: the image or video view inside a root ConstraintLayout. The row's feed is bound by the screen.
 */
public class FeedItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The constructor's cast reads slot 1, and slot 0 is the root.
        sViewsWithIds.put(R.id.imageVideoView, 1);
    }
    public final jp.co.sydato.crm.adk.widget.ImageVideoView imageVideoView;
    // views
    private final android.view.ViewGroup mRootLayout;

    public FeedItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root and imageVideoView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FeedItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.imageVideoView = (jp.co.sydato.crm.adk.widget.ImageVideoView) bindings[1];
        this.mRootLayout = (android.view.ViewGroup) bindings[0];
        // The root's layout tag is cleared before setRootTag stores this binding on the root view.
        this.mRootLayout.setTag(null);
        setRootTag(root);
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
            // There is nothing to apply. Clearing the flag makes hasPendingBindings return false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
