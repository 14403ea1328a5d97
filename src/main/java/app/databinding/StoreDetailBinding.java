/*
 * Declares the store detail layout's views as final fields, from dividers and containers to the
 * name, address, hours, phone and map texts, the hours list and the close button. It also holds
 * slots for the activity, the store and the view model. A concrete subclass passes every view
 * through the single constructor and implements the activity and view-model setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.storesearch.StoreDetailViewModel;

import jp.co.sydato.crm.adk.data.service.Store;
import jp.co.sydato.crm.adk.ui.storesearch.StoreDetailActivity;

public abstract class StoreDetailBinding extends ViewDataBinding {
    public final View storeDividerBottom;
    public final View storeDividerMiddle;
    public final View storeDividerTop;
    public final ImageView storeImage;
    public final LinearLayout storeLayout;
    public final TextView storeMapText;
    public final TextView storeNameText;
    public final TextView storeTelText;
    public final TextView storeTelValueText;
    /**
     * The concrete binding forwards its click actions to this activity and has it format the
     * opening hours.
     */
    protected StoreDetailActivity mActivity;

        /**
         * The store slot has no abstract setter; the concrete binding assigns it through its own
         * setStore.
         */
        protected Store mStore;

        protected StoreDetailViewModel mViewModel;

    public final ConstraintLayout storeCardLayout;

    public final TextView storeHoursText;

    public final RecyclerView storeHoursList;

    public final TextView storeAddressText;

    public final ImageView storeCloseButton;

    public final LinearLayout storeInfoLayout;

    public final LinearLayout storeActionLayout;

    public final TextView storeStreetText;



    /**
     * Seventeen views are taken in the listed order; a subclass casting them from a bindings array
     * must keep that order, because many share a type, so a swap would still compile.
     */
    protected StoreDetailBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout storeLayout
        , android.widget.ImageView storeImage
        , android.view.View storeDividerTop
        , android.view.View storeDividerBottom
        , android.view.View storeDividerMiddle
        , android.widget.LinearLayout storeInfoLayout
        , androidx.recyclerview.widget.RecyclerView storeHoursList
        , android.widget.LinearLayout storeActionLayout
        , android.widget.TextView storeNameText
        , android.widget.TextView storeAddressText
        , android.widget.TextView storeHoursText
        , android.widget.TextView storeTelText
        , android.widget.TextView storeMapText
        , android.widget.TextView storeStreetText
        , android.widget.TextView storeTelValueText
        , androidx.constraintlayout.widget.ConstraintLayout storeCardLayout
        , android.widget.ImageView storeCloseButton
    ) {
        // Each parameter is stored in the field of the same name.
        super(bindingComponent, root, localFieldCount);
        this.storeLayout = storeLayout;
        this.storeImage = storeImage;
        this.storeDividerTop = storeDividerTop;
        this.storeDividerBottom = storeDividerBottom;
        this.storeDividerMiddle = storeDividerMiddle;
        this.storeInfoLayout = storeInfoLayout;
        this.storeHoursList = storeHoursList;
        this.storeActionLayout = storeActionLayout;
        this.storeNameText = storeNameText;
        this.storeAddressText = storeAddressText;
        this.storeHoursText = storeHoursText;
        this.storeTelText = storeTelText;
        this.storeMapText = storeMapText;
        this.storeStreetText = storeStreetText;
        this.storeTelValueText = storeTelValueText;
        this.storeCardLayout = storeCardLayout;
        this.storeCloseButton = storeCloseButton;
    }
    public abstract void setActivity(jp.co.sydato.crm.adk.ui.storesearch.StoreDetailActivity Activity);
    public abstract void setViewModel(app.storesearch.StoreDetailViewModel ViewModel);
}
