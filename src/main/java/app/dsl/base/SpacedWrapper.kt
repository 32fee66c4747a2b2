package app.dsl.base

import d.g.c.d.c_2

/**
 * Items that can be spaced extend from this class
 */
abstract class SpacedWrapper<T: c_2<out c_2<*,*>,*>>(item: T) : SizedWrapper<T>(item) {
    /** Set the spacing of this item (write-only) */
    var spacing: Int
        set(value) { requireItem().c(value) }
        get() { throw UnsupportedOperationException() }
}
