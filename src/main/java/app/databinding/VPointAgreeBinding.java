/*
 * Holds references to the consent screen's logo image, agree button, divider, message text and web
 * view, plus the VPointAgreeActivity that click handlers call. A subclass fills the fields from
 * the inflated layout and implements setActivity. getActivity returns the last stored activity.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class VPointAgreeBinding extends ViewDataBinding {

  public final androidx.appcompat.widget.AppCompatImageView logoImage;

  public final android.widget.Button agreeButton;

  public final View divider;

  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public final android.widget.TextView messageText;

  public final jp.co.sydato.crm.adk.widget.AppWebView webView;

  /**
   * Stays null until setActivity is called, and the implementation ignores clicks until then.
   */
  protected jp.co.sydato.crm.adk.ui.vpoint.VPointAgreeActivity mActivity;

  protected VPointAgreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView logoImage, android.widget.Button agreeButton,
      View divider, androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      android.widget.TextView messageText, jp.co.sydato.crm.adk.widget.AppWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.agreeButton = agreeButton;
    this.divider = divider;
    this.rootLayout = rootLayout;
    this.messageText = messageText;
    this.webView = webView;
  }

  public abstract void setActivity(
      jp.co.sydato.crm.adk.ui.vpoint.VPointAgreeActivity activity);

  public jp.co.sydato.crm.adk.ui.vpoint.VPointAgreeActivity getActivity() {
    return mActivity;
  }
}
