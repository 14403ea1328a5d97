/*
 * Base binding type for a menu item layout; it holds one non-null ImageView found by the subclass
 * and a bindable Menu that the subclass setter stores.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.sydato.crm.adk.data.service.Menu;

public abstract class MenuItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @Bindable
    protected Menu mMenu;

    protected MenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
}
