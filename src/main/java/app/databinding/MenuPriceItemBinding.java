/*
 * Declares the four bindable string fields that the implementing binding's setters write. Each
 * setter there also marks its own dirty bit and schedules a pass that reads these fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for four nullable strings. Each setter is abstract, so the subclass decides which view it
 * updates.
 */
public abstract class MenuPriceItemBinding extends ViewDataBinding {
    @Bindable
    protected String mTitle;
    @Bindable
    protected String mCaption;
    @Bindable
    protected String mSubtitle;
    @Bindable
    protected String mLabel;

    /**
     * The local field count passes straight through. The implementation gives 0, as it registers
     * no observables.
     */
    protected MenuPriceItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setTitle(@Nullable String title);

    public abstract void setCaption(@Nullable String caption);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setLabel(@Nullable String label);

}
