/*
 * Drives a settings layout from two observable booleans in a CouponPointViewModel. One shows or
 * hides cardText, and the other swaps titleText's start icon. Fifteen views' clicks are routed to
 * MainActivity methods. Bits in mDirtyFlags record what changed: 0x1 is the slot-0 observable, 0x2
 * the slot-1 observable, 0x4 the activity, 0x8 the view model and 0x10 a full refresh.
 * executeBindings applies only the groups those bits touch. Click listeners are attached once, on
 * the full-refresh pass, and onClick reads mActivity at tap time, so replacing the activity needs
 * no view work.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.card.CouponPointViewModel;
import jp.co.sydato.crm.adk.R;
import jp.co.sydato.crm.adk.ui.main.MainActivity;

public class MainSettingsBindingImpl extends MainSettingsBinding implements app.callback.ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five views found by id take slots 17 to 21. The array is sized 22 so that index 21 fits.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 17);
        sViewsWithIds.put(R.id.pointLayout, 18);
        sViewsWithIds.put(R.id.barrier, 19);
        sViewsWithIds.put(R.id.pointImage, 20);
        sViewsWithIds.put(R.id.sectionLabel, 21);
    }
    // views
    private final android.widget.ScrollView mScrollView;
    /**
     * Views held only by this class rather than the parent: the back button in slot 1 and the
     * title TextView in slot 16, next to the root ScrollView in slot 0.
     */
    private final android.widget.ImageButton mBackButton;
    private final android.widget.TextView mTitleView;
    // listeners
    private final android.view.View.OnClickListener mClickCallback7;
    private final android.view.View.OnClickListener mClickCallback3;
    private final android.view.View.OnClickListener mClickCallback15;
    private final android.view.View.OnClickListener mClickCallback10;
    private final android.view.View.OnClickListener mClickCallback8;
    private final android.view.View.OnClickListener mClickCallback4;
    private final android.view.View.OnClickListener mClickCallback12;
    private final android.view.View.OnClickListener mClickCallback11;
    private final android.view.View.OnClickListener mClickCallback5;
    private final android.view.View.OnClickListener mClickCallback1;
    private final android.view.View.OnClickListener mClickCallback13;
    private final android.view.View.OnClickListener mClickCallback9;
    private final android.view.View.OnClickListener mClickCallback6;
    private final android.view.View.OnClickListener mClickCallback14;
    private final android.view.View.OnClickListener mClickCallback2;

    public MainSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private MainSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots. Slot 0 tracks the view model's getLoggedIn value and slot 1 its
        // getPointsEnabled value.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[17]
            );
        this.topImage.setTag(null);
        this.submitButton.setTag(null);
        this.mScrollView = (android.widget.ScrollView) bindings[0];
        this.mScrollView.setTag(null);
        this.mBackButton = (android.widget.ImageButton) bindings[1];
        this.mBackButton.setTag(null);
        this.mTitleView = (android.widget.TextView) bindings[16];
        this.mTitleView.setTag(null);
        this.titleText.setTag(null);
        this.dividerView.setTag(null);
        this.rootLayout.setTag(null);
        this.footerText.setTag(null);
        this.iconImage.setTag(null);
        this.userNameText.setTag(null);
        this.cardText.setTag(null);
        this.pointText.setTag(null);
        this.pointsText.setTag(null);
        this.pointImage.setTag(null);
        this.privacyPolicyText.setTag(null);
        this.howToUseText.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback7 = new app.callback.ClickListener(this, 7);
        // Each ClickListener is built with this handler and a number from 1 to 15. onClick
        // switches on that number, so these numbers must match its case labels.
        mClickCallback3 = new app.callback.ClickListener(this, 3);
        mClickCallback15 = new app.callback.ClickListener(this, 15);
        mClickCallback10 = new app.callback.ClickListener(this, 10);
        mClickCallback8 = new app.callback.ClickListener(this, 8);
        mClickCallback4 = new app.callback.ClickListener(this, 4);
        mClickCallback12 = new app.callback.ClickListener(this, 12);
        mClickCallback11 = new app.callback.ClickListener(this, 11);
        mClickCallback5 = new app.callback.ClickListener(this, 5);
        mClickCallback1 = new app.callback.ClickListener(this, 1);
        mClickCallback13 = new app.callback.ClickListener(this, 13);
        mClickCallback9 = new app.callback.ClickListener(this, 9);
        mClickCallback6 = new app.callback.ClickListener(this, 6);
        mClickCallback14 = new app.callback.ClickListener(this, 14);
        mClickCallback2 = new app.callback.ClickListener(this, 2);
        // Replaces the all-ones start value with 0x10. The first pass therefore attaches the
        // listeners, sets the title text and evaluates both observables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside both masks 0x19 and 0x1a, and it is the only bit that runs the
                // listener and title block.
                mDirtyFlags = 0x10L;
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
            // Variable id 1 takes the activity and id 15 the view model. Any other id returns
            // false with nothing stored.
            if (1 == variableId) {
                setActivity((MainActivity) variable);
            }
            else if (15 == variableId) {
                setViewModel((CouponPointViewModel) variable);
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
                return onChangeViewModelShowLogout((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelNotificationEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowLogout(androidx.databinding.ObservableBoolean viewModelShowLogout, int fieldId) {
        // Field id 0 marks bit 0x1 for the slot-0 observable, which is read through getLoggedIn.
        // Other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotificationEnabled(androidx.databinding.ObservableBoolean viewModelNotificationEnabled, int fieldId) {
        // Same rule for slot 1: field id 0 marks bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            // From pointImage. Like every case, it reads mActivity when the tap happens and does
            // nothing if it is null, so taps before setActivity are dropped.
            case 7: {
                // activity
                MainActivity activity = mActivity;


                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.openTermsOfService();
                }
                break;
            }
            // From iconImage.
            case 3: {
                // activity
                MainActivity activity = mActivity;


                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.openCustomerSupport();
                }
                break;
            }
            // From cardText, the view whose visibility follows the slot-0 value. Example: tapping
            // it reaches showLogoutDialog.
            case 15: {
                // activity
                MainActivity activity = mActivity;


                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.showLogoutDialog();
                }
                break;
            }
            // From privacyPolicyText.
            case 10: {
                // activity
                MainActivity activity = mActivity;


                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.openPrivacyPolicy();
                }
                break;
            }
            // From pointsText.
            case 8: {
                // activity
                MainActivity activity = mActivity;


                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.openAboutLog();
                }
                break;
            }
            // From rootLayout.
            case 4: {
                // activity
                MainActivity activity = mActivity;


                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.openPointCard();
                }
                break;
            }
            // From topImage.
            case 12: {
                // activity
                MainActivity activity = mActivity;


                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.openContactUs();
                }
                break;
            }
            // From howToUseText.
            case 11: {
                // activity
                MainActivity activity = mActivity;


                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.openHowToUse();
                }
                break;
            }
            // From submitButton.
            case 5: {
                // activity
                MainActivity activity = mActivity;


                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.openMobileChangeTakeover();
                }
                break;
            }
            // From the back button held in mBackButton.
            case 1: {
                // activity
                MainActivity activity = mActivity;


                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onCloseSettingsClicked();
                }
                break;
            }
            // From pointText.
            case 13: {
                // activity
                MainActivity activity = mActivity;


                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.openTcard();
                }
                break;
            }
            // From dividerView.
            case 9: {
                // activity
                MainActivity activity = mActivity;


                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.openPaymentInfo();
                }
                break;
            }
            // From titleText, whose start icon follows the slot-1 value.
            case 6: {
                // activity
                MainActivity activity = mActivity;


                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onNotificationSettingClicked();
                }
                break;
            }
            // From userNameText.
            case 14: {
                // activity
                MainActivity activity = mActivity;


                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.openCardHelp();
                }
                break;
            }
            // From footerText.
            case 2: {
                // activity
                MainActivity activity = mActivity;


                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.openProfile();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A change arriving mid-pass sets fresh bits
        // and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CouponPointViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelNotificationEnabled = null;
        android.graphics.drawable.Drawable titleTextDrawableStart = null;
        int cardTextVisibility = 0;
        // 0x1b is 0x1, 0x2, 0x8 and 0x10, every bit except the activity's 0x4. Setting only the
        // activity gives 0x4 & 0x1b = 0, and no view is touched.
        if ((dirtyFlags & 0x1bL) != 0) {
            int viewModelShowLogoutVisibility;
            // 0x19 is slot 0, the view model and a full refresh. Example: a slot-1 change alone
            // gives 0x2 & 0x19 = 0, so this block is skipped and the visibility keeps a
            // placeholder of 0. That placeholder is never applied, because the same mask gates
            // setVisibility.
            if ((dirtyFlags & 0x19L) != 0) {
                androidx.databinding.ObservableBoolean viewModelShowLogout = null;
                if (viewModel != null) {
                    // read viewModel.showLogout
                    viewModelShowLogout = viewModel.getLoggedIn();
                }
                updateRegistration(0, viewModelShowLogout);

                boolean viewModelShowLogoutGet = false;
                if (viewModelShowLogout != null) {
                    // read viewModel.showLogout.get()
                    viewModelShowLogoutGet = viewModelShowLogout.get();
                }

                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModelShowLogoutGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read viewModelShowLogoutGet ? View.VISIBLE : View.GONE
                viewModelShowLogoutVisibility = (viewModelShowLogoutGet) ? (View.VISIBLE) : (View.GONE);
            }
            else {
                viewModelShowLogoutVisibility = 0;
            }
            // 0x1a is slot 1, the view model and a full refresh.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.notificationEnabled
                    viewModelNotificationEnabled = viewModel.getPointsEnabled();
                }
                updateRegistration(1, viewModelNotificationEnabled);

                boolean viewModelNotificationEnabledGet = false;
                if (viewModelNotificationEnabled != null) {
                    // read viewModel.notificationEnabled.get()
                    viewModelNotificationEnabledGet = viewModelNotificationEnabled.get();
                }

                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModelNotificationEnabledGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // Picks one of two drawable resources by that boolean, loaded through titleText's
                // context.
                titleTextDrawableStart = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.titleText.getContext(), (viewModelNotificationEnabledGet) ? (2131231082) : (2131231081));
            }
            // Carries the visibility out of the inner block to the apply step. It holds 0 when the
            // 0x19 block was skipped.
            cardTextVisibility = viewModelShowLogoutVisibility;
        }
        // Listeners and the title string depend on no variable, so they are set only on a full
        // refresh.
        if ((dirtyFlags & 0x10L) != 0) {
            this.topImage.setOnClickListener(mClickCallback12);
            this.submitButton.setOnClickListener(mClickCallback5);
            this.mBackButton.setOnClickListener(mClickCallback1);
            // The title is a string resource formatted with a fixed literal argument.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleView, this.mTitleView.getResources().getString(2131820942, "4.4.1"));
            this.titleText.setOnClickListener(mClickCallback6);
            this.dividerView.setOnClickListener(mClickCallback9);
            this.rootLayout.setOnClickListener(mClickCallback4);
            this.footerText.setOnClickListener(mClickCallback2);
            this.iconImage.setOnClickListener(mClickCallback3);
            this.userNameText.setOnClickListener(mClickCallback14);
            this.cardText.setOnClickListener(mClickCallback15);
            this.pointText.setOnClickListener(mClickCallback13);
            this.pointsText.setOnClickListener(mClickCallback8);
            this.pointImage.setOnClickListener(mClickCallback7);
            this.privacyPolicyText.setOnClickListener(mClickCallback10);
            this.howToUseText.setOnClickListener(mClickCallback11);
        }
        // Each value is applied under the same mask it was computed under, so skipped placeholders
        // never reach the views.
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.titleText, titleTextDrawableStart);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.cardText.setVisibility(cardTextVisibility);
        }
    }

    @Override
    public void setActivity(MainActivity Activity) {
        // Marks 0x4, which no block in executeBindings checks. The new activity is simply read at
        // the next click.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(CouponPointViewModel ViewModel) {
        // Marks 0x8, which falls inside both masks. Both observables are re-read, and both slots
        // are re-registered to the new model's fields.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
