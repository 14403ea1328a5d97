/*
 * Declares the form screen's views, a save button, two edit fields and four text views, as public
 * final fields, plus a protected PointCardLoginViewModel slot. In the shown subclass,
 * setFormViewModel also marks the binding dirty and schedules a rebind; getFormViewModel just
 * returns the stored reference.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.pointcard.PointCardLoginViewModel;

public abstract class FragmentFormBaseBinding extends ViewDataBinding {
  public final Button saveButton;

  public final EditText nameEdit;

  public final EditText emailEdit;

  public final TextView titleText;

  public final TextView hintText;

  public final TextView nameErrorText;

  public final TextView emailErrorText;

  /**
   * Read by the subclass's rebind pass and by its two-way text listeners, which both check it for
   * null before use.
   */
  protected PointCardLoginViewModel formViewModel;

  protected FragmentFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button saveButton, EditText nameEdit, EditText emailEdit, TextView titleText,
      TextView hintText, TextView nameErrorText, TextView emailErrorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.nameEdit = nameEdit;
    this.emailEdit = emailEdit;
    this.titleText = titleText;
    this.hintText = hintText;
    this.nameErrorText = nameErrorText;
    this.emailErrorText = emailErrorText;
  }

  public abstract void setFormViewModel(PointCardLoginViewModel formViewModel);

  public PointCardLoginViewModel getFormViewModel() {
    return formViewModel;
  }
}
