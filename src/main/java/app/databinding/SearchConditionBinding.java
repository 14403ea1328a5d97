/*
 * Base binding type holding a bindable SearchCondition and no views of its own; subclasses find
 * their views and supply the setter.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.sydato.crm.adk.data.service.SearchCondition;

public abstract class SearchConditionBinding extends ViewDataBinding {
    @Bindable
    protected SearchCondition mSearchCondition;

    protected SearchConditionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
