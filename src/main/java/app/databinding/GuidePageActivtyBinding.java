/*
 * Declares the guide page layout's tab dots, two text views and pager as final fields, plus a tab
 * view-model slot; a concrete subclass supplies the views through the constructor and implements
 * setTabViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import app.onboarding.GuidePageViewModel;

import jp.co.sydato.crm.adk.widget.InterceptViewPager;

public abstract class GuidePageActivtyBinding extends ViewDataBinding {
    public final TextView subtitleText;
    public final TabLayout tlDot;
    public final TextView tvNext;
    protected GuidePageViewModel mTabViewModel;

    public final InterceptViewPager vpGuidepage;



    protected GuidePageActivtyBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.tabs.TabLayout tabLayout
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , jp.co.sydato.crm.adk.widget.InterceptViewPager pager
    ) {
        // localFieldCount is the number of observable slots the subclass will track.
        super(bindingComponent, root, localFieldCount);
        this.tlDot = tabLayout;
        // The titleText argument is stored in tvNext, and subtitleText in subtitleText.
        this.tvNext = titleText;
        this.subtitleText = subtitleText;
        this.vpGuidepage = pager;
    }
    public abstract void setTabViewModel(app.onboarding.GuidePageViewModel TabViewModel);
}
