/*
 * Holds references to the login screen's button image, login button, email and password texts,
 * logo, divider and root layout, plus the VPointLoginActivity used by click handlers. A subclass
 * assigns the fields from the inflated layout and implements setActivity. getActivity returns
 * whatever was last stored.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class VPointLoginBinding extends ViewDataBinding {

  public final androidx.appcompat.widget.AppCompatImageView loginButtonImage;

  public final android.widget.Button loginButton;

  public final android.widget.TextView emailText;

  public final android.widget.ImageView logoImage;

  public final View divider;

  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public final android.widget.TextView passwordText;

  /**
   * Null until setActivity runs, and the implementation ignores clicks until then.
   */
  protected jp.co.sydato.crm.adk.ui.vpoint.VPointLoginActivity mActivity;

  /**
   * Parameters follow the field order, which differs from the slot order the implementation reads
   * them from.
   */
  protected VPointLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView loginButtonImage, android.widget.Button loginButton,
      android.widget.TextView emailText, android.widget.ImageView logoImage, View divider,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      android.widget.TextView passwordText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButtonImage = loginButtonImage;
    this.loginButton = loginButton;
    this.emailText = emailText;
    this.logoImage = logoImage;
    this.divider = divider;
    this.rootLayout = rootLayout;
    this.passwordText = passwordText;
  }

  public abstract void setActivity(
      jp.co.sydato.crm.adk.ui.vpoint.VPointLoginActivity activity);

  public jp.co.sydato.crm.adk.ui.vpoint.VPointLoginActivity getActivity() {
    return mActivity;
  }
}
