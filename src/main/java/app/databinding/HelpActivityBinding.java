/*
 * Holds the help screen's title text, tab layout, toolbar and pager as final fields, assigned once
 * in the constructor by a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import jp.co.sydato.crm.adk.widget.AppToolbar;

public abstract class HelpActivityBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TabLayout tabLayout;
    public final AppToolbar toolbar;

    public final ViewPager pager;



    protected HelpActivityBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.tabs.TabLayout tabLayout
        , android.widget.TextView titleText
        , jp.co.sydato.crm.adk.widget.AppToolbar toolbar
        , androidx.viewpager.widget.ViewPager pager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.pager = pager;
    }
}
