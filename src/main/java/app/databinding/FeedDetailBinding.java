/*
 * Abstract base for a feed detail binding. It stores six views in final fields, among them a
 * toolbar and a WebView, and declares a feed variable kept in mFeed. FeedDetailBindingImpl
 * supplies the views from its mapped array and writes category, date and title text from the feed.
 * It does not bind the icon, toolbar or web view.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.sydato.crm.adk.data.service.Feed;
import jp.co.sydato.crm.adk.widget.AppToolbar;

public abstract class FeedDetailBinding extends ViewDataBinding {

  public final TextView categoryText;

  public final TextView lastUpdatedText;

  public final ImageView iconImage;

  public final TextView headlineText;

  public final AppToolbar toolbar;

  public final WebView contentWebView;

  protected Feed mFeed;

  protected FeedDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView categoryText, TextView lastUpdatedText, ImageView iconImage, TextView headlineText,
      AppToolbar toolbar, WebView contentWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryText = categoryText;
    this.lastUpdatedText = lastUpdatedText;
    this.iconImage = iconImage;
    this.headlineText = headlineText;
    this.toolbar = toolbar;
    this.contentWebView = contentWebView;
  }

  public abstract void setFeed(Feed feed);

  public Feed getFeed() {
    return mFeed;
  }
}
