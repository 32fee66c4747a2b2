package app.dsl.base

import app.core.ChildHost
import d.g.c.d.a.c_2
import d.g.c.d.b_2

/**
 * All DSL builders extend this class
 */
abstract class ItemWrapper<T: b_2<out b_2<*,*>,*>>(val item: T) : ChildHost {
    /** Add a child to this item */
    override fun addChild(subItem: c_2<*, *>) {
        // Children go straight to the wrapped item; this wrapper keeps no copy, so ordering and
        // duplicate handling are left to the item.
        item.a(subItem)
    }
    /** Access the underlying item */
    protected fun requireItem(): T = item

    // The properties below are write-only: values are passed on to the item and never read back

    /** Set the visibility of this item */
    var isVisible: Boolean
        set(value) { item.d(value) }
        get() = throw UnsupportedOperationException()

    /** Set the enabled state of this item */
    var isEnabled: Boolean
        set(value) { item.a(value) }
        get() = throw UnsupportedOperationException()

    /** Set the duration of this item */
    var duration: Long
        set(value) { item.a(value) }
        get() = throw UnsupportedOperationException()
}
