package app.dsl.base

import com.mikepenz.materialdrawer.model.BaseDescribeableDrawerItem

/**
 * Items that can be spaced extend from this class
 */
abstract class SpacedWrapper<T: BaseDescribeableDrawerItem<out BaseDescribeableDrawerItem<*,*>,*>>(item: T) : SizedWrapper<T>(item) {
    /** Set the spacing of this item (write-only) */
    var spacing: Int
        set(value) { requireItem().withDescription(value) }
        get() { throw UnsupportedOperationException() }
}
