/*
 * Pins the progress bar of a ProgressOverlay just below the top of the activity's content area,
 * shifted down by offsetDp, and stretches and tints it. It runs on every layout pass of the
 * window, so a value set with setOffsetDp shows at the next pass.
 */
package com.garberen.android.ui.views;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;

import com.garberen.bakerblock.R;

class ProgressLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ProgressOverlay progressOverlay;
    final ViewGroup decorView;
    final Activity activity;
    final View contentView;

    ProgressLayoutListener(ProgressOverlay progressOverlay, ViewGroup decorView, Activity activity) {
        this.progressOverlay = progressOverlay;
        this.decorView = decorView;
        this.activity = activity;
        contentView = decorView.findViewById(android.R.id.content);
    }

    @Override
    public void onGlobalLayout() {
        int offset = contentView.getTop();
        Resources r = activity.getResources();
        // With content top 80 px, offsetDp 24 and display density 2.0, px is 48 and the bar's y
        // becomes 128.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                progressOverlay.offsetDp, r.getDisplayMetrics());
        progressOverlay.progressBar.setY(offset + px);
        progressOverlay.progressBar.setScaleY(6);
        progressOverlay.progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(activity, R.color.colorButton), PorterDuff.Mode.SRC_IN);
    }
}
