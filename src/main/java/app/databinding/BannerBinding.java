/*
 * Exposes the layout's single BannerView as a final field; the layout has no bound variables or
 * setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BannerBinding extends ViewDataBinding {

    public final jp.co.sydato.crm.adk.widget.BannerView bannerView;

    protected BannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , jp.co.sydato.crm.adk.widget.BannerView bannerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
    }

}
