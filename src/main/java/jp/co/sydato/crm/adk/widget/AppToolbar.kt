package jp.co.sydato.crm.adk.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.Toolbar

/**
 * 标题居中
 */
class AppToolbar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle) : Toolbar(context, attrs, defStyleAttr) {
    private var titleView: TextView? = null

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        titleView?.let {
            val toolbarW = r - l
            val titleW = it.right - it.left
            // Example: toolbar 400 wide, title 100 wide at left 72 gives leftOffset 150 and a
            // shift of 78, so the title is laid out from 150 to 250.
            val leftOffset = (toolbarW - titleW) / 2
            // 要减去当前的左边
            val freeLeftOffset = leftOffset - it.left
            val l1 = it.left + freeLeftOffset
            val r1 = it.right + freeLeftOffset
            it.layout(l1, it.top, r1, it.bottom)
        }
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        // Reads the title view from Toolbar's private field "mTitleTextView". Until setTitle runs,
        // titleView stays null and onLayout leaves the title where super put it.
        val field = Toolbar::class.java.getDeclaredField("mTitleTextView")
        field.isAccessible = true
        titleView = field.get(this) as? TextView
    }
}
