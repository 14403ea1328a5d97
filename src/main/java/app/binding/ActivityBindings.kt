package app.binding

import android.app.Activity
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Extension function to set the content view to an activity and receive a data binding instance of it.
 * @param layoutId the layout resource suitable for data binding
 */
fun <T : ViewDataBinding> Activity.bindContentView(@LayoutRes layoutId: Int) = DataBindingUtil.setContentView<T>(
        this@bindContentView,
        layoutId
)
