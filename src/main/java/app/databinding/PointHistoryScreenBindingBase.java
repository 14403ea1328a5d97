/*
 * Declares the views of the point history screen as public final fields and holds the bound
 * PointHistoryActivity, whose setter the subclass implements so it can mark the binding dirty and
 * schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.sydato.crm.adk.ui.pointcard.PointHistoryActivity;
import jp.co.sydato.crm.adk.widget.AppWebView;

public abstract class PointHistoryScreenBindingBase extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final AppCompatImageView backButton;
    @androidx.annotation.NonNull
    public final ConstraintLayout contentLayout;
    @androidx.annotation.NonNull
    public final TextView titleView;
    @androidx.annotation.NonNull
    public final AppWebView webView;

    /**
     * Read by the subclass's click handler when the back button is pressed; null until setActivity
     * runs.
     */
    protected PointHistoryActivity mActivity;
    public abstract void setActivity(@androidx.annotation.Nullable PointHistoryActivity Activity);

    public PointHistoryActivity getActivity() {
      return mActivity;
    }

    /**
     * Views arrive already located by the subclass; they are stored after ViewDataBinding is set
     * up.
     */
    protected PointHistoryScreenBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView backButton
        , ConstraintLayout contentLayout
        , TextView titleView
        , AppWebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.webView = webView;
    }
}
