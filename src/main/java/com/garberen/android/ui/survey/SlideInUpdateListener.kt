/*
 * On each animation frame, scales the animated fraction by the container width. The leaving view
 * is pushed right while the entering view follows flush behind it.
 */
package com.garberen.android.ui.survey

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

internal class SlideInUpdateListener(
    private val activity: SurveyActivity,
    private val container: ViewGroup,
    private val leavingView: View,
    private val enteringView: View
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = container.width * (animation.animatedValue as Float)
        leavingView.translationX = value
        // With width 1000 and fraction 0.25, the leaving view sits at 250 and the entering view at
        // -750; at 1.0 the entering view reaches 0.
        enteringView.translationX = -(container.width - value)
    }

}
