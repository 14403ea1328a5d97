/*
 * Base binding type for a layout that pairs a ScrollCenterRecyclerView with a ViewPager, plus a
 * bindable MenuViewModel held as the pager listener.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.menu.MenuViewModel;
import jp.co.sydato.crm.adk.widget.ScrollCenterRecyclerView;

public abstract class RecyclerPagerBinding extends ViewDataBinding {
    @NonNull
    public final ScrollCenterRecyclerView recyclerView;
    @NonNull
    public final ViewPager viewPager;
    @Bindable
    protected MenuViewModel mPagerListener;

    protected RecyclerPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ScrollCenterRecyclerView recyclerView, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.viewPager = viewPager;
    }
    /**
     * Returns the same view as recyclerView under another name; getVpMenus likewise returns
     * viewPager.
     */
    public ScrollCenterRecyclerView getTabCategory() { return recyclerView; }

    public ViewPager getVpMenus() { return viewPager; }

    public abstract void setPagerListener(@Nullable MenuViewModel pagerListener);

}
