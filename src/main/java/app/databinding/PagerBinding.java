/*
 * Holds the layout's ViewPager as a final field; there are no bound variables or abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PagerBinding extends ViewDataBinding {

    public final androidx.viewpager.widget.ViewPager pager;

    protected PagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.viewpager.widget.ViewPager pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
    }

}
