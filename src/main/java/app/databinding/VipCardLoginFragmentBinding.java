/*
 * Declares the views of the card login screen, two text inputs, a submit button, a swipe-refresh
 * container and several text views, as public final fields, and holds the PointCardLoginViewModel
 * that the subclass binds them to. The subclass finds the views and passes them in through the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.onboarding.PointCardLoginViewModel;

public abstract class VipCardLoginFragmentBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final Button submitButton;
    @androidx.annotation.NonNull
    public final EditText firstInput;
    @androidx.annotation.NonNull
    public final EditText secondInput;
    @androidx.annotation.NonNull
    public final ImageView iconView;
    @androidx.annotation.NonNull
    public final SwipeRefreshLayout refreshLayout;
    @androidx.annotation.NonNull
    public final TextView headerView;
    @androidx.annotation.NonNull
    public final TextView messageView;
    @androidx.annotation.NonNull
    public final TextView noticeView;
    @androidx.annotation.NonNull
    public final TextView footerView;

    /**
     * Set by the subclass's setViewModel; its text-watcher callbacks and each rebind read it and
     * treat null as nothing to read or write.
     */
    protected PointCardLoginViewModel mViewModel;

    /**
     * The views are stored after ViewDataBinding receives the root and the tracked-field count.
     */
    protected VipCardLoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button submitButton
        , EditText firstInput
        , EditText secondInput
        , ImageView iconView
        , SwipeRefreshLayout refreshLayout
        , TextView headerView
        , TextView messageView
        , TextView noticeView
        , TextView footerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.iconView = iconView;
        this.refreshLayout = refreshLayout;
        this.headerView = headerView;
        this.messageView = messageView;
        this.noticeView = noticeView;
        this.footerView = footerView;
    }
}
