/*
 * Concrete binding for the toolbar-with-image layout. It maps the root ConstraintLayout and three
 * views into slots and passes the three to ToolbarImageBinding. It has no variables and no
 * observed fields, so each binding pass only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ToolbarLayoutBinding extends ToolbarImageBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Places the three views by id in slots 1–3; slot 0 is the root layout.
   */
  private static final SparseIntArray idMap = new SparseIntArray();

  static {
    idMap.put(2131296933, 1);
    idMap.put(2131296718, 2);
    idMap.put(2131296533, 3);
  }

  /**
   * The value stays -1 until the constructor's invalidateAll sets 0x1, and hasPendingBindings is
   * true until the first executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  // views
  private final ConstraintLayout rootLayout;

  public ToolbarLayoutBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, idMap));
  }

  private ToolbarLayoutBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (FrameLayout) bindings[3], (ImageView) bindings[2],
        (Toolbar) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for every variable id, although nothing is stored or rebound.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
