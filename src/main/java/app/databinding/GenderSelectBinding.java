/*
 * Binds a gender value to one TextView: it shows a label for that gender, and it picks the
 * background color by whether the gender equals the one held in the view model's gender field.
 * Setters and the observable-field callback only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the view
 * properties whose bits are set. The bits are 0x1 for a change inside the view model's gender
 * field, 0x2 for a new view model, 0x4 for a new gender and 0x8 for a full invalidation.
 */
package app.databinding;

import android.view.View;

import app.onboarding.ProfileFragment;

public class GenderSelectBinding extends BaseSelectBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;


    /**
     * Starts with every bit set; the constructor's call to invalidateAll then narrows it to the
     * full-invalidation bit 0x8.
     */
    private long mDirtyFlags = -1L;




    public GenderSelectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a single slot, slot 0, which becomes genderText in the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private GenderSelectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observation slot, used for the view model's gender
        // field.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[0]
        );
        this.genderText.setTag(null);
        setRootTag(root);

        // Forces a first pass, so the label and background are set even if no variable is ever
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x8 falls inside both masks 0xf and 0xc, so the next
                // pass rebuilds both the background and the label.
                mDirtyFlags = 8;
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
        // Only variable ids 15 and 6 are routed to setters; any other id changes nothing and
        // returns false.
        if (15 == variableId) {
            setViewModel((app.onboarding.ProfileViewModel) variable);
        }
        else if (6 == variableId) {
            setGender((jp.co.sydato.crm.adk.data.service.converter.Gender) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.onboarding.ProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setGender(jp.co.sydato.crm.adk.data.service.converter.Gender Gender) {
        this.mGender = Gender;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onGenderChanged((androidx.databinding.ObservableField<jp.co.sydato.crm.adk.data.service.converter.Gender>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and returns true so a rebind follows; any other field id is
     * ignored and returns false.
     */
    private boolean onGenderChanged(androidx.databinding.ObservableField<jp.co.sydato.crm.adk.data.service.converter.Gender> Gender, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are copied and cleared under the same lock the setters use, so a setter
            // running during this pass sets fresh bits for another pass instead of losing them.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<jp.co.sydato.crm.adk.data.service.converter.Gender> viewModelGender = null;
        int genderBackgroundColor = 0;
        jp.co.sydato.crm.adk.data.service.converter.Gender gender = mGender;
        jp.co.sydato.crm.adk.data.service.converter.Gender viewModelGenderGet = null;
        app.onboarding.ProfileViewModel viewModel = mViewModel;
        boolean viewModelGenderGetBoolean = false;
        java.lang.String genderLabelGender = null;

        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.gender
                    viewModelGender = viewModel.getGender();
                }
                // Registers the current gender field in slot 0 so that its changes reach
                // onFieldChange; with a null view model, null is registered in that slot.
                updateRegistration(0, viewModelGender);


                // With no view model or no field, the held value stays null; the comparison is by
                // reference, so a null gender then counts as selected.
                if (viewModelGender != null) {
                    // read viewModel.gender.get()
                    viewModelGenderGet = viewModelGender.get();
                }
                // read viewModel.gender.get() == gender
                viewModelGenderGetBoolean = (viewModelGenderGet) == (gender);
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelGenderGetBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // the selected gender gets a different background color
                genderBackgroundColor = viewModelGenderGetBoolean ? androidx.databinding.ViewDataBinding.getColorFromResource(genderText, 2131099784) : androidx.databinding.ViewDataBinding.getColorFromResource(genderText, 2131099783);
            // Mask 0xc means the label depends only on the gender variable; for example,
            // dirtyFlags 0x1 gives 0x1 & 0xc = 0, so a change inside the view model's field
            // recolors the background but keeps the label.
            if ((dirtyFlags & 0xcL) != 0) {
                genderLabelGender = ProfileFragment.genderLabel(gender);
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // The chosen color int is turned into a drawable before it is set as the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.genderText, androidx.databinding.adapters.Converters.convertColorToDrawable(genderBackgroundColor));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genderText, genderLabelGender);
        }
    }
}
