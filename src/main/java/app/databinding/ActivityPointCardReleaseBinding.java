/*
 * Exposes the submit button, toolbar and four text views of the point-card release screen as
 * public final fields, set once in the constructor from the views the subclass maps; the layout
 * declares no binding variables, so there are no setters or getters.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPointCardReleaseBinding extends ViewDataBinding {
  public final Button submitButton;

  public final Toolbar toolbar;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView bodyText;

  public final TextView footerText;

  protected ActivityPointCardReleaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, Toolbar toolbar, TextView titleText, TextView subtitleText,
      TextView bodyText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
    this.footerText = footerText;
  }
}
