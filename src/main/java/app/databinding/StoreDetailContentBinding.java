/*
 * Binds the store detail screen to the store held in the view model's observable store field. It
 * shows the name, mobile order title, hours note, a joined address, the phone number and a list of
 * the store's search conditions, plus hours text formatted by the activity. Setters and the field
 * callback OR bits into mDirtyFlags: 0x1 for a change in the store field, 0x4 for the activity,
 * 0x8 for the view model and 0x10 for a full invalidation. executeBindings snapshots and clears
 * them and updates only the views whose mask matches. Five click listeners, created once, carry
 * callback ids 1 to 5, which onClick maps to activity actions.
 */
package app.databinding;

import android.view.View;

public class StoreDetailContentBinding extends StoreDetailBinding implements app.callback.ClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ten id-tagged views go to slots 12 to 21; slots 1 to 11 hold the other bound views, and slot
     * 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296933, 12);
        sViewsWithIds.put(2131296894, 13);
        sViewsWithIds.put(2131296906, 14);
        sViewsWithIds.put(2131296908, 15);
        sViewsWithIds.put(2131296615, 16);
        sViewsWithIds.put(2131296596, 17);
        sViewsWithIds.put(2131296858, 18);
        sViewsWithIds.put(2131296597, 19);
        sViewsWithIds.put(2131296465, 20);
        sViewsWithIds.put(2131296598, 21);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView8;
    private final android.widget.TextView mboundView9;
    // variables
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback7;




    public StoreDetailContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 22 slots: the root, eleven bound views and the ten ids in the static table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private StoreDetailContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives slot 0 to the view model's store field.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[21]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[10]
        );
        this.storeImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.storeHoursList.setTag(null);
        this.storeNameText.setTag(null);
        this.storeHoursText.setTag(null);
        this.storeMapText.setTag(null);
        this.storeTelValueText.setTag(null);
        this.storeCloseButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new app.callback.ClickListener(this, 5);
        mCallback3 = new app.callback.ClickListener(this, 3);
        mCallback1 = new app.callback.ClickListener(this, 1);
        mCallback4 = new app.callback.ClickListener(this, 4);
        mCallback7 = new app.callback.ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside masks 0x1d and 0x19, so the first pass fills every text and the
                // list and attaches the click listeners.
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
        // Variable id 6 goes to the store, 1 to the activity and 15 to the view model; any other
        // id returns false.
        if (6 == variableId) {
            setStore((jp.co.sydato.crm.adk.data.service.Store) variable);
        }
        else if (1 == variableId) {
            setActivity((jp.co.sydato.crm.adk.ui.storesearch.StoreDetailActivity) variable);
        }
        else if (15 == variableId) {
            setViewModel((app.storesearch.StoreDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(jp.co.sydato.crm.adk.ui.storesearch.StoreDetailActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(app.storesearch.StoreDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setStore(jp.co.sydato.crm.adk.data.service.Store Store) {
        // Stores the value with no dirty bit or rebind; executeBindings reads the store from the
        // view model, not from this field.
        this.mStore = Store;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStoreChanged((androidx.databinding.ObservableField<jp.co.sydato.crm.adk.data.service.Store>) object, fieldId);
        }
        return false;
    }
    private boolean onStoreChanged(androidx.databinding.ObservableField<jp.co.sydato.crm.adk.data.service.Store> Store, int fieldId) {
        // Only fieldId 0 sets bit 0x1; any other field id returns false and triggers nothing.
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
        androidx.databinding.ObservableField<jp.co.sydato.crm.adk.data.service.Store> viewModelStores = null;
        java.lang.String storeGetMobileOrderTitle = null;
        java.lang.String activityFormatHoursViewModelStoresHour = null;
        jp.co.sydato.crm.adk.ui.storesearch.StoreDetailActivity activity = mActivity;
        java.lang.String storeGetStreet = null;
        java.lang.String viewModelStoresHour = null;
        jp.co.sydato.crm.adk.data.service.Store viewModelStoresGet = null;
        java.lang.String storeGetCity = null;
        java.util.List<jp.co.sydato.crm.adk.data.service.SearchCondition> storeSearchCondition = null;
        java.lang.String storeGetProvince = null;
        java.lang.String storeGetName = null;
        java.lang.String storeGetTel = null;
        java.lang.String storeGetHoursNote = null;
        app.storesearch.StoreDetailViewModel viewModel = mViewModel;
        java.lang.String stringValueOfStoreSearchActivityGetStoreGetProvinceStoreGetCity = null;
        java.lang.String provinceCity = null;

        // Mask 0x1d covers a store-field change, a new activity, a new view model and a full
        // invalidation; each of these rereads the current store from the view model.
        if ((dirtyFlags & 0x1dL) != 0) {



                if (viewModel != null) {
                    // read viewModel.stores
                    viewModelStores = viewModel.getStores();
                }
                // Registers the store field in slot 0; with a null view model, null is registered
                // and the store stays null.
                updateRegistration(0, viewModelStores);


                if (viewModelStores != null) {
                    // read viewModel.stores.get()
                    viewModelStoresGet = viewModelStores.get();
                }
            // Mask 0x19 leaves out the activity bit: for dirtyFlags 0x4, 0x4 & 0x19 = 0, so
            // setting only the activity reformats the hours but leaves the other texts as they
            // were.
            if ((dirtyFlags & 0x19L) != 0) {

                // read store != null ? store.getMobileOrderTitle() : null
                storeGetMobileOrderTitle = ((viewModelStoresGet) != (null)) ? viewModelStoresGet.getMobileOrderTitle() : null;
                // read store != null ? store.getStreet() : null
                storeGetStreet = ((viewModelStoresGet) != (null)) ? viewModelStoresGet.getStreet() : null;
                // read store != null ? store.getCity() : null
                storeGetCity = ((viewModelStoresGet) != (null)) ? viewModelStoresGet.getCity() : null;
                // read store != null ? store.getSearchConditions() : null
                storeSearchCondition = ((viewModelStoresGet) != (null)) ? viewModelStoresGet.getSearchConditions() : null;
                // read store != null ? store.getProvince() : null
                storeGetProvince = ((viewModelStoresGet) != (null)) ? viewModelStoresGet.getProvince() : null;
                // read store != null ? store.getName() : null
                storeGetName = ((viewModelStoresGet) != (null)) ? viewModelStoresGet.getName() : null;
                // read store != null ? store.getTel() : null
                storeGetTel = ((viewModelStoresGet) != (null)) ? viewModelStoresGet.getTel() : null;
                // read store != null ? store.getHoursNote() : null
                storeGetHoursNote = ((viewModelStoresGet) != (null)) ? viewModelStoresGet.getHoursNote() : null;

                // read String.valueOf(store.province) + String.valueOf(store.city)
                provinceCity = java.lang.String.valueOf(storeGetProvince) + java.lang.String.valueOf(storeGetCity);
                // read (String.valueOf(store.province) + String.valueOf(store.city)) + String.valueOf(store.street)
                stringValueOfStoreSearchActivityGetStoreGetProvinceStoreGetCity = provinceCity + storeGetStreet;
            }
                // The hours are read only from a non-null store; the activity formats them, and
                // with no activity the formatted text stays null.
                if (viewModelStoresGet != null) {
                    // read viewModel.stores.get().hour
                    viewModelStoresHour = viewModelStoresGet.getHour();
                }
                if (activity != null) {
                    // read activity.formatHours(viewModel.stores.get().hour)
                    activityFormatHoursViewModelStoresHour = activity.formatHours(viewModelStoresHour);
                }
        }
        // Runs only on a full invalidation: it attaches the five listeners and sets the hours
        // list's item layout once.
        if ((dirtyFlags & 0x10L) != 0) {

            this.storeImage.setOnClickListener(mCallback6);
            // mCallback1 (id 1) goes on mboundView1, mCallback7 (id 2) on mboundView8 and
            // mCallback3 (id 3) on mboundView9; mCallback4 (id 4) goes on the close button and
            // mCallback6 (id 5) on the store image.
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView8.setOnClickListener(mCallback7);
            this.mboundView9.setOnClickListener(mCallback3);
            app.binding.RecyclerViewBindings.setItemLayout(this.storeHoursList, 2131492907);
            this.storeCloseButton.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // mboundView2 shows the store name, mboundView8 the mobile order title, storeNameText
            // the hours note and storeTelValueText the phone number.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, storeGetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, storeGetMobileOrderTitle);
            // The hours list receives the store's search conditions, or null when there is no
            // store.
            app.binding.RecyclerViewBindings.setListItems(this.storeHoursList, storeSearchCondition);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storeNameText, storeGetHoursNote);
            // The address is province, city and street joined without separators, so "A", "B" and
            // "C" give "ABC"; a null part appears as the text null, because String.valueOf and
            // string concatenation both render null that way.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storeMapText, stringValueOfStoreSearchActivityGetStoreGetProvinceStoreGetCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storeTelValueText, storeGetTel);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // Under mask 0x1d this text also updates when only the activity changes, since the
            // activity does the formatting.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storeHoursText, activityFormatHoursViewModelStoresHour);
        }
    }

    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0){
        // Each case reads mActivity at click time and does nothing when no activity is set; ids 1
        // to 5 map in turn to the back, mobile order, store action, close and store image actions.
        switch(callbackId) {
            case 1: {
                jp.co.sydato.crm.adk.ui.storesearch.StoreDetailActivity activity = mActivity;
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
            case 2: {
                jp.co.sydato.crm.adk.ui.storesearch.StoreDetailActivity activity = mActivity;
                if (activity != null) {
                    activity.onMobileOrderClick();
                }
                break;
            }
            case 3: {
                jp.co.sydato.crm.adk.ui.storesearch.StoreDetailActivity activity = mActivity;
                if (activity != null) {
                    activity.onStoreActionClick();
                }
                break;
            }
            case 4: {
                jp.co.sydato.crm.adk.ui.storesearch.StoreDetailActivity activity = mActivity;
                if (activity != null) {
                    activity.onCloseButtonClick();
                }
                break;
            }
            case 5: {
                jp.co.sydato.crm.adk.ui.storesearch.StoreDetailActivity activity = mActivity;
                if (activity != null) {
                    activity.onStoreImageClick();
                }
                break;
            }
        }
    }
}
