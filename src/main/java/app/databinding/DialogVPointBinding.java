/*
 * Abstract binding for a card-select dialog that keeps the bound CardSelectDialog in mViewModel;
 * the subclass's setViewModel stores it and schedules a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.card.CardSelectDialog;

public abstract class DialogVPointBinding extends ViewDataBinding {

    protected CardSelectDialog mViewModel;
    public abstract void setViewModel(@androidx.annotation.Nullable CardSelectDialog ViewModel);

    protected DialogVPointBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
