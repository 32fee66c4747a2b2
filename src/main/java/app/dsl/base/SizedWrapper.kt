package app.dsl.base

import d.g.c.d.d_2

/**
 * Items that have layout bounds extend from this class
 */
abstract class SizedWrapper<T: d_2<out d_2<*,*>,*>>(item: T) : ItemWrapper<T>(item) {
    /** Set whether this item wraps its content (write-only) */
    var isWrapContent: Boolean
        set(value) { requireItem().f(value) }
        get() { throw UnsupportedOperationException() }

    /** Set the width of this item (write-only) */
    var width: Int
        set(value) { requireItem().a(value) }
        get() { throw UnsupportedOperationException() }

    /** Set the height of this item (write-only) */
    var height: Int
        set(value) { requireItem().b(value) }
        get() { throw UnsupportedOperationException() }
}
