/*
 * Base binding type for a search condition row with a checkbox. It exposes the non-null
 * AppCompatCheckBox found by the subclass and holds the bindable SearchCondition, of which the
 * subclass binds only the name.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.sydato.crm.adk.data.service.SearchCondition;

public abstract class SearchConditionCheckBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatCheckBox checkBox;
    @Bindable
    protected SearchCondition mSearchCondition;

    protected SearchConditionCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatCheckBox checkBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
    }
}
