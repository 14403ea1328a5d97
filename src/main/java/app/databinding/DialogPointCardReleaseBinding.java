/*
 * Holds three text views of a dialog layout as public final fields so callers use them directly;
 * the subclass locates the views and passes them in through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogPointCardReleaseBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final TextView labelView;
    @androidx.annotation.NonNull
    public final TextView valueView;
    @androidx.annotation.NonNull
    public final TextView footerView;

    /**
     * Hands the root and tracked-field count to ViewDataBinding before the views are stored.
     */
    protected DialogPointCardReleaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView labelView
        , TextView valueView
        , TextView footerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelView = labelView;
        this.valueView = valueView;
        this.footerView = footerView;
    }
}
