/*
 * Declares the views and the two bindable inputs shared by menu detail layouts: a Menu and a rule
 * that maps a string to a Boolean. Subclasses locate the nine views and pass them to the
 * constructor. They also implement the two setters, which store each input and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import jp.co.sydato.crm.adk.data.service.Menu;
import jp.co.sydato.crm.adk.widget.MenuBannerView;
import kotlin.jvm.functions.Function1;

public abstract class MenuDetailBinding extends ViewDataBinding {
    @NonNull
    public final MenuBannerView bannerView;
    @NonNull
    public final Button externalButtonOne;
    @NonNull
    public final Button externalButtonTwo;
    @NonNull
    public final LinearLayout buttonRow;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView remarksView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView priceView;
    /**
     * MenuDetailContentBinding calls this rule with the remarks text, and a true result hides the
     * remarks view. A null rule, or a null result, counts as false.
     */
    @Bindable
    protected Function1<String, Boolean> mVisibilityRule;
    @Bindable
    protected Menu mMenu;

    protected MenuDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MenuBannerView bannerView, Button externalButtonOne, Button externalButtonTwo,
        LinearLayout buttonRow, TabLayout tabLayout, TextView remarksView, TextView descriptionView,
        TextView nameView, TextView priceView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
        this.externalButtonOne = externalButtonOne;
        this.externalButtonTwo = externalButtonTwo;
        this.buttonRow = buttonRow;
        this.tabLayout = tabLayout;
        this.remarksView = remarksView;
        this.descriptionView = descriptionView;
        this.nameView = nameView;
        this.priceView = priceView;
    }
    public abstract void setVisibilityRule(@Nullable Function1<String, Boolean> visibilityRule);

    public abstract void setMenu(@Nullable Menu menu);

}
