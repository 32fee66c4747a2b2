// Stand-in for com.trafi:rating-seek-bar (no registry here serves it): a seek bar over ratings 0 to 10
// that reports each change to its rating listener, with only the members the app calls.
package com.trafi.ratingseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class RatingSeekBar extends SeekBar {
    public interface OnRatingSeekBarChangeListener {
        void onProgressChanged(RatingSeekBar ratingSeekBar, int rating);
    }

    public RatingSeekBar(Context context) {
        this(context, null);
    }

    public RatingSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(10);
    }

    public void setOnSeekBarChangeListener(final OnRatingSeekBarChangeListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(RatingSeekBar.this, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
