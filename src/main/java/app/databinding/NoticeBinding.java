/*
 * Abstract base for a notice layout binding. It stores three text views in final fields and
 * declares a NoticeAd variable held in mNotice, which NoticeBindingImpl sets in setNotice and
 * reads when binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.sydato.crm.adk.data.service.NoticeAd;

public abstract class NoticeBinding extends ViewDataBinding {

  public final TextView titleText;

  public final TextView bodyText;

  public final TextView dateText;

  protected NoticeAd mNotice;

  protected NoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView bodyText, TextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.dateText = dateText;
  }

  public abstract void setNotice(NoticeAd notice);

  public NoticeAd getNotice() {
    return mNotice;
  }
}
