/*
 * Binds the log-settings layout. The constructor maps the inflated hierarchy into a three-slot
 * array, hands the toolbar and web view to the base class, and schedules a first rebind. No view
 * reads either variable, so setVariable and the setters only store values, and executeBindings
 * just clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.settings.AnalyticsViewModel;
import jp.co.sydato.crm.adk.R;
import jp.co.sydato.crm.adk.ui.settings.LogSettingsActivity;
import jp.co.sydato.crm.adk.widget.AppToolbar;
import jp.co.sydato.crm.adk.widget.AppWebView;

public class ActivityLogSettingsBinding extends ActivityLogSettingsBaseBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Filled in the static block below; tells mapBindings which array slot receives each view id,
   * with slot 0 left for the root.
   */
  private static final SparseIntArray sViewsWithIds;

  private final ConstraintLayout rootLayout;

  /**
   * Starts at -1 (all bits set), so hasPendingBindings is true until the first rebind;
   * invalidateAll then narrows it to bit 0x4.
   */
  private long dirtyFlags = -1;

  public ActivityLogSettingsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityLogSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppToolbar) bindings[1],(AppWebView) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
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
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object,int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Variable ids 1 and 15 are the only ones accepted; any other id returns false, telling the
    // caller this layout has no such variable.
    if (1 == variableId) {
      setActivity((LogSettingsActivity) variable);
    }
    else if (15 == variableId) {
      setLogSettingsViewModel((AnalyticsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only stores the value; no dirty bit is set and no rebind is requested, and executeBindings
   * reads neither variable.
   */
  @Override
  public void setActivity(LogSettingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void setLogSettingsViewModel(AnalyticsViewModel logSettingsViewModel) {
    this.logSettingsViewModel = logSettingsViewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // With nothing to push into views, a rebind reduces to marking the binding clean.
      dirtyFlags = 0;
    }
  }
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.web_view, 2);
  }
}
