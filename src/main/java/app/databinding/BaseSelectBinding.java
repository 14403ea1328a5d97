/*
 * Abstract data-binding base for a layout with one gender TextView. It holds a ProfileViewModel
 * and a Gender as bound variables. Subclasses must implement the two setters, and the getters
 * return whatever the setters stored.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.onboarding.ProfileViewModel;
import jp.co.sydato.crm.adk.data.service.converter.Gender;

/**
 * Base binding for one selectable gender row.
 */
public abstract class BaseSelectBinding extends ViewDataBinding {

  public final TextView genderText;

  protected ProfileViewModel mViewModel;

  protected Gender mGender;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks, and it is passed
   * through to ViewDataBinding.
   */
  protected BaseSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView genderText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.genderText = genderText;
  }

  public abstract void setViewModel(ProfileViewModel viewModel);

  public ProfileViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setGender(Gender gender);

  public Gender getGender() {
    return mGender;
  }
}
