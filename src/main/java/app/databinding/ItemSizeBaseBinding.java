/*
 * Holds one view exposed as rootView and a protected SizeInfo slot that the subclass fills and
 * reads when binding a size row.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.sydato.crm.adk.data.service.SizeInfo;

public abstract class ItemSizeBaseBinding extends ViewDataBinding {
  public final View rootView;

  protected SizeInfo sizeInfo;

  protected ItemSizeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
  }
}
