/*
 * Binds one SizeInfo to a row. setSizeInfo stores it, sets bit 0x1 and requests a rebind, and
 * executeBindings copies its size and description strings into two text views. A null SizeInfo
 * passes null to both text views. SizeInfo is read as a plain object, not observed, so later
 * changes inside it appear only after setSizeInfo or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import jp.co.sydato.crm.adk.R;
import jp.co.sydato.crm.adk.data.service.SizeInfo;

public class ItemSizeBinding extends ItemSizeBaseBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  private final LinearLayout layoutRoot;

  private final TextView sizeText;

  private final TextView descriptionText;

  /**
   * Bits: 0x1 sizeInfo set, 0x2 full invalidation; both lead to the same update because the mask
   * in executeBindings is 0x3.
   */
  private long dirtyFlags = -1;

  public ItemSizeBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root layout at 0, the two text views at 1 and 2, and the id-mapped view at
    // 3, which becomes rootView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemSizeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (View) bindings[3]);
    this.layoutRoot = (LinearLayout) bindings[0];
    layoutRoot.setTag(null);
    this.sizeText = (TextView) bindings[1];
    // The text views are matched by tag rather than by id, and their tags are cleared once they
    // are captured.
    sizeText.setTag(null);
    this.descriptionText = (TextView) bindings[2];
    descriptionText.setTag(null);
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
      dirtyFlags = 0x2L;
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
    // Variable id 6 matches the id passed to notifyPropertyChanged in setSizeInfo; any other id
    // returns false.
    if (6 == variableId) {
      setSizeInfo((SizeInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setSizeInfo(SizeInfo sizeInfo) {
    this.sizeInfo = sizeInfo;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Snapshot and reset under the lock, so a setSizeInfo that races this pass leaves its bit for
    // the next rebind.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // field
    SizeInfo sizeInfo = null;
    // sizeInfo.Size
    String sizeInfoSize = null;
    // sizeInfo
    SizeInfo sizeInfo1 = this.sizeInfo;
    // sizeInfo.Description
    String sizeInfoDescription = null;

    // Example: after setSizeInfo only 0x1 is set, and 0x1 & 0x3 is nonzero, so both strings are
    // read; a getter returning null leaves that text view with null text.
    if((dirtyFlags & 0x3L) != 0) {
      // read sizeInfo
      sizeInfo = sizeInfo1;
      // read sizeInfo.Size
      sizeInfoSize = sizeInfo != null ? sizeInfo.getSize() : null;
      // read sizeInfo.Description
      sizeInfoDescription = sizeInfo != null ? sizeInfo.getDescription() : null;
    }

    if ((dirtyFlags & 0x3L) != 0) {
      // platform execution
      TextViewBindingAdapter.setText(this.sizeText,sizeInfoSize);
      // platform execution
      TextViewBindingAdapter.setText(this.descriptionText,sizeInfoDescription);
    }
  }
  static {
    sViewsWithIds = new SparseIntArray();
    // Only the container is found by id and goes to slot 3.
    sViewsWithIds.put(R.id.top_container, 3);
  }
}
