/*
 * Drives the store search screen from a StoreSearchViewModel's selected-condition list: the list
 * feeds the RecyclerView, and whether it is empty picks the container background color and the
 * icon drawable. Icon and fab clicks go through ClickListener objects to onClick, which forwards
 * them to the StoreSearchFragment if one is set. Changes arrive as dirty bits from the setters or
 * the observed list. executeBindings snapshots them, re-registers the list and updates views; the
 * item layout and click listeners are set only on a full invalidation.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import app.binding.RecyclerViewBindings;
import app.callback.ClickListener;
import androidx.appcompat.content.res.AppCompatResources;
import app.storesearch.StoreSearchFragment;
import app.storesearch.StoreSearchViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import jp.co.sydato.crm.adk.data.service.SearchCondition;

public class StoresSearchFragmentBindingImpl extends StoresSearchFragmentBinding implements ClickListener.ClickHandler  {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final ConstraintLayout rootLayout;

  private final View.OnClickListener secondClickListener;

  private final View.OnClickListener firstClickListener;

  /**
   * The list bound on the previous pass; it is handed to bindObservableList as the old value and
   * replaced at the end of executeBindings.
   */
  private ObservableList<SearchCondition> conditions;

  /**
   * Bits: 0x1 observed list changed, 0x2 searchActions set, 0x4 view model set, 0x8 full
   * invalidation.
   */
  private long dirtyFlags = -1;

  public StoresSearchFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private StoresSearchFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observables watched: only the condition list, as local field 0.
    super(bindingComponent, root, 1, (ConstraintLayout) bindings[1],(RecyclerView) bindings[2],(ImageView) bindings[3],(FloatingActionButton) bindings[4]);
    container.setTag(null);
    list.setTag(null);
    icon.setTag(null);
    fab.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    secondClickListener = new ClickListener(this, 2);
    // The ids 1 and 2 given to ClickListener come back as sourceId in onClick: 1 for the icon, 2
    // for the fab.
    firstClickListener = new ClickListener(this, 1);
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
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object,int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onConditionsChanged((ObservableList<SearchCondition>) object, fieldId);
    }
    return false;
  }
  /**
   * Field id 0 is what the observed list reports here; setting bit 0x1 makes the next pass
   * recompute the size, color, icon and list binding.
   */
  private boolean onConditionsChanged(ObservableList<SearchCondition> Conditions, int fieldId) {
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

  @Override
  public final void onClick(int sourceId, View callbackArg_) {
    // With no fragment set, the click does nothing. Because the field is read at click time, a
    // fragment set after binding is used without any rebind.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // searchActions
        StoreSearchFragment searchActions = this.searchActions;
        // searchActions != null
        boolean searchActionsJavaLangObjectNull = false;
        // searchActions != null
        searchActionsJavaLangObjectNull = (searchActions) != (null);
        if (searchActionsJavaLangObjectNull) {
          searchActions.onIconClick();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // searchActions
        StoreSearchFragment searchActions = this.searchActions;
        // searchActions != null
        boolean searchActionsJavaLangObjectNull = false;
        // searchActions != null
        searchActionsJavaLangObjectNull = (searchActions) != (null);
        if (searchActionsJavaLangObjectNull) {
          searchActions.onFabClick();
        }
        break;
      }
    }
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 8 sets the click receiver and id 15 the view model; other ids return false.
    if (8 == variableId) {
      setSearchActions((StoreSearchFragment) variable);
    }
    else if (15 == variableId) {
      setSearchViewModel((StoreSearchViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSearchActions(StoreSearchFragment searchActions) {
    this.searchActions = searchActions;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }
  @Override
  public void setSearchViewModel(StoreSearchViewModel searchViewModel) {
    this.searchViewModel = searchViewModel;
    synchronized (this) {
      // Bit 0x4 is in mask 0xd, so a new view model re-registers its list and rebinds the color,
      // icon and list contents.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Take the bits and clear them under the lock, so changes arriving mid-pass trigger another
    // rebind.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // viewModel
    StoreSearchViewModel viewModel = searchViewModel;
    // viewModel != null ? viewModel.Conditions : null
    ObservableList<SearchCondition> viewModelConditions = null;
    // viewModel.Conditions.size()
    int conditionsSize = 0;
    // viewModel.Conditions.size() == 0
    boolean conditionsSize0 = false;
    int containerColor = 0;
    Drawable iconDrawable = null;

    // 0xd is 0x8 | 0x4 | 0x1: a full invalidation, a new view model or a list change. Registration
    // runs even when the list is null, so a previous model's list stops being observed.
    if((dirtyFlags & 0xdL) != 0) {
      if(viewModel != null) {
        // read viewModel.Conditions
        viewModelConditions = viewModel.getSelectedConditions();
      }
      updateRegistration(0, viewModelConditions);

      // A missing view model or list counts as size 0, the same as an empty list.
      if(viewModelConditions != null) {
        // read Conditions.size()
        conditionsSize = viewModelConditions.size();
      }
      // read viewModel.Conditions.size() == 0
      conditionsSize0 = (conditionsSize) == (0);
      if((dirtyFlags & 0xdL) != 0) {
        if(conditionsSize0) {
            dirtyFlags |= 0xa0L /* 160 */;
        }
        else {
            dirtyFlags |= 0x50L /* 80 */;
        }
      }
      // Example: an empty list makes conditionsSize0 true, so the first color and the first
      // drawable resource are used; adding one condition fires the list callback and sets 0x1, and
      // the next pass switches both to the second resources.
      containerColor = conditionsSize0 ? getColorFromResource(container, 2131099929) : getColorFromResource(container, 2131099930);
      iconDrawable = AppCompatResources.getDrawable(icon.getContext(), conditionsSize0 ? 2131230894 : 2131230895);
    }
    // The color int is converted to a drawable for the background, and bindObservableList receives
    // both the previously bound list and the new one.
    if ((dirtyFlags & 0xdL) != 0) {

      // background color
      ViewBindingAdapter.setBackground(container,Converters.convertColorToDrawable(containerColor));
      // bind adapter call
      RecyclerViewBindings.bindObservableList(list,this.conditions,viewModelConditions);
      // platform execution
      ImageViewBindingAdapter.setImageDrawable(icon,iconDrawable);
    }
    // The row layout and click listeners are set only under a full invalidation (the constructor's
    // or a later invalidateAll), since they depend on no variable.
    if ((dirtyFlags & 0x8L) != 0) {

      // setItemLayout call
      RecyclerViewBindings.setItemLayout(list,2131492907);
      // event binding
      icon.setOnClickListener(firstClickListener);
      // event binding
      fab.setOnClickListener(secondClickListener);
    }
    if((dirtyFlags & 0xdL) != 0) {
      // Stored after the binding call has used the old value, so the next pass hands this list
      // over as the previous one.
      this.conditions = viewModelConditions;
    }
  }
}
