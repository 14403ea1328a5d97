/*
 * Holds typed references to a web fragment's toolbar layout, its back, close and share icons, and
 * its web view. It declares no variables and no setters, so it binds no data and attaches no
 * listeners itself.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WebFragmentBinding extends ViewDataBinding {

  public final androidx.appcompat.widget.AppCompatImageView backIcon;

  public final androidx.constraintlayout.widget.ConstraintLayout toolbarLayout;

  public final androidx.appcompat.widget.AppCompatImageView closeIcon;

  public final androidx.appcompat.widget.AppCompatImageView shareIcon;

  public final jp.co.sydato.crm.adk.widget.AppWebView webView;

  protected WebFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView backIcon,
      androidx.constraintlayout.widget.ConstraintLayout toolbarLayout,
      androidx.appcompat.widget.AppCompatImageView closeIcon,
      androidx.appcompat.widget.AppCompatImageView shareIcon,
      jp.co.sydato.crm.adk.widget.AppWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.toolbarLayout = toolbarLayout;
    this.closeIcon = closeIcon;
    this.shareIcon = shareIcon;
    this.webView = webView;
  }
}
