/*
 * Concrete binding for the toolbar-and-web-view layout. It maps the root ConstraintLayout to slot
 * 0 and the toolbar and web view to slots 1 and 2, then hands those two to ToolbarWebBinding. With
 * no variables or observed fields, executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.sydato.crm.adk.widget.AppToolbar;
import jp.co.sydato.crm.adk.widget.AppWebView;

public class ToolbarWebLayoutBinding extends ToolbarWebBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray idMap = new SparseIntArray();

  static {
    idMap.put(2131296933, 1);
    idMap.put(2131297009, 2);
  }

  /**
   * The value stays -1 until the constructor's invalidateAll sets 0x1, so hasPendingBindings
   * reports true until the first pass.
   */
  private long mDirtyFlags = -1L;

  // views
  private final ConstraintLayout rootLayout;

  public ToolbarWebLayoutBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root plus the two idMap entries.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, idMap));
  }

  private ToolbarWebLayoutBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (AppToolbar) bindings[1], (AppWebView) bindings[2]);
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
    // Accepts every id and returns true without storing any value.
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
