package com.garberen.android;

import com.garberen.bakerblock.R;

/**
 * The attribute arrays of the custom views, as declared in res/values/attrs.xml.
 */
public final class StyleableResources {
    /**
     * Holds the R.styleable arrays themselves, so the R.styleable index constants still apply to
     * them.
     */
    public static final int[] AddPhotoView2 = R.styleable.AddPhotoView2;
    public static final int[] DatePickerView = R.styleable.DatePickerView;
    public static final int[] IWantToActionView = R.styleable.IWantToActionView;
}
