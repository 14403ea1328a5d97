/*
 * Fills four text views (label, caption, subtitle and title) from four independent string inputs,
 * each of which owns one dirty bit. Each setter stores its string, sets its bit, notifies
 * listeners with its own id and requests a rebind. executeBindings then rewrites only the views
 * whose own bit, or the full-refresh bit 0x10, is set. There is no id map, so every view comes
 * from the bindings array by position.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

public class MenuPriceItemBindingImpl extends MenuPriceItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id map: all five slots come from mapBindings by position, with slot 0 the root container.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout container;
    @androidx.annotation.NonNull
    private final android.widget.TextView labelView;
    @androidx.annotation.NonNull
    private final android.widget.TextView captionView;
    @androidx.annotation.NonNull
    private final android.widget.TextView subtitleView;
    @androidx.annotation.NonNull
    private final android.widget.TextView titleView;

    public MenuPriceItemBindingImpl(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MenuPriceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.labelView = (android.widget.TextView) bindings[1];
        this.labelView.setTag(null);
        this.captionView = (android.widget.TextView) bindings[2];
        this.captionView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[3];
        this.subtitleView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[4];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x10, which every guard in executeBindings includes, so all four
                // views are rewritten.
                mDirtyFlags = 0x10L;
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
        // Each branch calls the setter that notifies with the same id; an id not listed returns
        // false and changes nothing.
        if (3 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (13 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (14 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (12 == variableId) {
            setCaption((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Uses bit 0x1; bit numbers differ from variable ids, so title has bit 0x1 but id 3.
     */
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is checked in executeBindings together with 0x10, as mask 0x18.
     */
    public void setCaption(@Nullable java.lang.String Caption) {
        this.mCaption = Caption;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setLabel(@Nullable java.lang.String Label) {
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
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
        // Fields are read after the snapshot; a setter that runs after the snapshot sets its bit
        // again, which leaves a pass pending for its value.
        java.lang.String title = mTitle;
        java.lang.String subtitle = mSubtitle;
        java.lang.String label = mLabel;
        java.lang.String caption = mCaption;

        // Example: after setLabel alone the flags are 0x4. Since 0x4 & 0x14 is nonzero the label
        // is set, while 0x4 & 0x18, 0x4 & 0x12 and 0x4 & 0x11 are all zero, so the other three
        // views are left untouched.
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, label);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionView, caption);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): subtitle
        flag 2 (0x4L): label
        flag 3 (0x8L): caption
        flag 4 (0x10L): null
    flag mapping end*/
}
