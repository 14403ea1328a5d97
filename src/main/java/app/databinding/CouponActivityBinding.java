/*
 * Abstract binding base holding final references to five views of a coupon screen layout. The
 * subclass finds them by id and passes them to the constructor once. It declares no bound
 * variables.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base exposing five header views: image, title, frame, divider and the inner container.
 * CouponActivityBindingImpl only locates them and binds no data.
 */
public abstract class CouponActivityBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final View divider;
    @NonNull
    public final ConstraintLayout container;

    /**
     * Argument order must match CouponActivityBindingImpl's casts: slots 3, 2, 5, 4 and 1 become
     * imageView, titleView, frame, divider and container. A swapped type fails with
     * ClassCastException.
     */
    protected CouponActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageView, TextView titleView, FrameLayout frame, View divider,
        ConstraintLayout container) {
        // The implementation passes 0 here because it observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.frame = frame;
        this.divider = divider;
        this.container = container;
    }
}
