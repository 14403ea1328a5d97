/*
 * Row of equally sized dots that marks which of several pages is current. Setting pointAmount
 * rebuilds every dot and reselects the remembered index, falling back to the first dot when that
 * index no longer exists. setSelected then moves the selected state from the old dot to the new
 * one. Dot size and margin come from the view's styled attributes.
 */
package jp.co.sydato.crm.adk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import jp.co.sydato.crm.adk.R
import kotlin.properties.Delegates

class ImageIndicatorLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private var dotSize = 0
    private var dotMargin = 0
    private var selectedIndex = 0
    var pointAmount by Delegates.observable(0) { _, _, newValue ->
        removeAllViews()
        repeat(newValue) {
            addDot()
        }
        if (newValue > 0) {
            // 选中位置超出新的数量时回到第一个
            if (selectedIndex > newValue - 1) {
                selectedIndex = 0
            }
            getChildAt(selectedIndex).isSelected = true
        }
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageIndicatorLayout)
        // Falls back to a size of 16 px and a margin of 10 px when the attributes are unset; the
        // values are truncated to whole pixels.
        dotSize = typedArray.getDimension(1, 16f).toInt()
        dotMargin = typedArray.getDimension(0, 10f).toInt()
        typedArray.recycle()
    }

    private fun addDot() {
        val dot = View(context)
        val params = LayoutParams(dotSize, dotSize)
        params.rightMargin = dotMargin
        params.leftMargin = params.rightMargin
        dot.setBackgroundResource(2131231063)
        addView(dot, params)
    }

    fun setSelected(position: Int) {
        // Positions past the last dot are ignored, so a call made before pointAmount is set
        // changes nothing.
        if (position > childCount - 1) {
            return
        }
        if (selectedIndex != position) {
            getChildAt(selectedIndex).isSelected = false
            getChildAt(position).isSelected = true
            selectedIndex = position
        }
    }

    companion object
}
