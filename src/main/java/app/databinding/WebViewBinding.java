/*
 * Holds references to the web view screen's toolbar buttons, title text, divider, content layout
 * and web view. It also carries the WebViewActivity that click handlers call and the
 * WebViewViewModel whose title is shown. A subclass assigns the views from the inflated layout and
 * implements both setters, which mark the variable changed and schedule a rebind. The getters
 * return the last stored values.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.coupon.WebViewViewModel;

public abstract class WebViewBinding extends ViewDataBinding {

  public final androidx.appcompat.widget.AppCompatImageView backButton;

  public final androidx.appcompat.widget.AppCompatImageView closeButton;

  public final androidx.constraintlayout.widget.ConstraintLayout toolbarLayout;

  public final androidx.appcompat.widget.AppCompatImageView shareButton;

  public final View divider;

  public final androidx.appcompat.widget.AppCompatImageView reloadButton;

  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

  public final android.widget.TextView titleText;

  public final jp.co.sydato.crm.adk.widget.AppWebView webView;

  /**
   * Read at click time by the implementation, so replacing it needs no rebind to take effect.
   */
  protected jp.co.sydato.crm.adk.ui.web.WebViewActivity mActivity;

  /**
   * Source of the title text. When it is null the implementation passes a null title to titleText.
   */
  protected WebViewViewModel mViewModel;

  protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView backButton,
      androidx.appcompat.widget.AppCompatImageView closeButton,
      androidx.constraintlayout.widget.ConstraintLayout toolbarLayout,
      androidx.appcompat.widget.AppCompatImageView shareButton, View divider,
      androidx.appcompat.widget.AppCompatImageView reloadButton,
      androidx.constraintlayout.widget.ConstraintLayout contentLayout,
      android.widget.TextView titleText, jp.co.sydato.crm.adk.widget.AppWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.toolbarLayout = toolbarLayout;
    this.shareButton = shareButton;
    this.divider = divider;
    this.reloadButton = reloadButton;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.webView = webView;
  }

  public abstract void setActivity(
      jp.co.sydato.crm.adk.ui.web.WebViewActivity activity);

  public jp.co.sydato.crm.adk.ui.web.WebViewActivity getActivity() {
    return mActivity;
  }

  public abstract void setViewModel(WebViewViewModel viewModel);

  public WebViewViewModel getViewModel() {
    return mViewModel;
  }
}
