/*
 * Holds direct references to the views of a contact form layout in final fields, so callers reach
 * them without lookups. The constructor first gives ViewDataBinding the binding component, root
 * view and count of observed local fields, then stores each view once. mViewModel is left for
 * subclasses to assign.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.coupon.detail.PointCardViewModel;

public abstract class ContactFormBinding extends ViewDataBinding {

  public final Button submitButton;

  public final EditText nameInput;

  public final EditText emailInput;

  public final TextView nameLabel;

  public final TextView emailLabel;

  public final TextView messageLabel;

  public final TextView errorText;

  protected PointCardViewModel mViewModel;

  protected ContactFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, EditText nameInput, EditText emailInput, TextView nameLabel,
      TextView emailLabel, TextView messageLabel, TextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.nameLabel = nameLabel;
    this.emailLabel = emailLabel;
    this.messageLabel = messageLabel;
    this.errorText = errorText;
  }
}
