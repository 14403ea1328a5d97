/*
 * Exposes the terms-of-service screen's toolbar and web view as public final fields assigned once
 * in the constructor; the layout has no binding variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.sydato.crm.adk.widget.AppToolbar;
import jp.co.sydato.crm.adk.widget.AppWebView;

public abstract class TermsOfServiceActivityBinding extends ViewDataBinding {
  public final AppToolbar toolbar;

  public final AppWebView webView;

  protected TermsOfServiceActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppToolbar toolbar, AppWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webView = webView;
  }
}
