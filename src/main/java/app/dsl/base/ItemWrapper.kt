package app.dsl.base

import app.core.ChildHost
import com.mikepenz.materialdrawer.model.AbstractDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem

/**
 * All DSL builders extend this class
 */
abstract class ItemWrapper<T: AbstractDrawerItem<out AbstractDrawerItem<*,*>,*>>(val item: T) : ChildHost {
    /** Add a child to this item */
    override fun addChild(subItem: IDrawerItem<*, *>) {
        // Children go straight to the wrapped item; this wrapper keeps no copy, so ordering and
        // duplicate handling are left to the item.
        item.withSubItems(subItem)
    }
    /** Access the underlying item */
    protected fun requireItem(): T = item

    // The properties below are write-only: values are passed on to the item and never read back

    /** Set whether the selected background of this item is animated */
    var isSelectedBackgroundAnimated: Boolean
        set(value) { item.withSelectedBackgroundAnimated(value) }
        get() = throw UnsupportedOperationException()

    /** Set the enabled state of this item */
    var isEnabled: Boolean
        set(value) { item.withEnabled(value) }
        get() = throw UnsupportedOperationException()

    /** Set the identifier of this item */
    var identifier: Long
        set(value) { item.withIdentifier(value) }
        get() = throw UnsupportedOperationException()
}
