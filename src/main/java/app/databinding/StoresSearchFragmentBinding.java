/*
 * Exposes the store search screen's container, list, icon and floating action button as public
 * final fields. It keeps two protected slots: the fragment that receives click callbacks, and the
 * view model whose condition list drives the screen. Subclasses implement both setters; no getters
 * are declared.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.storesearch.StoreSearchFragment;
import app.storesearch.StoreSearchViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class StoresSearchFragmentBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final RecyclerView list;

  public final ImageView icon;

  public final FloatingActionButton fab;

  protected StoreSearchFragment searchActions;

  protected StoreSearchViewModel searchViewModel;

  protected StoresSearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, RecyclerView list, ImageView icon, FloatingActionButton fab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.list = list;
    this.icon = icon;
    this.fab = fab;
  }

  public abstract void setSearchActions(StoreSearchFragment searchActions);

  public abstract void setSearchViewModel(StoreSearchViewModel searchViewModel);
}
