/*
 * Two-way binds a form to a PointCardLoginViewModel. The model's name and pin fields fill the two
 * edit texts, and its canSubmit flag sets the save button's clickability, text color and
 * background; text typed into either edit text is written back into the model by inverse
 * listeners. Setters and observable callbacks OR bits into dirtyFlags and request a rebind.
 * executeBindings snapshots and clears those bits, re-reads and re-registers only the affected
 * observables, and updates only the views tied to them. The text watchers are attached only on a
 * full invalidation.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.pointcard.PointCardLoginViewModel;
import androidx.appcompat.content.res.AppCompatResources;

public class FragmentFormBinding extends FragmentFormBaseBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  private final ScrollView scrollView;

  // Writes the text of nameEdit back into formViewModel.Name
  private InverseBindingListener nameChangeListener = new InverseBindingListener() {
    // Does nothing when the model or its name field is null, so text typed before a model is set
    // is dropped. Setting the field marks bit 0x1, so the next rebind pushes the same text back;
    // the library's setText skips unchanged text, which stops this from looping.
    @Override
    public void onChange() {
      // nameEdit text
      String nameEditText = TextViewBindingAdapter.getTextString(FragmentFormBinding.this.nameEdit);
      // formViewModel
      PointCardLoginViewModel formViewModel = FragmentFormBinding.this.formViewModel;
      if (formViewModel != null) {
        // formViewModel.Name
        ObservableField<String> formViewModelName = formViewModel.getName();
        if (formViewModelName != null) {
          formViewModelName.set(nameEditText);
        }
      }
    }
  };
  // Writes the text of emailEdit back into formViewModel.Pin
  private InverseBindingListener emailChangeListener = new InverseBindingListener() {
    // Mirrors the name listener for emailEdit, writing into the model's pin field; that update
    // sets bit 0x4 through local field 2.
    @Override
    public void onChange() {
      // emailEdit text
      String emailEditText = TextViewBindingAdapter.getTextString(FragmentFormBinding.this.emailEdit);
      // formViewModel
      PointCardLoginViewModel formViewModel = FragmentFormBinding.this.formViewModel;
      if (formViewModel != null) {
        // formViewModel.Pin
        ObservableField<String> formViewModelPin = formViewModel.getPin();
        if (formViewModelPin != null) {
          formViewModelPin.set(emailEditText);
        }
      }
    }
  };
  /**
   * Bits: 0x1 name field changed, 0x2 canSubmit changed, 0x4 pin changed, 0x8 view model replaced,
   * 0x10 full invalidation. Starts at -1, so the binding counts as pending until the first rebind.
   */
  private long dirtyFlags = -1;

  public FragmentFormBinding(DataBindingComponent bindingComponent, View root) {
    // Eight slots: the root at 0, the three views with bound expressions at 1 to 3, and the four
    // id-mapped text views at 4 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 is the number of observables this binding can watch, matching the local field ids 0 to
    // 2 handled in onFieldChange.
    super(bindingComponent, root, 3, (Button) bindings[3],(EditText) bindings[1],(EditText) bindings[2],(TextView) bindings[5],(TextView) bindings[6],(TextView) bindings[7],(TextView) bindings[4]);
    this.saveButton.setTag(null);
    this.nameEdit.setTag(null);
    this.emailEdit.setTag(null);
    this.scrollView = (ScrollView) bindings[0];
    scrollView.setTag(null);
    setRootTag(root);
    // invalidate all pending bindings
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets only 0x10, yet every rebind mask (0x19, 0x1a, 0x1c) includes it, so a full
      // invalidation recomputes all three groups and also attaches the text watchers.
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object,int fieldId) {
    // Local field ids are the slots passed to updateRegistration in executeBindings: 0 name, 1
    // canSubmit, 2 pin. Returning true tells the base class a rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onNameChanged((ObservableField<String>) object, fieldId);
      case 1 :
        return onEnabledChanged((ObservableBoolean) object, fieldId);
      case 2 :
        return onEmailChanged((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onNameChanged(ObservableField<String> Name, int fieldId) {
    // Field id 0 means the whole observable changed; any other property id is ignored and returns
    // false.
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onEnabledChanged(ObservableBoolean Enabled, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Handles local field 2, which is registered on the model's pin field, and sets bit 0x4.
   */
  private boolean onEmailChanged(ObservableField<String> Email, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Variable id 16 is the only one accepted here; it is the same id passed to
    // notifyPropertyChanged in setFormViewModel.
    if (16 == variableId) {
      setFormViewModel((PointCardLoginViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFormViewModel(PointCardLoginViewModel formViewModel) {
    this.formViewModel = formViewModel;
    synchronized (this) {
      // Bit 0x8 is in all three masks, so a new model re-reads name, canSubmit and pin and
      // re-registers their observers.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copy and clear under the lock, so changes arriving during this pass set fresh bits and cause
    // another rebind instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // viewModel
    PointCardLoginViewModel viewModel = formViewModel;
    // formViewModel.Name.get()
    String formViewModelNameGet = null;
    // viewModel.Enabled.get()
    boolean viewModelEnabledGet = false;
    // saveButton background for the current enabled state
    Drawable saveButtonBackground = null;
    // saveButton text color for the current enabled state
    int saveButtonTextColor = 0;
    // formViewModel.Pin.get()
    String formViewModelPinGet = null;

    // 0x1f covers every input bit, and the inner checks then pick the groups. Example: a pin
    // change sets only 0x4, so the 0x19 and 0x1a tests fail, 0x1c passes, and only emailEdit is
    // updated.
    if ((dirtyFlags & 0x1fL) != 0) {
      if ((dirtyFlags & 0x19L) != 0) {
        // formViewModel.Name
        ObservableField<String> name = null;
        if (viewModel != null) {
          // read formViewModel.getName()
          name = viewModel.getName();
        }
        // Called even when name is null, so the previous observable is unregistered and a replaced
        // model's field stops triggering rebinds.
        updateRegistration(0, name);

        if (name != null) {
          // read formViewModel.getName().get()
          formViewModelNameGet = name.get();
        }
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        // viewModel.Enabled
        ObservableBoolean viewModelEnabled = null;
        if (viewModel != null) {
          // read formViewModel.getCanSubmit()
          viewModelEnabled = viewModel.getCanSubmit();
        }
        updateRegistration(1, viewModelEnabled);

        if (viewModelEnabled != null) {
          // read formViewModel.getCanSubmit().get()
          viewModelEnabledGet = viewModelEnabled.get();
        }
        if ((dirtyFlags & 0x1aL) != 0) {
          if (viewModelEnabledGet) {
              dirtyFlags |= 0x140L /* 320 */;
          }
          else {
              dirtyFlags |= 0xa0L /* 160 */;
          }
        }
        // Color and background resources are chosen by viewModelEnabledGet; with no model or a
        // null canSubmit observable it stays false, and the second resource of each pair is used.
        saveButtonTextColor = getColorFromResource(saveButton, viewModelEnabledGet ? 2131099705 : 2131099702);
        saveButtonBackground = viewModelEnabledGet ? AppCompatResources.getDrawable(saveButton.getContext(), 2131230970) : AppCompatResources.getDrawable(saveButton.getContext(), 2131230971);
      }
      if ((dirtyFlags & 0x1cL) != 0) {
        // formViewModel.Pin
        ObservableField<String> formViewModelPin = null;
        if (viewModel != null) {
          // read formViewModel.getPin()
          formViewModelPin = viewModel.getPin();
        }
        updateRegistration(2, formViewModelPin);

        if (formViewModelPin != null) {
          // read formViewModel.getPin().get()
          formViewModelPinGet = formViewModelPin.get();
        }
      }
    }

    // All three button properties change together whenever canSubmit or the model changes, so the
    // button's color, background and clickability always come from the same state.
    if ((dirtyFlags & 0x1aL) != 0) {
      // platform execution
      ViewBindingAdapter.setBackground(this.saveButton,saveButtonBackground);
      // platform execution
      saveButton.setClickable(viewModelEnabledGet);
      // platform execution
      saveButton.setTextColor(saveButtonTextColor);
    }
    // On the first pass nameEdit's text is set before its watcher is attached below, so the
    // initial text does not flow back through nameChangeListener.
    if ((dirtyFlags & 0x19L) != 0) {
      // platform execution
      TextViewBindingAdapter.setText(this.nameEdit,formViewModelNameGet);
    }
    // Watchers are attached only under bit 0x10, which only invalidateAll sets (including the
    // constructor's call); ordinary variable or field changes never re-add them.
    if ((dirtyFlags & 0x10L) != 0) {
      // platform execution
      TextViewBindingAdapter.setTextWatcher(this.nameEdit,null,null,null,nameChangeListener);
      // platform execution
      TextViewBindingAdapter.setTextWatcher(this.emailEdit,null,null,null,emailChangeListener);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      // platform execution
      TextViewBindingAdapter.setText(this.emailEdit,formViewModelPinGet);
    }
  }
  static {
    // Only the four text views without bound expressions are looked up by id, filling slots 4 to
    // 7.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296999, 4);
    sViewsWithIds.put(2131296893, 5);
    sViewsWithIds.put(2131296906, 6);
    sViewsWithIds.put(2131296907, 7);
  }
}
