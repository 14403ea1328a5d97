/*
 * Declares the toolbar and web view of a web screen layout as public final fields, filled by a
 * subclass through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.sydato.crm.adk.widget.AppToolbar;
import jp.co.sydato.crm.adk.widget.AppWebView;

public abstract class WebScreenBindingBase extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final AppToolbar toolbar;
    @androidx.annotation.NonNull
    public final AppWebView webView;

    /**
     * ViewDataBinding gets the root and tracked-field count before the two views are stored.
     */
    protected WebScreenBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , AppToolbar toolbar
        , AppWebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
