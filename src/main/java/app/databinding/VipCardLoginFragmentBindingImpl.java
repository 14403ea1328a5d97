/*
 * Binds the card login screen to a PointCardLoginViewModel in both directions. Model to view:
 * executeBindings copies name and pin into the two inputs, enabled into the submit button's look
 * and clickability, and progress into the refresh indicator. View to model: text watchers attached
 * on the full pass push every edit back into name or pin. Four observable slots and the view-model
 * setter each own a dirty bit, so a change redoes only its own group of views.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import jp.co.sydato.crm.adk.R;

public class VipCardLoginFragmentBindingImpl extends VipCardLoginFragmentBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 8 are found by id; slots 0 to 3, the refresh layout, both inputs and the button,
     * are found by layout tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iconView, 4);
        sViewsWithIds.put(R.id.headerView, 5);
        sViewsWithIds.put(R.id.messageView, 6);
        sViewsWithIds.put(R.id.noticeView, 7);
        sViewsWithIds.put(R.id.footerView, 8);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener firstInputNameAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change in firstInput and writes the text into viewModel.name; with no
        // model or no name field the edit stays only in the view.
        @Override
        public void onChange() {
            // Inverse of viewModel.name
            //         is viewModel.name.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(firstInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.name
            androidx.databinding.ObservableField<java.lang.String> viewModelName = null;
            // viewModel
            app.onboarding.PointCardLoginViewModel viewModel = mViewModel;
            // viewModel.name != null
            boolean viewModelSetNameJavaLangStringCallbackArg_0ViewModelNameJavaLangObjectNull = false;



            // The model is copied to a local so the null check and the write use the same object.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelName = viewModel.getName();

                viewModelSetNameJavaLangStringCallbackArg_0ViewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelSetNameJavaLangStringCallbackArg_0ViewModelNameJavaLangObjectNull) {




                    // This set notifies the binding, so onFirstFieldChanged marks 0x1 and the next
                    // pass writes the same text back, which setText skips because it already
                    // matches.
                    viewModelName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener secondInputPinAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same as the name watcher but for secondInput and viewModel.pin; the next pass writes the
        // pin back through bit 0x4.
        @Override
        public void onChange() {
            // Inverse of viewModel.pin
            //         is viewModel.pin.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(secondInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.pin
            androidx.databinding.ObservableField<java.lang.String> viewModelPin = null;
            // viewModel
            app.onboarding.PointCardLoginViewModel viewModel = mViewModel;
            // viewModel.pin != null
            boolean viewModelSetPinJavaLangStringCallbackArg_0ViewModelPinJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelPin = viewModel.getPin();

                viewModelSetPinJavaLangStringCallbackArg_0ViewModelPinJavaLangObjectNull = (viewModelPin) != (null);
                if (viewModelSetPinJavaLangStringCallbackArg_0ViewModelPinJavaLangObjectNull) {




                    viewModelPin.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public VipCardLoginFragmentBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 9 slots: the refresh layout root, two inputs, the button and five id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private VipCardLoginFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the observable slot count: 0 name, 1 enabled, 2 pin, 3 progress.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags of the four views that mapBindings found by tag.
        this.submitButton.setTag(null);
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bits: 0x1 name, 0x2 enabled, 0x4 pin, 0x8 progress, 0x10 view model, 0x20 full pass;
     * invalidateAll replaces the all-ones start with 0x20.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 16 is the viewModel variable; other ids return false.
        if (16 == variableId) {
            setViewModel((app.onboarding.PointCardLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@androidx.annotation.Nullable app.onboarding.PointCardLoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 lies in all four group masks (0x31, 0x32, 0x34, 0x38), so a new model rereads
            // every field and re-registers all four observables, while the text watchers stay as
            // attached.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onFirstFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onSecondFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onRefreshingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-value change an observable sends on set; bit 0x1 redoes the
     * firstInput text.
     */
    private boolean onFirstFieldChanged(androidx.databinding.ObservableField<java.lang.String> firstField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 redoes the submit button's background, colour and clickability.
     */
    private boolean onEnabledChanged(androidx.databinding.ObservableBoolean enabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 redoes the secondInput text.
     */
    private boolean onSecondFieldChanged(androidx.databinding.ObservableField<java.lang.String> secondField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8 redoes the refresh indicator.
     */
    private boolean onRefreshingChanged(androidx.databinding.ObservableBoolean refreshing, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Take and clear the bits under the lock, so changes arriving during this pass schedule
        // another one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        app.onboarding.PointCardLoginViewModel viewModel = mViewModel;
        // submitButtonDrawable
        android.graphics.drawable.Drawable submitButtonDrawable = null;
        // submitButtonTextColor
        int submitButtonTextColor = 0;
        // viewModel.pin
        androidx.databinding.ObservableField<java.lang.String> viewModelPin = null;
        // viewModel.pin.get()
        java.lang.String viewModelPinGet = null;
        // viewModel.enabled
        androidx.databinding.ObservableBoolean viewModelEnabled = null;
        // viewModel.enabled.get()
        boolean viewModelEnabledGet = false;
        // viewModel.name
        androidx.databinding.ObservableField<java.lang.String> viewModelName = null;
        // viewModel.name.get()
        java.lang.String viewModelNameGet = null;
        // viewModel.refreshing
        androidx.databinding.ObservableBoolean viewModelRefreshing = null;
        // viewModel.refreshing.get()
        boolean viewModelRefreshingGet = false;

        // 0x3f covers every bit in use, so a pass with none of them set skips all model reads.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 = 0x20 | 0x10 | 0x1. Example: after only a pin edit the flags are 0x4, so this
            // group and its setText are skipped.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
                // Re-registering slot 0 on each pass follows the name field the current model
                // returns and drops a stale one; null unregisters.
                updateRegistration(0, viewModelName);

                if (viewModelName != null) {
                    // read viewModel.name.get()
                    viewModelNameGet = viewModelName.get();
                }
            }
            // 0x32 = 0x20 | 0x10 | 0x2; with no model or enabled field viewModelEnabledGet stays
            // false, so the button gets the disabled resources and is not clickable.
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.getEnabled();
                }
                // Slot 1 follows the enabled field so onEnabledChanged sees its changes.
                updateRegistration(1, viewModelEnabled);

                if (viewModelEnabled != null) {
                    // read viewModel.enabled.get()
                    viewModelEnabledGet = viewModelEnabled.get();
                }
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelEnabledGet) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }

                // text colour and background of the submit button for the enabled and disabled state
                submitButtonTextColor = getColorFromResource(submitButton, viewModelEnabledGet ? 2131099701 : 2131099702);
                // Both resources are looked up each pass from the button's context; enabled true
                // selects the first of each pair.
                submitButtonDrawable = viewModelEnabledGet ? AppCompatResources.getDrawable(submitButton.getContext(), 2131230970) : AppCompatResources.getDrawable(submitButton.getContext(), 2131230971);
            }
            // 0x34 = 0x20 | 0x10 | 0x4.
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.pin
                    viewModelPin = viewModel.getPin();
                }
                // Slot 2 follows the pin field of the current model.
                updateRegistration(2, viewModelPin);

                if (viewModelPin != null) {
                    // read viewModel.pin.get()
                    viewModelPinGet = viewModelPin.get();
                }
            }
            // 0x38 = 0x20 | 0x10 | 0x8; the refreshing value is read from the model's progress
            // field.
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.progress
                    viewModelRefreshing = viewModel.getProgress();
                }
                // Slot 3 follows the progress field.
                updateRegistration(3, viewModelRefreshing);

                if (viewModelRefreshing != null) {
                    // read viewModel.refreshing.get()
                    viewModelRefreshingGet = viewModelRefreshing.get();
                }
            }
        }
        // View writes happen after all reads, each guarded by the same mask as its read group.
        if ((dirtyFlags & 0x32L) != 0) {
            ViewBindingAdapter.setBackground(this.submitButton, submitButtonDrawable);
            this.submitButton.setClickable(viewModelEnabledGet);
            this.submitButton.setTextColor(submitButtonTextColor);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.firstInput, viewModelNameGet);
        }
        // Watchers are attached only on the full pass, so the same listener objects stay in place
        // across later partial passes.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, null, firstInputNameAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, null, secondInputPinAttrChanged);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.secondInput, viewModelPinGet);
        }
        // A null model or progress field gives false, which stops the refresh indicator.
        if ((dirtyFlags & 0x38L) != 0) {
            this.refreshLayout.setRefreshing(viewModelRefreshingGet);
        }
    }
}
