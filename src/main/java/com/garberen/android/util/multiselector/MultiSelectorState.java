/*
 * A serializable snapshot of MultiSelector's mode and ids. The ids are stored as Object and cast
 * back on restore.
 */
package com.garberen.android.util.multiselector;

import java.io.Serializable;
import java.util.ArrayList;

public class MultiSelectorState implements Serializable {
    final boolean selectable;
    final ArrayList<Object> selectedIds;

    MultiSelectorState(boolean selectable, ArrayList<Object> selectedIds) {
        this.selectable = selectable;
        this.selectedIds = selectedIds;
    }
}
