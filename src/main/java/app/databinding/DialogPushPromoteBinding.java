/*
 * Holds a dialog's action button, label and icon as public final fields that the subclass fills
 * from the inflated layout through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogPushPromoteBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final Button actionButton;
    @androidx.annotation.NonNull
    public final TextView labelView;
    @androidx.annotation.NonNull
    public final ImageView iconView;

    /**
     * ViewDataBinding gets the root and tracked-field count before the views are stored.
     */
    protected DialogPushPromoteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , TextView labelView
        , ImageView iconView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.labelView = labelView;
        this.iconView = iconView;
    }
}
