/*
 * A GridView that sizes its own height to hold every row, so all rows are laid out at once rather
 * than within a fixed height. Measuring and drawing both write the computed height back into the
 * layout params.
 */
package com.garberen.android.ui.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.GridView

class FullHeightGridView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : GridView(context, attrs, defStyleAttr) {

    private var lastCount = 0


    override fun onDraw(canvas: Canvas?) {
        // Recomputed only when the item count changes. For example, 6 items in 3 columns with a
        // 100-pixel first child give a height of 200, and an empty grid gives 0.
        if (count != lastCount) {
            lastCount = count
            layoutParams = layoutParams.also {
                val rows = count / numColumns
                val height = rows * if (lastCount > 0) getChildAt(0).height else 0
                it.height = height
            }
        }

        super.onDraw(canvas)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // A size far below the 30-bit limit of a measure spec, in AT_MOST mode, lets GridView
        // measure as tall as all its rows need.
        val wrapContentHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE shr 7, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, wrapContentHeightMeasureSpec)
        layoutParams = layoutParams.also {
            it.height = measuredHeight
        }
    }

}
