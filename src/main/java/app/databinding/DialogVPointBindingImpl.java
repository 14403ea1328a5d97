/*
 * Binds a card-select dialog whose two row layouts forward clicks to the CardSelectDialog set as
 * viewModel. The constructor builds two ClickListener objects tied to this handler,
 * executeBindings attaches them on the full pass, and onClick reads mViewModel at click time, so
 * replacing the model needs no listener rewiring. The dirty word uses 0x1 for the view model and
 * 0x2 for the full pass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.callback.ClickListener;

public class DialogVPointBindingImpl extends DialogVPointBinding implements ClickListener.ClickHandler {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, mapBindings finds the three views through their layout tags only.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @androidx.annotation.NonNull
    private final LinearLayout mboundView0;
    @androidx.annotation.NonNull
    private final LinearLayout tcardSelectLayout;
    @androidx.annotation.NonNull
    private final LinearLayout rakutenCardSelectLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback12;
    /**
     * Both listeners are built once in the constructor with ids 2 and 1, the cases onClick
     * switches on.
     */
    private final android.view.View.OnClickListener mCallback11;

    public DialogVPointBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogVPointBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Slot 0 is the root; slots 1 and 2 are the two selectable card rows.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tcardSelectLayout = (android.widget.LinearLayout) bindings[1];
        this.tcardSelectLayout.setTag(null);
        this.rakutenCardSelectLayout = (android.widget.LinearLayout) bindings[2];
        this.rakutenCardSelectLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new ClickListener(this, 2);
        // The listeners must exist before invalidateAll, because the first executeBindings
        // attaches them.
        mCallback11 = new ClickListener(this, 1);
        invalidateAll();
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only 0x2, the bit that makes executeBindings attach the click listeners.
            mDirtyFlags = 0x2L;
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
        // Id 7 is the viewModel variable; any other id leaves state alone and returns false.
        if (7 == variableId) {
            setViewModel((app.card.CardSelectDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable app.card.CardSelectDialog ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the model changed, but executeBindings acts only on 0x2, so this
            // rebind sets nothing; clicks still reach the new model because onClick reads
            // mViewModel.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        // Example: after invalidateAll the flags are 0x2 and both listeners are set; after a later
        // setViewModel they are 0x1 and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.tcardSelectLayout.setOnClickListener(mCallback11);
            this.rakutenCardSelectLayout.setOnClickListener(mCallback12);
        }
    }
    // callback impls
    @Override
    public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
        // Case 1 comes from the first card row and case 2 from the second; other ids do nothing.
        switch(callbackArg_0) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.card.CardSelectDialog viewModel = mViewModel;



                // Copying mViewModel to a local first means a concurrent setViewModel(null) cannot
                // null it between the check and the call; with no model the click is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.selectTCard()
                    viewModel.selectTCard();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                app.card.CardSelectDialog viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.selectRakutenCard()
                    viewModel.selectRakutenCard();
                }
                break;
            }
        }
    }
}
