/*
 * Holds typed references to seven views of this layout and the VPointUnLoginActivity that receives
 * their clicks. A subclass maps layout slots onto the fields and implements setActivity.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.sydato.crm.adk.ui.vpoint.VPointUnLoginActivity;

public abstract class VPointUnLoginBinding extends ViewDataBinding {

    /**
     * Set only through setActivity. It is null until then and is read when a click arrives.
     */
    protected VPointUnLoginActivity mActivity;
    public final androidx.appcompat.widget.AppCompatImageView topImage;
    public final android.widget.Button submitButton;
    public final android.widget.TextView titleText;
    public final android.widget.ImageView iconImage;
    public final android.view.View dividerView;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.TextView footerText;

    protected VPointUnLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView topImage, android.widget.Button submitButton
        , android.widget.TextView titleText, android.widget.ImageView iconImage
        , android.view.View dividerView, androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topImage = topImage;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.dividerView = dividerView;
        this.rootLayout = rootLayout;
        this.footerText = footerText;
    }

    /**
     * Implementations store the activity, mark it dirty and request a rebind.
     */
    public abstract void setActivity(VPointUnLoginActivity activity);

    public VPointUnLoginActivity getActivity() {
      return mActivity;
    }

}
