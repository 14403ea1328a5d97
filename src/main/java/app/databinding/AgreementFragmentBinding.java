/*
 * Holds typed references to the agreement screen's views plus the AgreementViewModel bound to
 * them, so callers reach widgets through fields instead of lookups. A subclass maps layout slots
 * onto these fields and implements setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.onboarding.AgreementViewModel;

public abstract class AgreementFragmentBinding extends ViewDataBinding {

    /**
     * Last model passed to setViewModel, read back by getViewModel and by the subclass when
     * binding; null until a model is set.
     */
    protected AgreementViewModel mViewModel;
    public final android.widget.Button confirmButton;
    public final android.widget.CheckBox enabledCheckBox;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.view.View dividerView;
    public final android.widget.TextView noteText;
    public final jp.co.sydato.crm.adk.widget.AppWebView webView;

    protected AgreementFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button confirmButton, android.widget.CheckBox enabledCheckBox
        , android.widget.TextView titleText, android.widget.TextView subtitleText
        , android.view.View dividerView, android.widget.TextView noteText
        , jp.co.sydato.crm.adk.widget.AppWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.enabledCheckBox = enabledCheckBox;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerView = dividerView;
        this.noteText = noteText;
        this.webView = webView;
    }

    /**
     * Implementations store the model, mark it dirty and schedule a rebind of the views that read
     * it.
     */
    public abstract void setViewModel(AgreementViewModel viewModel);

    public AgreementViewModel getViewModel() {
      return mViewModel;
    }

}
