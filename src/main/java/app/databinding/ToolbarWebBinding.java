/*
 * Abstract data-binding base that exposes an AppToolbar and an AppWebView as public final fields,
 * with no binding variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.sydato.crm.adk.widget.AppToolbar;
import jp.co.sydato.crm.adk.widget.AppWebView;

public abstract class ToolbarWebBinding extends ViewDataBinding {
  // views
  public final AppToolbar toolbar;

  public final AppWebView webView;

  /**
   * Views are taken toolbar first, then web view, matching slots 1 and 2 in
   * ToolbarWebLayoutBinding.
   */
  protected ToolbarWebBinding(Object bindingComponent, View root, int localFieldCount,
      AppToolbar toolbar, AppWebView webView) {
    super(bindingComponent, root, localFieldCount);
    this.toolbar = toolbar;
    this.webView = webView;
  }
}
