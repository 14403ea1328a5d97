/*
 * Declares the condition screen's overlay view, condition list and root layout as final fields,
 * plus activity and view-model slots that a concrete subclass fills through its two abstract
 * setters.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.storesearch.StoreConditionViewModel;

import jp.co.sydato.crm.adk.ui.storesearch.StoreConditionSettingActivity;

public abstract class StoreConditionBinding extends ViewDataBinding {
    public final ConstraintLayout conditionRoot;
    public final RecyclerView conditionList;
    public final View overlayView;
    protected StoreConditionSettingActivity mActivity;

        protected StoreConditionViewModel mViewModel;



    protected StoreConditionBinding(Object bindingComponent, View root, int localFieldCount
        , android.view.View overlayView
        , androidx.recyclerview.widget.RecyclerView conditionList
        , androidx.constraintlayout.widget.ConstraintLayout conditionRoot
    ) {
        // The three views are taken in the order overlay, list, root; a subclass casting them from
        // a bindings array must keep that order.
        super(bindingComponent, root, localFieldCount);
        this.overlayView = overlayView;
        this.conditionList = conditionList;
        this.conditionRoot = conditionRoot;
    }
    /**
     * In the concrete binding, the activity set here handles the button clicks and the binding of
     * list items.
     */
    public abstract void setActivity(jp.co.sydato.crm.adk.ui.storesearch.StoreConditionSettingActivity Activity);
    public abstract void setViewModel(app.storesearch.StoreConditionViewModel ViewModel);
}
