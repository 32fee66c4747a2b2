package com.garberen.android.util.multiselector;

/**
 * A row that can be selected, identified by its id.
 */
public interface MultiSelectItem<T> {
    /**
     * Kept in the selector's set, so equal ids must have matching equals and hashCode.
     */
    T getId();

    void setSelected(boolean selected);

    void setSwipeAllowed(boolean allowed);
}
