package com.garberen.android.ui.survey

import android.view.MotionEvent
import android.view.View

/**
 * Disallows the parent from intercepting touch events until the up motion.
 */
internal object TouchInterceptListener : View.OnTouchListener {

    /**
     * Returns false so the view still handles the touch itself.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        view.parent?.requestDisallowInterceptTouchEvent(true)
        // Masking drops the pointer index bits so the action compares cleanly.
        if (event.action.and(MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            view.parent?.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }
}
