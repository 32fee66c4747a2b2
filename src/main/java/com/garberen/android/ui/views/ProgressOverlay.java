/*
 * Adds a full-width, 20 px tall indeterminate progress bar to the activity's window decor view,
 * starting hidden; show and hide only toggle its visibility. Each instance adds its own bar and
 * layout listener to the window.
 */
package com.garberen.android.ui.views;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public class ProgressOverlay {
    final ProgressBar progressBar;
    /**
     * Read by the layout listener at each pass and converted there, so it stays in dp, not pixels.
     */
    int offsetDp = 24;

public ProgressOverlay(Activity activity) {
    ViewGroup.LayoutParams lParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20);
    progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
    progressBar.setIndeterminate(true);
    progressBar.setLayoutParams(lParam);

    ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
    viewGroup.addView(progressBar);

    viewGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ProgressLayoutListener(this, viewGroup, activity));

    progressBar.setVisibility(View.GONE);
}

    public void hide() {
        progressBar.setVisibility(View.GONE);
    }

    public void show() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void setOffsetDp(int dp) {
        offsetDp = dp;
    }
}
