/*
 * Callbacks that MultiSelector makes when its selection or select mode changes.
 */
package com.garberen.android.util.multiselector;

public interface MultiSelectListener {
    void updateBadge();

    void onSelectionChanged(boolean isVisible);
}
