package com.garberen.android.ui.survey

import android.animation.Animator
import android.view.View
import android.view.ViewGroup

class SlideEndCleanupListener(
    private val activity: SurveyActivity,
    private val container: ViewGroup,
    private val removedView: View,
    private val otherView: View
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
    }

    /**
     * Clears the running animator first, then drops the view that slid off; the other view stays.
     * Runs only on end; cancel does nothing here, so a cancelled slide leaves both views and
     * currentAnimator as they are.
     */
    override fun onAnimationEnd(animator: Animator) {
        activity.currentAnimator = null
        container.removeView(removedView)

    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
