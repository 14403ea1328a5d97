/*
 * Concrete binding for the coupon dialog layout. It maps the ScrollView root and six views into
 * slots and hands the six to DialogCouponBinding. setItem only stores the CouponUseDialog: it sets
 * no dirty bit and requests no rebind, and executeBindings just clears the flags. As a result, the
 * layout shows no values taken from the item.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.coupon.detail.CouponUseDialog;

public class DialogCouponBindingImpl extends DialogCouponBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Places views by id in slots 1–6. One entry uses a named R id; the rest use literal ids.
   */
  private static final SparseIntArray idMap = new SparseIntArray();

  static {
    idMap.put(2131296383, 1);
    idMap.put(2131296436, 2);
    idMap.put(2131296967, 3);
    idMap.put(2131296567, 4);
    idMap.put(2131296968, 5);
    idMap.put(jp.co.sydato.crm.adk.R.id.button_use, 6);
  }

  /**
   * The value stays -1 until the constructor's invalidateAll sets 0x2, and hasPendingBindings
   * reports true until the first pass clears it.
   */
  private long mDirtyFlags = -1L;

  // views
  private final ScrollView scrollRoot;

  public DialogCouponBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 7 slots: the ScrollView root at 0 and the six idMap views at 1–6.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, idMap));
  }

  private DialogCouponBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are not in field order: the icon comes from slot 4 and the title from slot 3.
    super(bindingComponent, root, 0, (ImageButton) bindings[1], (LinearLayout) bindings[2],
        (ImageView) bindings[4], (TextView) bindings[3], (TextView) bindings[5], (Button) bindings[6]);
    this.scrollRoot = (ScrollView) bindings[0];
    this.scrollRoot.setTag(null);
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
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only id 7 is accepted; any other id returns false.
    if (7 == variableId) {
      setItem((CouponUseDialog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public void setItem(CouponUseDialog item) {
    this.mItem = item;
  }
}
