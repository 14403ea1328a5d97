/*
 * Binds a store-search condition screen made of two text buttons, whose text color follows whether
 * any condition is selected, and a RecyclerView fed from the view model's condition list, with
 * items bound through the activity. Setters and the two observable-list callbacks OR bits into
 * mDirtyFlags: 0x1 for the selected list, 0x2 for the condition list, 0x4 for the activity, 0x8
 * for the view model and 0x10 for a full invalidation. executeBindings snapshots and clears these
 * bits and redoes only the parts whose mask matches. Clicks arrive through onClick with a callback
 * id and are passed on to the activity when one is set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import app.binding.BindItemCallback;

import jp.co.sydato.crm.adk.data.service.SearchCondition;
import jp.co.sydato.crm.adk.ui.storesearch.StoreConditionSettingActivity;

public class StoreConditionContentBinding extends StoreConditionBinding implements app.callback.ClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 and 5 receive the root constraint layout and the overlay view found by id; slots 1
     * to 3 hold the other bound views, and slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296933, 4);
        sViewsWithIds.put(2131296594, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    // variables
    private long mDirtyFlags = -1L;
    /**
     * Each listener wraps this binding together with a callback id: mCallback1 carries id 1 and
     * mCallback2 id 2, and onClick uses that id to choose the action.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    // item binding callback, created on first use
    private StoreConditionContentBinding.ConditionClickHandler mCallback8;

    // list bound in the previous pass
    private ObservableList<SearchCondition> mConditionsObservable;

    public StoreConditionContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private StoreConditionContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives slot 0 to the selected list and slot 1 to the condition
        // list.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.conditionList.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.callback.ClickListener(this, 1);
        mCallback2 = new app.callback.ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside every mask in executeBindings, so the first pass sets the
                // listeners, text color, list and item callback.
                mDirtyFlags = 16;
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
        boolean variableSet = true;
        // Variable id 1 goes to the activity and id 15 to the view model; any other id returns
        // false.
        if (1 == variableId) {
            setActivity((jp.co.sydato.crm.adk.ui.storesearch.StoreConditionSettingActivity) variable);
        }
        else if (15 == variableId) {
            setViewModel((app.storesearch.StoreConditionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(jp.co.sydato.crm.adk.ui.storesearch.StoreConditionSettingActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(app.storesearch.StoreConditionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSelectedChanged((ObservableList<jp.co.sydato.crm.adk.data.service.SearchCondition>) object, fieldId);
            case 1 :
                return onConditionsChanged((ObservableList<jp.co.sydato.crm.adk.data.service.SearchCondition>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1; other ids leave the flags alone and return false.
     */
    private boolean onSelectedChanged(ObservableList<jp.co.sydato.crm.adk.data.service.SearchCondition> Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as for the selected list, but it sets bit 0x2, which reaches only the list
     * rebinding.
     */
    private boolean onConditionsChanged(ObservableList<jp.co.sydato.crm.adk.data.service.SearchCondition> Conditions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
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
        int conditionEmptyColor = 0;
        jp.co.sydato.crm.adk.ui.storesearch.StoreConditionSettingActivity activity = mActivity;
        androidx.databinding.ObservableList<jp.co.sydato.crm.adk.data.service.SearchCondition> conditions = null;
        boolean selectedSizeEmpty = false;
        androidx.databinding.ObservableList<jp.co.sydato.crm.adk.data.service.SearchCondition> selected = null;
        app.storesearch.StoreConditionViewModel viewModel = mViewModel;
        int selectedSize = 0;
        StoreConditionContentBinding.ConditionClickHandler activityBindItem = null;

        // Mask 0x14 matches a new activity or a full invalidation. The single handler is created
        // on first use and then re-pointed at the current activity; with a null activity,
        // activityBindItem stays null.
        if ((dirtyFlags & 0x14L) != 0 && activity != null) {
            if (mCallback8 == null) {
                mCallback8 = new StoreConditionContentBinding.ConditionClickHandler();
            }
            activityBindItem = mCallback8.bind(activity);
        }

        // 0x1b combines both list bits, the view-model bit and invalidation, so an activity-only
        // change (0x4) skips all list work.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selected
                    selected = viewModel.getSelectedConditions();
                }
                // Registering in slot 0 is what makes later changes to the selected list call
                // onSelectedChanged.
                updateRegistration(0, selected);


                // A null view model or a null list leaves selectedSize at 0, so it counts as
                // empty.
                if (selected != null) {
                    // read viewModel.selected.size()
                    selectedSize = selected.size();
                }


                // read (viewModel.selected.size()) == (0)
                selectedSizeEmpty = (selectedSize) == (0);
                if(selectedSizeEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }

                // For example, 3 selected conditions give selectedSize 3, selectedSizeEmpty false
                // and the second color resource; 0 selected gives the first.
                conditionEmptyColor = selectedSizeEmpty ? androidx.databinding.ViewDataBinding.getColorFromResource(mboundView1, 2131099927) : androidx.databinding.ViewDataBinding.getColorFromResource(mboundView1, 2131099928);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.conditions
                        conditions = viewModel.getSearchConditions();
                    }
                    // Registering in slot 1 routes changes in the condition list to
                    // onConditionsChanged.
                    updateRegistration(1, conditions);
            }
        }
        // Listeners are attached only on a full invalidation; they read mActivity when clicked, so
        // a later setActivity needs no reattachment.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.mboundView1.setTextColor(conditionEmptyColor);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Receives both the list bound in the previous pass and the current one; a null view
            // model passes null as the current list.
            app.binding.RecyclerViewBindings.bindObservableList(this.conditionList, mConditionsObservable, conditions);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Installs the item callback for the list's item layout, or null when no activity is
            // set.
            app.binding.RecyclerViewBindings.setItemBinding(this.conditionList, 2131492906, activityBindItem);
        }
        // This must run after bindObservableList so that call still sees the previous list; both
        // steps share mask 0x1a, so they stay in step.
        if ((dirtyFlags & 0x1aL) != 0) {
            mConditionsObservable = conditions;
        }
    }

    /**
     * Bridges BindItemCallback to the activity: each bound list item is passed to the activity's
     * bindItem with its binding, model and index.
     */
    public static class ConditionClickHandler implements BindItemCallback {
        private StoreConditionSettingActivity handler;

        public StoreConditionContentBinding.ConditionClickHandler bind(StoreConditionSettingActivity handler) {
            this.handler = handler;
            // Returns null for a null handler; otherwise it returns this same instance, now
            // pointing at the new handler.
            return this.handler == null ? null : this;
        }

        @Override
        public void onBindItem(ViewDataBinding binding, Object model, int index) {
            // The handler must already have been set through bind.
            handler.bindItem(binding, model, index);
        }
    }

    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0){
        // Each case reads mActivity into a local once and does nothing when it is null.
        switch(callbackId) {
            // Id 2 comes from mCallback2 on mboundView2 and confirms the selection; id 1 comes
            // from mCallback1 on mboundView1 and clears it.
            case 2: {
                jp.co.sydato.crm.adk.ui.storesearch.StoreConditionSettingActivity activity = mActivity;
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = ((activity) != (null));
                if (activityJavaLangObjectNull) {
                    activity.confirmSelection();
                }
                break;
            }
            case 1: {
                jp.co.sydato.crm.adk.ui.storesearch.StoreConditionSettingActivity activity = mActivity;
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = ((activity) != (null));
                if (activityJavaLangObjectNull) {
                    activity.clearSelection();
                }
                break;
            }
        }
    }
}
