/*
 * Binds the agreement screen to an AgreementViewModel. The observable agreed flag sets the
 * checkbox state and the confirm button's background, text color and clickability, and checkbox
 * toggles are written back into that flag. Each change sets a bit in mDirtyFlags: 0x1 means agreed
 * changed, 0x2 means the view model was replaced, and 0x4 means a full refresh. executeBindings
 * applies all pending bits in one pass after requestRebind. The constructor ends with
 * invalidateAll, so the first pass both pushes state and installs the checkbox listener.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.onboarding.AgreementViewModel;
import jp.co.sydato.crm.adk.R;

public class AgreementFragmentBindingImpl extends AgreementFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the five views found by id are listed here, in slots 3 to 7. Slots 0 to 2 hold the
     * root, the checkbox and the button, whose tags the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.agreementTitleText, 3);
        sViewsWithIds.put(R.id.agreementWebView, 4);
        sViewsWithIds.put(R.id.subtitleText, 5);
        sViewsWithIds.put(R.id.noteText, 6);
        sViewsWithIds.put(R.id.agreementDividerView, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mCheckedChangedCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.agreed
            boolean viewModelAgreed = enabledCheckBox.isChecked();
            // viewModel
            AgreementViewModel viewModel = mViewModel;
            // viewModel.agreed != null
            boolean viewModelAgreedJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.agreed
            androidx.databinding.ObservableBoolean viewModelAgreed1 = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelAgreed1 = viewModel.getAgreed();

                viewModelAgreedJavaLangObjectNull = (viewModelAgreed1) != (null);
                if (viewModelAgreedJavaLangObjectNull) {




                    viewModelAgreed1.set(((boolean) (viewModelAgreed)));
                }
            }
        }
    };

    public AgreementFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AgreementFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, which executeBindings points at viewModel.agreed.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (jp.co.sydato.crm.adk.widget.AppWebView) bindings[4]
            );
        this.confirmButton.setTag(null);
        this.enabledCheckBox.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x4 and schedules the first
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            // 16 is the only variable id this binding accepts. Any other id leaves the state
            // unchanged and returns false.
            if (16 == variableId) {
                setViewModel((AgreementViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAgreed((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAgreed(androidx.databinding.ObservableBoolean viewModelAgreed, int fieldId) {
        // Only field id 0 marks the agreed bit. Any other id is ignored and reported as false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A change arriving mid-pass therefore sets
        // fresh bits and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelAgreedGet = false;
        androidx.databinding.ObservableBoolean viewModelAgreed = null;
        android.graphics.drawable.Drawable confirmButtonBackground = null;
        AgreementViewModel viewModel = mViewModel;
        int confirmButtonTextColor = 0;

        // 0x7 covers all three bits. Example: after a toggle only 0x1 is set, and 0x1 & 0x7 is
        // nonzero, so the views refresh. 0x1 & 0x4 is zero, so the listener is not reinstalled.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.agreed
                viewModelAgreed = viewModel.getAgreed();
            }
            // Points slot 0 at the current agreed observable, so replacing the model stops
            // tracking the old one. A null model or field leaves viewModelAgreedGet false.
            updateRegistration(0, viewModelAgreed);


            if (viewModelAgreed != null) {
                // read viewModel.agreed.get()
                viewModelAgreedGet = viewModelAgreed.get();
            }


            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelAgreedGet) {
                        dirtyFlags |= 0x50L;
                }
                else {
                        dirtyFlags |= 0x28L;
                }
            }


            confirmButtonBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(confirmButton.getContext(), (viewModelAgreedGet) ? (2131230805) : (2131230806));


            confirmButtonTextColor = ViewDataBinding.getColorFromResource(confirmButton, (viewModelAgreedGet) ? (2131099701) : (2131099702));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.confirmButton, confirmButtonBackground);
            // Clickability follows agreed, so the button takes clicks only while it is true.
            this.confirmButton.setClickable(viewModelAgreedGet);
            this.confirmButton.setTextColor(confirmButtonTextColor);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.enabledCheckBox, viewModelAgreedGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on the full-refresh pass, because the listener object never changes.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.enabledCheckBox, null, mCheckedChangedCallback);
        }
    }

    @Override
    public void setViewModel(AgreementViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
