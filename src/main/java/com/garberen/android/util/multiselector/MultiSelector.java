/*
 * Keeps the selected ids in insertion order and the bound rows in a weak set. Every bound row gets
 * its selection and swipe state pushed when the mode changes or selectAll runs. setSelected only
 * updates the badge and leaves rows as they are until they bind again. saveState and restoreState
 * carry the mode and ids across recreation.
 */
package com.garberen.android.util.multiselector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Tracks which items are selected while select mode is on, and keeps the bound rows in step.
 */
public class MultiSelector<T> {
    private final MultiSelectListener listener;
    private final Set<T> selectedIds = new LinkedHashSet<>();
    /**
     * Weak keys let discarded rows drop out without an unbind call.
     */
    private final Set<MultiSelectItem<T>> holders = Collections.newSetFromMap(new WeakHashMap<MultiSelectItem<T>, Boolean>());
    private boolean selectable;

    public MultiSelector(MultiSelectListener listener) {
        this.listener = listener;
    }

    public boolean isSelectable() {
        return selectable;
    }

    /**
     * Turning select mode on tells the listener; turning it off clears the selection.
     */
    public void setSelectable(boolean selectable) {
        // Only an off-to-on change notifies the listener; turning it off clears the ids but sends
        // no callback.
        boolean turnedOn = selectable && !this.selectable;
        this.selectable = selectable;
        if (!selectable) {
            selectedIds.clear();
        }
        refreshHolders();
        if (turnedOn) {
            listener.onSelectionChanged(true);
        }
    }

    public boolean isSelected(T id) {
        // Null ids are never selected.
        return id != null && selectedIds.contains(id);
    }

    public void setSelected(T id, boolean selected) {
        if (id == null) {
            return;
        }
        if (selected) {
            selectedIds.add(id);
        } else {
            selectedIds.remove(id);
        }
        listener.updateBadge();
    }

    /**
     * A copy in selection order, so callers may change it freely.
     */
    public List<T> selectedIds() {
        return new ArrayList<>(selectedIds);
    }

    public Collection<T> getSelectedItems() {
        // A read-only live view of the set, so later changes show through.
        return Collections.unmodifiableSet(selectedIds);
    }

    public void selectAll(List<T> ids) {
        selectedIds.addAll(ids);
        refreshHolders();
        listener.updateBadge();
    }

    public void bindHolder(MultiSelectItem<T> holder) {
        holders.add(holder);
        holder.setSelected(isSelected(holder.getId()));
        holder.setSwipeAllowed(selectable);
    }

    public MultiSelectorState saveState() {
        return new MultiSelectorState(selectable, new ArrayList<Object>(selectedIds));
    }

    @SuppressWarnings("unchecked")
    public void restoreState(MultiSelectorState state) {
        selectedIds.clear();
        for (Object id : state.selectedIds) {
            selectedIds.add((T) id);
        }
        // Runs after the ids are in place so its refresh shows them; a saved mode of off clears
        // them again.
        setSelectable(state.selectable);
        listener.updateBadge();
    }

    private void refreshHolders() {
        for (MultiSelectItem<T> holder : holders) {
            holder.setSelected(isSelected(holder.getId()));
            holder.setSwipeAllowed(selectable);
        }
    }
}
