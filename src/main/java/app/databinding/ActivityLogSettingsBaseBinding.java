/*
 * Holds the log-settings screen's toolbar and web view as public final view references. It also
 * keeps two protected variable slots, an activity and an analytics view model, which subclasses
 * fill through the abstract setters and callers read back through the getters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.settings.AnalyticsViewModel;
import jp.co.sydato.crm.adk.ui.settings.LogSettingsActivity;
import jp.co.sydato.crm.adk.widget.AppToolbar;
import jp.co.sydato.crm.adk.widget.AppWebView;

public abstract class ActivityLogSettingsBaseBinding extends ViewDataBinding {
  public final AppToolbar toolbar;

  public final AppWebView webView;

  protected LogSettingsActivity activity;

  protected AnalyticsViewModel logSettingsViewModel;

  /**
   * The subclass takes the view arguments from its mapped view array; they are stored once and
   * never replaced.
   */
  protected ActivityLogSettingsBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppToolbar toolbar, AppWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webView = webView;
  }

  public abstract void setActivity(LogSettingsActivity activity);

  public LogSettingsActivity getActivity() {
    return activity;
  }

  public abstract void setLogSettingsViewModel(AnalyticsViewModel logSettingsViewModel);

  public AnalyticsViewModel getLogSettingsViewModel() {
    return logSettingsViewModel;
  }
}
