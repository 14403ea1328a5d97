/*
 * Binds the web view layout: it shows the view model's observable title in titleText and routes
 * four toolbar buttons to the activity. The constructor finds ten views, creates the click
 * listeners and schedules a full rebind. executeBindings reads the title when the title field, the
 * view model or everything is dirty, registers to observe the title field, and attaches listeners
 * only on a full rebind. Title changes arrive through onFieldChange and set a dirty bit, so the
 * next pass rereads the text.
 */
package app.databinding;

import android.view.View;

import app.coupon.WebViewViewModel;

public class WebViewBindingImpl extends WebViewBinding implements app.callback.ClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps resource ids to slots 6 to 9 for views found by id. Slots 1 to 5 are the tagged
        // buttons and title, and slot 0 is the root.
        sViewsWithIds.put(2131296933, 6);
        sViewsWithIds.put(2131296594, 7);
        sViewsWithIds.put(2131297009, 8);
        sViewsWithIds.put(2131296527, 9);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootView;
    private final android.view.View.OnClickListener mReloadCallback;
    private final android.view.View.OnClickListener mShareCallback;
    private final android.view.View.OnClickListener mBackCallback;
    private final android.view.View.OnClickListener mCloseCallback;

    public WebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private WebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves one observable slot, id 0, used for the title field. Slot
        // order is backButton 4, closeButton 1, toolbarLayout 9, shareButton 5, divider 7,
        // reloadButton 3, contentLayout 6, titleText 2, webView 8.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (jp.co.sydato.crm.adk.widget.AppWebView) bindings[8]
            );
        this.backButton.setTag(null);
        this.closeButton.setTag(null);
        this.shareButton.setTag(null);
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.reloadButton.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mReloadCallback = new app.callback.ClickListener(this, 2);
        mShareCallback = new app.callback.ClickListener(this, 4);
        mBackCallback = new app.callback.ClickListener(this, 3);
        mCloseCallback = new app.callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit 0x8. It is part of the 0xd mask, so invalidating
                // also rereads the title.
                mDirtyFlags = 0x8L;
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
        // variable id 1: activity, 15: viewModel
        if (1 == variableId) {
            setActivity((jp.co.sydato.crm.adk.ui.web.WebViewActivity) variable);
        }
        else if (15 == variableId) {
            setViewModel((WebViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(jp.co.sydato.crm.adk.ui.web.WebViewActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x2 appears in neither mask in executeBindings. The activity is only read inside
            // onClick.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(WebViewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in the 0xd mask. A new view model therefore makes the next pass fetch its
            // title field and move the observer registration to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the title field registered in executeBindings. Returning true requests a
        // rebind, and other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        // field id 0: any property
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
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        WebViewViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.getTitle() != null
        boolean viewModelGetTitleJavaLangObjectNull = false;
        // viewModel.getTitle()
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        // viewModel.getTitle().get()
        java.lang.String viewModelTitleGet = null;

        // 0xd combines 0x1 (title changed), 0x4 (view model replaced) and 0x8 (full rebind).
        // Example: setViewModel gives 0x4, and 0x4 & 0xd = 0x4, so the title is read. setActivity
        // alone gives 0x2, and 0x2 & 0xd = 0, so the title and its registration are left alone.
        if ((dirtyFlags & 0xdL) != 0) {



                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
            // With a null view model, viewModelTitle stays null, and the text below is set to
            // null.
            if (viewModelJavaLangObjectNull) {


                viewModelTitle = viewModel.getTitle();
            }
            // also clears the registration when there is no title field
            updateRegistration(0, viewModelTitle);

                // viewModel.getTitle() != null
                viewModelGetTitleJavaLangObjectNull = (viewModelTitle) != (null);
            if (viewModelGetTitleJavaLangObjectNull) {




                viewModelTitleGet = viewModelTitle.get();
            }
        }
        // Listeners are set only on a full rebind because they fetch the activity when clicked.
        if ((dirtyFlags & 0x8L) != 0) {

            this.backButton.setOnClickListener(mBackCallback);
            this.closeButton.setOnClickListener(mCloseCallback);
            this.shareButton.setOnClickListener(mShareCallback);
            this.reloadButton.setOnClickListener(mReloadCallback);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Uses the same mask as the read above, so the text is only set in a pass that has
            // just read it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
    }

    // Callback Listeners
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg) {
        // Each case copies mActivity once and skips the call when it is null, so taps before
        // setActivity do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity
                jp.co.sydato.crm.adk.ui.web.WebViewActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.finish();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity
                jp.co.sydato.crm.adk.ui.web.WebViewActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.reload();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // activity
                jp.co.sydato.crm.adk.ui.web.WebViewActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.onBackPressed();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // activity
                jp.co.sydato.crm.adk.ui.web.WebViewActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.goForward();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.Title
        flag 1 (0x2L): activity
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
